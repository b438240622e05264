/*
 * Opens one SQLite file through SQLiteOpenHelper and creates its tables on first open from a raw
 * SQL script. getInstance ties the singleton to the current application context. lerSchema reads
 * the script as UTF-8 and strips comment lines, and onCreate splits it on ';' and runs each
 * non-blank statement. select and getLoockup run raw queries on a readable handle, and callers
 * close the cursors they get back.
 */
package futura.android.basedados.br;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import futura.android.application.br.Aplicacao;
import futura.android.br.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's SQLite database. On creation it runs the schema shipped in res/raw/basedados.sql.
 */
public class BaseDados extends SQLiteOpenHelper {

    private static final String NOME_BASE = "basedados.db";
    /**
     * Raising this version calls onUpgrade, which does nothing, so an existing file keeps its
     * current tables.
     */
    private static final int VERSAO_BASE = 1;

    private static BaseDados instance;

    private final Context mContext;

    protected BaseDados(Context context) {
        super(context, NOME_BASE, null, VERSAO_BASE);
        mContext = context;
    }

    /**
     * One instance per application context: a new context (a new Application) opens its own
     * database.
     */
    public static synchronized BaseDados getInstance() {
        Context context = Aplicacao.getContext();
        // Compares the contexts by identity. When Aplicacao holds a different context, the old
        // helper is closed before a new one opens the same file name.
        if (instance == null || instance.mContext != context) {
            if (instance != null)
                instance.close();
            instance = new BaseDados(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Statements are split on ';', so the schema holds no ';' inside a literal.
            for (String sql : lerSchema().split(";")) {
                // Blank chunks are skipped, such as the text after the last ';' or lines emptied
                // by stripped comments.
                if (!sql.trim().equals(""))
                    db.execSQL(sql);
            }
        } catch (IOException e) {
            // onCreate cannot throw IOException, so an unreadable script aborts creation with an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String lerSchema() throws IOException {
        InputStream in = mContext.getResources().openRawResource(R.raw.basedados);
        try {
            // The regex runs in multiline mode and removes only whole lines that begin with --. A
            // -- after a statement on the same line stays.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int lidos;
            // Copies in chunks of up to 4096 bytes until read returns -1. The bytes are decoded
            // only at the end, so a multi-byte character split across two chunks stays whole.
            while ((lidos = in.read(buffer)) != -1)
                out.write(buffer, 0, lidos);
            // Comment lines are dropped before the split.
            return out.toString("UTF-8").replaceAll("(?m)^\\s*--.*$", "");
        } finally {
            in.close();
        }
    }

    public Cursor select(String sql, String[] args) {
        // Each call opens or reuses the readable database. The cursor stays open until the caller
        // closes it.
        return getReadableDatabase().rawQuery(sql, args);
    }

    /**
     * resultField of the first row of table whose keyField equals value, or null when there is
     * none. filtro, when not empty, is one more condition on the row.
     */
    public String getLoockup(String value, String table, String keyField, String resultField, String filtro) {
        if (value == null)
            return null;

        // The table and column names go straight into the text. Only value is bound as a
        // parameter.
        String sql = "select " + resultField + " from " + table + " where " + keyField + " = ?";
        if (filtro != null && !filtro.trim().equals(""))
            sql += " and (" + filtro + ")";

        // limit 1 keeps the first row in whatever order the database returns, since no order by is
        // added.
        Cursor cursor = select(sql + " limit 1", new String[] { value });
        try {
            // getString returns null for a null column, so a matching row whose result is null
            // also gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}

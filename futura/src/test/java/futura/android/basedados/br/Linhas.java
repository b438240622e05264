/*
 * Test helpers that write rows straight into the BaseDados database and read one column of a query
 * back as strings.
 */
package futura.android.basedados.br;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows for the tests: inserts them and reads a column of a query back.
 */
public class Linhas {

    /**
     * insere("produto", "descricao", "A", "status", 0) inserts one row and gives its _id.
     */
    public static int insere(String tabela, Object... campos) {
        ContentValues valores = new ContentValues();
        for (int i = 0; i < campos.length; i += 2)
            valores.put((String) campos[i], campos[i + 1] == null ? null : String.valueOf(campos[i + 1]));
        // insertOrThrow throws on a failed insert instead of returning -1, and the new row id is
        // cast to int.
        return (int) BaseDados.getInstance().getWritableDatabase().insertOrThrow(tabela, null, valores);
    }

    public static List<String> coluna(Cursor cursor, String campo) {
        List<String> lista = new ArrayList<String>();
        // Reads from the cursor's current position to the end and closes the cursor even when a
        // read fails, so callers must not use it afterwards.
        try {
            while (cursor.moveToNext())
                lista.add(cursor.getString(cursor.getColumnIndexOrThrow(campo)));
        } finally {
            cursor.close();
        }
        return lista;
    }
}

/*
 * Base for single-row records. A subclass names its table and maps columns in setCampos. LoadDB
 * runs select * by _id and passes the row, or null, to setCampos. The column helpers look columns
 * up by name and throw if one is absent.
 */
package futura.android.basedados.br.sistema;

import android.database.Cursor;

import futura.android.basedados.br.BaseDados;

/**
 * A record of one table, read by its _id.
 */
public abstract class BaseCadastro {

    public enum BaseCadastroState {
        LOADING,
        BROWSING
    }

    /**
     * Starts as BROWSING. setState only stores the value here.
     */
    private BaseCadastroState mState = BaseCadastroState.BROWSING;
    private int mId;

    /**
     * The table the record is read from.
     */
    protected abstract String getTabela();

    /**
     * Takes the fields from the cursor's row, or clears them when the cursor is null.
     */
    protected abstract void setCampos(Cursor cursor);

    public void setState(BaseCadastroState state) {
        mState = state;
    }

    public int getId() {
        return mId;
    }

    /**
     * Reads the row with this _id. When there is none, the record is cleared (id 0) and false
     * comes back.
     */
    public boolean LoadDB(int id) {
        Cursor cursor = BaseDados.getInstance().select("select * from " + getTabela() + " where _id = ?",
                new String[] { String.valueOf(id) });
        try {
            boolean achou = cursor.moveToFirst();
            // mId is set before setCampos, so the subclass already sees the new id while it fills
            // its fields.
            mId = achou ? id : 0;
            setCampos(achou ? cursor : null);
            return achou;
        } finally {
            // The cursor is closed once setCampos returns, so subclasses copy values out rather
            // than keep the cursor.
            cursor.close();
        }
    }

    protected static Integer getInteger(Cursor cursor, String campo) {
        int indice = cursor.getColumnIndexOrThrow(campo);
        // isNull is checked first because getInt gives 0 for a null column, which would look like
        // a stored 0.
        return cursor.isNull(indice) ? null : cursor.getInt(indice);
    }

    protected static String getString(Cursor cursor, String campo) {
        return cursor.getString(cursor.getColumnIndexOrThrow(campo));
    }
}

/*
 * A template for list queries. consultar asks the subclass for each part and joins them in SQL
 * clause order. It runs the result through BaseDados.select with no bound arguments, so every
 * value must already be written into the text.
 */
package futura.android.basedados.br.sistema;

import android.database.Cursor;

import futura.android.basedados.br.BaseDados;

/**
 * A query made of parts that a subclass gives: the select, then where, group by, having, order by
 * and limit. An empty or null part is left out.
 */
public abstract class BaseConsulta {

    protected abstract String getSQL();

    protected abstract String getFiltro();

    protected abstract String getGroupBy();

    protected abstract String getHaving();

    protected abstract String getOrdem();

    public abstract void limpaFiltro();

    /**
     * 0 means no limit.
     */
    protected int getLimit() {
        return 0;
    }

    /**
     * Runs the assembled query; the caller closes the cursor.
     */
    public Cursor consultar() {
        // For example, select * from produto with filtro status = 0, ordem descricao and limit 20
        // gives select * from produto where status = 0 order by descricao limit 20.
        String sql = getSQL()
                + parte(" where ", getFiltro())
                + parte(" group by ", getGroupBy())
                + parte(" having ", getHaving())
                + parte(" order by ", getOrdem())
                + (getLimit() > 0 ? " limit " + getLimit() : "");

        return BaseDados.getInstance().select(sql, null);
    }

    private static String parte(String clausula, String texto) {
        // Blank text counts as missing, like null, so the keyword is dropped too and no empty
        // where is left.
        return (texto == null || texto.trim().equals("")) ? "" : clausula + texto;
    }
}

/*
 * Loads the app's settings from one fixed row and keeps them in a single shared object. getInstace
 * creates that object once and reloads the row into it on every call. setCampos turns the columns
 * into a flag, a stock-check kind and a company id, and falls back to the defaults when the cursor
 * is null.
 */
package melbeTec.model.geral;

import android.database.Cursor;

import futura.android.basedados.br.sistema.BaseCadastro;

/**
 * The app's settings: the one row of table parametros (_id 1). Without that row every setting
 * has its default (off, NAO_VALIDA, no company).
 */
public class Parametros extends BaseCadastro {

    /**
     * Key of the only row ever loaded.
     */
    private static final int ID = 1;

    private static Parametros instance;

    private boolean mUtilizaProdutoCodigoCaixa;
    private ParametrosTipos.CalculoEstoqueVendaTipo mCalculoEstoqueVenda;
    private Integer mEmpresaInteger;

    protected Parametros() {
    }

    /**
     * Reads the settings again on every call, so a change in the database is seen at once.
     */
    public static synchronized Parametros getInstace() {
        if (instance == null)
            instance = new Parametros();

        // The reload writes into the same shared object, so references handed out by earlier calls
        // see the new values too.
        instance.LoadDB(ID);
        return instance;
    }

    @Override
    protected String getTabela() {
        return "parametros";
    }

    @Override
    protected void setCampos(Cursor cursor) {
        // Only the exact text "S" turns the flag on; "N", a lower-case "s" or null leave it off.
        mUtilizaProdutoCodigoCaixa = cursor != null && "S".equals(getString(cursor, "utiliza_produto_codigo_caixa"));
        Integer calculo = cursor == null ? null : getInteger(cursor, "calculo_estoque_venda");
        // The stored number is the enum ordinal: null falls back to 0 (NAO_VALIDA), 3 gives
        // BLOQUEIA, and only 0 to 3 map to a constant.
        mCalculoEstoqueVenda = ParametrosTipos.CalculoEstoqueVendaTipo.values()[calculo == null ? 0 : calculo];
        mEmpresaInteger = cursor == null ? null : getInteger(cursor, "fk_empresa");
    }

    public boolean getUtilizaProdutoCodigoCaixa() {
        return mUtilizaProdutoCodigoCaixa;
    }

    public ParametrosTipos.CalculoEstoqueVendaTipo getCalculoEstoqueVenda() {
        return mCalculoEstoqueVenda;
    }

    public Integer getEmpresaInteger() {
        return mEmpresaInteger;
    }
}

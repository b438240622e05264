/*
 * Reads a product's description and status from table produto; Produto extends it and reads its
 * own columns after this setCampos has run.
 */
package melbeTec.model.produto;

import android.database.Cursor;

import futura.android.basedados.br.sistema.BaseCadastro;

/**
 * A product's description and status (table produto).
 */
public class ProdutoLoockup extends BaseCadastro {

    /**
     * The ordinal is what produto.status stores.
     */
    public enum ProdutoStatus {
        ATIVO,
        INATIVO
    }

    private String mDescricao;
    private ProdutoStatus mStatus;

    @Override
    protected String getTabela() {
        return "produto";
    }

    @Override
    protected void setCampos(Cursor cursor) {
        mDescricao = cursor == null ? null : getString(cursor, "descricao");
        // status holds the enum ordinal, 0 ATIVO and 1 INATIVO; unlike Parametros there is no
        // default here, so a null cursor leaves the status null.
        mStatus = cursor == null ? null : ProdutoStatus.values()[getInteger(cursor, "status")];
    }

    public String getDescricao() {
        return mDescricao;
    }

    public ProdutoStatus getStatus() {
        return mStatus;
    }
}

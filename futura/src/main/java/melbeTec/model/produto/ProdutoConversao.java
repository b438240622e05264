/*
 * Maps produto_conversao for BaseCadastro without reading any column, and keeps a link to its
 * product; that link is set only through setProduto, never from the cursor.
 */
package melbeTec.model.produto;

import android.database.Cursor;

import futura.android.basedados.br.sistema.BaseCadastro;

/**
 * A row of produto_conversao, kept with the product it belongs to.
 */
public class ProdutoConversao extends BaseCadastro {

    private Produto mProduto;

    @Override
    protected String getTabela() {
        return "produto_conversao";
    }

    @Override
    protected void setCampos(Cursor cursor) {
    }

    public void setProduto(Produto produto) {
        mProduto = produto;
    }
}

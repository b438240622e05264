/*
 * Maps the table produto_preco for BaseCadastro; setCampos is empty, so an instance reads no
 * columns of its own.
 */
package melbeTec.model.produto;

import android.database.Cursor;

import futura.android.basedados.br.sistema.BaseCadastro;

/**
 * A row of produto_preco, one of a product's lists.
 */
public class ProdutoPreco extends BaseCadastro {

    @Override
    protected String getTabela() {
        return "produto_preco";
    }

    @Override
    protected void setCampos(Cursor cursor) {
    }
}

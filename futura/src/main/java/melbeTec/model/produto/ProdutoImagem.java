/*
 * Maps the table produto_imagem for BaseCadastro; setCampos is empty, so an instance reads no
 * columns of its own.
 */
package melbeTec.model.produto;

import android.database.Cursor;

import futura.android.basedados.br.sistema.BaseCadastro;

/**
 * A row of produto_imagem, one of a product's lists.
 */
public class ProdutoImagem extends BaseCadastro {

    @Override
    protected String getTabela() {
        return "produto_imagem";
    }

    @Override
    protected void setCampos(Cursor cursor) {
    }
}

/*
 * Maps the table produto_codigo_barra for BaseCadastro; setCampos is empty, so an instance reads
 * no columns of its own.
 */
package melbeTec.model.produto;

import android.database.Cursor;

import futura.android.basedados.br.sistema.BaseCadastro;

/**
 * A row of produto_codigo_barra, one of a product's lists.
 */
public class ProdutoCodigoBarra extends BaseCadastro {

    @Override
    protected String getTabela() {
        return "produto_codigo_barra";
    }

    @Override
    protected void setCampos(Cursor cursor) {
    }
}

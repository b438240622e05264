/*
 * Maps BaseCadastro onto table pedido_desconto. After LoadDB, getId gives the loaded id, or 0 when
 * no row was found.
 */
package melbeTec.config.promocao;

import android.database.Cursor;

import futura.android.basedados.br.sistema.BaseCadastro;

/**
 * A discount (table pedido_desconto).
 */
public class PedidoDesconto extends BaseCadastro {

    /**
     * The ordinal is what pedido_desconto.status stores.
     */
    public enum PedidoDescontoStatus {
        /**
         * Stored by ordinal, so Ativo is 0 and Inativo is 1.
         */
        Ativo,
        Inativo
    }

    @Override
    protected String getTabela() {
        return "pedido_desconto";
    }

    @Override
    protected void setCampos(Cursor cursor) {
    }
}

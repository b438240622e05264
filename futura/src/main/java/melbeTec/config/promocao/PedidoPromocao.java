/*
 * Loads a pedido_promocao row by _id through BaseCadastro and keeps only its status.
 */
package melbeTec.config.promocao;

import android.database.Cursor;

import futura.android.basedados.br.sistema.BaseCadastro;

/**
 * A promotion (table pedido_promocao) that groups discounts.
 */
public class PedidoPromocao extends BaseCadastro {

    /**
     * The ordinal is what pedido_promocao.status stores.
     */
    public enum PedidoPromocaoStatus {
        Ativo,
        Inativo
    }

    private PedidoPromocaoStatus mStatus;

    @Override
    protected String getTabela() {
        return "pedido_promocao";
    }

    @Override
    protected void setCampos(Cursor cursor) {
        // Maps the stored ordinal to the enum: 0 is Ativo and 1 is Inativo. When no row was found,
        // the status becomes null. An ordinal outside the enum's range throws.
        mStatus = cursor == null ? null : PedidoPromocaoStatus.values()[getInteger(cursor, "status")];
    }

    public PedidoPromocaoStatus getStatus() {
        return mStatus;
    }
}

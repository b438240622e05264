/*
 * Selects the rows of pedido_desconto_item linked to one discount. The filter is an equality on
 * fk_pedido_desconto against the value given to setFk_pedido_desconto. Ordering is empty, and
 * grouping and having are null.
 */
package melbeTec.config.promocao.consulta;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.basedados.br.sistema.BaseConsulta;

public class PedidoDescontoItemConsultaDB extends BaseConsulta {

    /**
     * Starts at 0; getFiltro passes it to the equality filter whatever its value.
     */
    private int fk_pedido_desconto = 0;

    @Override
    protected String getFiltro() {
        String Sql = "";

        Sql = BaseDadosUtil.SetFiltroInteger("fk_pedido_desconto", Sql, fk_pedido_desconto, BaseDadosUtil.FiltroIntegerTipo.IGUAL);

        return Sql;
    }

    @Override
    protected String getOrdem() {
        return "";
    }

    @Override
    protected String getGroupBy() {
        return null;
    }

    @Override
    protected String getHaving() {
        return null;
    }

    @Override
    public void limpaFiltro() {
    }


    @Override
    protected String getSQL() {
        return "select * from pedido_desconto_item ";
    }

    public void setFk_pedido_desconto(int fk_pedido_desconto) {
        this.fk_pedido_desconto = fk_pedido_desconto;
    }
}

/*
 * Holds enum kinds that the database stores by ordinal, so each constant's position is part of the
 * stored data: inserting or moving a constant changes what existing rows mean.
 */
package melbeTec.model.geral;

/**
 * Kinds that parameters and discounts store as ordinals.
 */
public class ParametrosTipos {

    /**
     * The ordinal is what pedido_desconto.tipo stores.
     */
    public enum PedidoDescontoTipo {
        AcimaXDescontoY,
        AcimaXtrocaTabela,
        XQtdProdutosTrocaTabela,
        VariedadeProdutosXTrocaTabela,
        XValorTrocaTabela,
        MultiProduto_DescontoXAcimaDeYProdutos,
        PercentualDescontoEcommerce
    }

    /**
     * How a sale checks the stock; the ordinal is what parametros.calculo_estoque_venda stores.
     */
    public enum CalculoEstoqueVendaTipo {
        /**
         * Ordinal 0, the kind Parametros falls back to when the column is empty.
         */
        NAO_VALIDA,
        SOMENTE_CALCULA,
        AVISA,
        BLOQUEIA
    }
}

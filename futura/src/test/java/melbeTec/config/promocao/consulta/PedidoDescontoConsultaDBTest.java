/*
 * Checks which discount rules PedidoDescontoConsultaDB lists as in force, and how
 * setGeneroDesconto splits them by tipo. It also covers order and limit, the promotion filter and
 * its validation, and that PedidoDescontoItemConsultaDB lists one rule's items. Results are
 * compared as lists of _id text.
 */
package melbeTec.config.promocao.consulta;

import static futura.android.basedados.br.Linhas.coluna;
import static futura.android.basedados.br.Linhas.insere;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.robolectric.RobolectricTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import br.com.syrotix.genericmodel.R;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;
import melbeTec.config.promocao.consulta.PedidoDescontoConsultaDB.PedidoDescontoGenero;
import melbeTec.model.geral.ParametrosTipos.PedidoDescontoTipo;

@RunWith(RobolectricTestRunner.class)
public class PedidoDescontoConsultaDBTest {

    private static String dia(int dias) {
        return Formatadores.getInstance().formataDataSqlite(FuncoesUteis.getDateRetroativo(dias));
    }

    /**
     * Puts fk_produto and tipo's ordinal ahead of the extra column/value pairs in the flat list
     * that insere takes. For example, campos ("trtb_quantidade", 5) gives {"fk_produto", produto,
     * "tipo", n, "trtb_quantidade", 5}. The id is returned as text to match what coluna yields.
     */
    private static String desconto(Integer produto, PedidoDescontoTipo tipo, Object... campos) {
        Object[] linha = Arrays.copyOf(new Object[] {"fk_produto", produto, "tipo", tipo.ordinal()}, 4 + campos.length);
        System.arraycopy(campos, 0, linha, 4, campos.length);
        return String.valueOf(insere("pedido_desconto", linha));
    }

    private static List<String> ids(PedidoDescontoConsultaDB consulta) {
        return coluna(consulta.consultar(), "_id");
    }

    @Test
    public void descontosVigentesPorGeneroEPromocao() throws Exception {
        int promocao = insere("pedido_promocao", "status", 0);
        int inativa = insere("pedido_promocao", "status", 1);
        int produto = insere("produto", "descricao", "Camisa");
        String p1 = desconto(produto, PedidoDescontoTipo.AcimaXtrocaTabela, "trtb_quantidade", 5);
        // Starts and ends today, so a one-day range is in force.
        String p2 = desconto(produto, PedidoDescontoTipo.AcimaXtrocaTabela, "trtb_quantidade", 10,
                "data_inicio", dia(0), "data_final", dia(0));
        String p3 = desconto(produto, PedidoDescontoTipo.AcimaXDescontoY);
        String e1 = desconto(produto, PedidoDescontoTipo.PercentualDescontoEcommerce);
        // This rule ended yesterday and the next one has status 1; neither is expected in any
        // result.
        desconto(produto, PedidoDescontoTipo.AcimaXDescontoY, "data_inicio", dia(9), "data_final", dia(1));
        desconto(produto, PedidoDescontoTipo.AcimaXDescontoY, "status", 1);
        String g1 = desconto(null, PedidoDescontoTipo.AcimaXDescontoY, "fk_pedido_promocao", promocao);
        String v1 = desconto(null, PedidoDescontoTipo.XValorTrocaTabela, "quantidade_variedade", 1);
        String v2 = desconto(null, PedidoDescontoTipo.VariedadeProdutosXTrocaTabela, "quantidade_variedade", 3);
        String v3 = desconto(null, PedidoDescontoTipo.VariedadeProdutosXTrocaTabela, "quantidade_variedade", 2);
        String m1 = desconto(null, PedidoDescontoTipo.MultiProduto_DescontoXAcimaDeYProdutos);

        PedidoDescontoConsultaDB consulta = new PedidoDescontoConsultaDB();
        // With no genre set, every in-force rule comes back in creation order.
        assertEquals(Arrays.asList(p1, p2, p3, e1, g1, v1, v2, v3, m1), ids(consulta));
        consulta.setGeneroDesconto(PedidoDescontoGenero.PRODUTO);
        // e1 also has a product but is left out of PRODUTO, so the genre follows tipo, not
        // fk_produto. Here and in GLOBAL_VARIEDADE the expected order is descending _id.
        assertEquals(Arrays.asList(p3, p2, p1), ids(consulta));
        consulta.setGeneroDesconto(PedidoDescontoGenero.GLOBAL);
        // GLOBAL holds only g1. v1 (XValorTrocaTabela) is expected under GLOBAL_VARIEDADE instead.
        assertEquals(Arrays.asList(g1), ids(consulta));
        consulta.setGeneroDesconto(PedidoDescontoGenero.GLOBAL_VARIEDADE);
        assertEquals(Arrays.asList(v3, v2, v1), ids(consulta));
        consulta.setGeneroDesconto(PedidoDescontoGenero.MULTIPRODUTO);
        assertEquals(Arrays.asList(m1), ids(consulta));

        // A null genre lifts the genre filter. With "_id desc" and a limit of 2, the two newest
        // in-force rules are m1 and v3.
        consulta.setGeneroDesconto(null);
        consulta.setOrdem("_id desc");
        consulta.setLimit(2);
        assertEquals(Arrays.asList(m1, v3), ids(consulta));
        // g1 is the only rule tied to the promotion.
        consulta.setPromocaoInteger(promocao);
        assertEquals(Arrays.asList(g1), ids(consulta));
        // An inactive promotion and an id that does not exist both throw promocao_nao_encontrada,
        // so status is checked, not only existence.
        for (int codigo : new int[] {inativa, 99}) {
            try {
                consulta.setPromocaoInteger(codigo);
                fail();
            } catch (Exception e) {
                assertEquals(FuncoesUteis.getString(R.string.promocao_nao_encontrada), e.getMessage());
            }
        }

        // The item under g1 is a decoy; only m1's item is expected.
        insere("pedido_desconto_item", "fk_pedido_desconto", g1);
        int item = insere("pedido_desconto_item", "fk_pedido_desconto", m1);
        PedidoDescontoItemConsultaDB itens = new PedidoDescontoItemConsultaDB();
        // Takes an int while desconto returns text, hence parseInt.
        itens.setFk_pedido_desconto(Integer.parseInt(m1));
        assertEquals(Arrays.asList(String.valueOf(item)), coluna(itens.consultar(), "_id"));
    }
}

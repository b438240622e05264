/*
 * Checks that ProdutoDB fills a Produto found by barcode or by reference, together with its child
 * lists, which child rows each list keeps and in what order. It also checks the errors for an
 * unknown code and for an inactive product. Lists are compared by id through ids().
 */
package melbeTec.bd.produto;

import static futura.android.basedados.br.Linhas.insere;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.robolectric.RobolectricTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.syrotix.genericmodel.R;
import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;
import melbeTec.model.produto.Produto;

@RunWith(RobolectricTestRunner.class)
public class ProdutoDBTest {

    /**
     * Collects each item's id in list order, so an assertion checks both which rows are present
     * and their order.
     */
    private static List<Integer> ids(List<? extends BaseCadastro> lista) {
        List<Integer> ids = new ArrayList<Integer>();
        for (BaseCadastro item : lista)
            ids.add(item.getId());
        return ids;
    }

    /**
     * Gives a date-only SQLite text (formataDataSqlite) the given number of days back.
     */
    private static String dia(int dias) {
        return Formatadores.getInstance().formataDataSqlite(FuncoesUteis.getDateRetroativo(dias));
    }

    @Test
    public void carregaProdutoESuasListas() throws Exception {
        int p = insere("produto", "descricao", "Camisa", "referencia", "CAM", "valor_venda", 9.5, "codigo_barra", "789");
        // "\\" in the literal is a single backslash in the stored text. The expected order nova,
        // antiga means images come newest first.
        int antiga = insere("produto_imagem", "fk_produto", p, "data_hora", "2024\\01\\01 10:00:00");
        int nova = insere("produto_imagem", "fk_produto", p, "data_hora", "2024\\02\\01 10:00:00");
        // Status 0 and 1 mark the price tables. Only the price on the status-0 table is expected
        // in the product's prices.
        int ativa = insere("tabela_preco", "status", 0);
        int inativa = insere("tabela_preco", "status", 1);
        int preco = insere("produto_preco", "fk_produto", p, "fk_tabela_preco", ativa);
        insere("produto_preco", "fk_produto", p, "fk_tabela_preco", inativa);
        int barra = insere("produto_codigo_barra", "fk_produto", p, "codigo_barra", "789");
        // This barcode is flagged cod_bar_caixa 'S'. It still finds the product, but it joins the
        // barcode list only once the parametros flag is set.
        int caixa = insere("produto_codigo_barra", "fk_produto", p, "codigo_barra", "790", "cod_bar_caixa", "S");
        // Runs from yesterday to today, so a range ending today counts as in force. A row with no
        // dates is also kept. Rows that ended yesterday or have status 1 are expected to be left
        // out.
        int vigente = insere("pedido_desconto", "fk_produto", p, "data_inicio", dia(1), "data_final", dia(0));
        int semData = insere("pedido_desconto", "fk_produto", p);
        insere("pedido_desconto", "fk_produto", p, "data_inicio", dia(9), "data_final", dia(1));
        insere("pedido_desconto", "fk_produto", p, "status", 1);
        int codCaixa = insere("produto_codigo_caixa", "fk_produto", p);
        int conversao = insere("produto_conversao", "fk_produto", p);

        Produto produto = new Produto();
        // Looks the product up by "790", the box barcode, not its own codigo_barra "789".
        assertEquals(true, ProdutoDB.getInstance().LoadProdutoCodigoBarra("790", produto));
        assertEquals("Camisa", produto.getDescricao());
        assertEquals(9.5f, produto.getValorVenda(), 0f);
        assertEquals(Arrays.asList(nova, antiga), ids(produto.getProdutoImagem()));
        assertEquals(Arrays.asList(preco), ids(produto.getProdutoPreco()));
        assertEquals(Arrays.asList(barra), ids(produto.getProdutoCodigoBarra()));
        assertEquals(Arrays.asList(vigente, semData), ids(produto.getPedidoDesconto()));
        assertEquals(Arrays.asList(codCaixa), ids(produto.getProdutoCodigoCaixa()));
        assertEquals(Arrays.asList(conversao), ids(produto.getProdutoConversao()));

        // Turning on utiliza_produto_codigo_caixa is expected to add the box barcode to the list,
        // as the next load shows.
        BaseDados.getInstance().getWritableDatabase().execSQL("update parametros set utiliza_produto_codigo_caixa = 'S'");
        produto = new Produto();
        ProdutoDB.getInstance().LoadProdutoReferencia("CAM", produto);
        assertEquals(Arrays.asList(barra, caixa), ids(produto.getProdutoCodigoBarra()));
    }

    @Test
    public void codigoDesconhecidoEProdutoInativo() throws Exception {
        insere("produto", "descricao", "Velha", "referencia", "VEL", "status", 1);
        try {
            // No barcode is "000", so ExceptionRes with produto_nao_encontrado is expected.
            ProdutoDB.getInstance().LoadProdutoCodigoBarra("000", new Produto());
            fail();
        } catch (ExceptionRes e) {
            assertEquals(FuncoesUteis.getString(R.string.produto_nao_encontrado), e.getMessage());
        }
        try {
            ProdutoDB.getInstance().LoadProdutoReferencia("VEL", new Produto());
            fail();
        } catch (ExceptionRes e) {
            // The message is the produto_inativo text plus the id and description. The expected
            // "Id: 1" assumes the product table starts empty in this test.
            assertEquals(FuncoesUteis.getString(R.string.produto_inativo) + " Id: 1\nDescrição: Velha", e.getMessage());
        }
    }
}

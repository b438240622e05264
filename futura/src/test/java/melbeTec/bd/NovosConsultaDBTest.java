/*
 * Checks that the new-client and new-product counts take only rows whose data_cadastro falls in
 * the chosen period. It tests both the default range that limpaFiltro sets and explicit start and
 * end dates. Rows are dated 0, 29, 31 and 60 days back.
 */
package melbeTec.bd;

import static futura.android.basedados.br.Linhas.coluna;
import static futura.android.basedados.br.Linhas.insere;
import static org.junit.Assert.assertEquals;

import org.robolectric.RobolectricTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;
import melbeTec.bd.cliente.ClientesNovosConsultaDB;
import melbeTec.bd.produto.ProdutosNovosConsultaDB;

@RunWith(RobolectricTestRunner.class)
public class NovosConsultaDBTest {

    /**
     * Gives the moment the given number of days back, as the SQLite date-time text that
     * formataDataHoraSqlite produces; 0 gives now.
     */
    private static String diasAtras(int dias) {
        return Formatadores.getInstance().formataDataHoraSqlite(FuncoesUteis.getDateRetroativo(dias));
    }

    @Test
    public void contaNoPeriodoEPeriodoPadrao() {
        // "now" and 29 days back fall inside the default range (30 days back to today); 31 and 60 days do not.
        for (int dias : new int[] {0, 29, 31, 60}) {
            insere("cadastro", "chk_cliente", "S", "data_cadastro", diasAtras(dias));
            insere("produto", "descricao", "P" + dias, "data_cadastro", diasAtras(dias));
        }
        // This non-client row (chk_cliente 'N') dated today falls inside both tested periods. The
        // expected client count of 2 rather than 3 shows such rows are left out.
        insere("cadastro", "chk_cliente", "N", "data_cadastro", diasAtras(0));

        ClientesNovosConsultaDB clientes = new ClientesNovosConsultaDB();
        clientes.limpaFiltro();
        assertEquals(Arrays.asList("2"), coluna(clientes.consultar(), "TOTAL_CLIENTE"));
        // The range from 45 to 29 days back holds the 29- and 31-day rows but not the 0- and
        // 60-day ones. The count is again 2, but from a different pair of rows.
        clientes.setDataIni(FuncoesUteis.getDateRetroativo(45));
        clientes.setDataFim(FuncoesUteis.getDateRetroativo(29));
        assertEquals(Arrays.asList("2"), coluna(clientes.consultar(), "TOTAL_CLIENTE"));

        ProdutosNovosConsultaDB produtos = new ProdutosNovosConsultaDB();
        // A new ProdutosNovosConsultaDB, before limpaFiltro, is expected to count all four
        // products, so it starts with no date range.
        assertEquals(Arrays.asList("4"), coluna(produtos.consultar(), "TOTAL_PRODUTO"));
        produtos.limpaFiltro();
        assertEquals(Arrays.asList("2"), coluna(produtos.consultar(), "TOTAL_PRODUTO"));
        produtos.setDataIni(FuncoesUteis.getDateRetroativo(45));
        produtos.setDataFim(FuncoesUteis.getDateRetroativo(29));
        assertEquals(Arrays.asList("2"), coluna(produtos.consultar(), "TOTAL_PRODUTO"));
    }
}

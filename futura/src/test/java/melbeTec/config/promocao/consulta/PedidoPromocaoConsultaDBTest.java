/*
 * Checks that PedidoPromocaoConsultaDB lists promotions in force, and that setEmpresaInteger
 * narrows them to one company after checking that company. It also checks that setId, after
 * limpaFiltro, narrows to one promotion.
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

import br.com.syrotix.genericmodel.R;
import futura.android.util.br.Formatadores;
import futura.android.util.br.FuncoesUteis;

@RunWith(RobolectricTestRunner.class)
public class PedidoPromocaoConsultaDBTest {

    /**
     * The test relies on a negative count giving a date that many days ahead.
     */
    private static String dia(int dias) {
        return Formatadores.getInstance().formataDataSqlite(FuncoesUteis.getDateRetroativo(dias));
    }

    @Test
    public void promocoesVigentesPorEmpresaEId() throws Exception {
        int empresa = insere("cadastro", "chk_empresa", "S");
        int outra = insere("cadastro", "chk_empresa", "S");
        int cliente = insere("cadastro", "chk_empresa", "N");
        int fechada = insere("cadastro", "chk_empresa", "S", "status", 1);
        // Runs from three days back to three days ahead, so it is in force.
        String vigente = String.valueOf(insere("pedido_promocao", "fk_empresa", empresa, "data_inicial", dia(3), "data_final", dia(-3)));
        String semData = String.valueOf(insere("pedido_promocao", "fk_empresa", outra));
        // Starts tomorrow, so it is not yet in force and is expected to be left out.
        insere("pedido_promocao", "fk_empresa", empresa, "data_inicial", dia(-1), "data_final", dia(-3));
        insere("pedido_promocao", "fk_empresa", empresa, "status", 1);

        PedidoPromocaoConsultaDB consulta = new PedidoPromocaoConsultaDB();
        // A promotion with no dates counts as in force.
        assertEquals(Arrays.asList(vigente, semData), coluna(consulta.consultar(), "_id"));
        consulta.setEmpresaInteger(empresa);
        assertEquals(Arrays.asList(vigente), coluna(consulta.consultar(), "_id"));
        // A non-company record (chk_empresa 'N'), a company with status 1 and an id that does not
        // exist all throw empresa_nao_encontrada.
        for (int codigo : new int[] {cliente, fechada, 99}) {
            try {
                consulta.setEmpresaInteger(codigo);
                fail();
            } catch (Exception e) {
                assertEquals(FuncoesUteis.getString(R.string.empresa_nao_encontrada), e.getMessage());
            }
        }
        // limpaFiltro first drops the company filter, which would exclude semData, since it
        // belongs to another company.
        consulta.limpaFiltro();
        consulta.setId(Integer.valueOf(semData));
        assertEquals(Arrays.asList(semData), coluna(consulta.consultar(), "_id"));
    }
}

/*
 * Checks that CadastroEnderecoConsultaDB lists addresses as one endereco_completo text, narrowed
 * by client and by address kind, and that limpaFiltro drops both filters. tipo_endereco is stored
 * as the enum's ordinal.
 */
package melbeTec.bd.cadastro;

import static futura.android.basedados.br.Linhas.coluna;
import static futura.android.basedados.br.Linhas.insere;
import static org.junit.Assert.assertEquals;

import org.robolectric.RobolectricTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import melbeTec.model.geral.CadastroEndereco.CadastroEnderecoTipo;

@RunWith(RobolectricTestRunner.class)
public class CadastroEnderecoConsultaDBTest {

    @Test
    public void enderecosDoClientePorTipo() {
        int cliente = insere("cadastro", "nome", "Ana");
        int outro = insere("cadastro", "nome", "Bia");
        insere("cadastro_endereco", "fk_cadastro", cliente, "tipo_endereco", CadastroEnderecoTipo.PRINCIPAL.ordinal(),
                "tipo", "Rua", "logradouro", "Sete", "numero", "10");
        // This address has no numero. The expected "Av Brasil, " shows that a missing number
        // leaves an empty tail after the comma rather than dropping the comma.
        insere("cadastro_endereco", "fk_cadastro", cliente, "tipo_endereco", CadastroEnderecoTipo.ENTREGA.ordinal(),
                "tipo", "Av", "logradouro", "Brasil");
        insere("cadastro_endereco", "fk_cadastro", outro, "tipo_endereco", CadastroEnderecoTipo.ENTREGA.ordinal(),
                "tipo", "Rua", "logradouro", "Um", "numero", "1");

        CadastroEnderecoConsultaDB consulta = new CadastroEnderecoConsultaDB();
        consulta.setClienteID(cliente);
        // Bia's address is excluded by setClienteID. The expected order follows insertion:
        // PRINCIPAL first, then ENTREGA.
        assertEquals(Arrays.asList("Rua Sete, 10", "Av Brasil, "), coluna(consulta.consultar(), "endereco_completo"));

        consulta.setEnderecoTipo(CadastroEnderecoTipo.ENTREGA);
        assertEquals(Arrays.asList("Av Brasil, "), coluna(consulta.consultar(), "endereco_completo"));

        consulta.limpaFiltro();
        // After limpaFiltro, all three addresses come back, including the other client's.
        assertEquals(3, coluna(consulta.consultar(), "endereco_completo").size());
    }
}

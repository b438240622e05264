/*
 * Checks that the group and subgroup lookups list descriptions in alphabetical order. With
 * setExisteProduto(true) they keep only entries with at least one qualifying product, and setGrupo
 * narrows subgroups to one group. Status and tipo are stored as enum ordinals.
 */
package melbeTec.bd.produto;

import static futura.android.basedados.br.Linhas.coluna;
import static futura.android.basedados.br.Linhas.insere;
import static org.junit.Assert.assertEquals;

import org.robolectric.RobolectricTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import melbeTec.model.produto.Produto.ProdutoTipo;
import melbeTec.model.produto.ProdutoLoockup.ProdutoStatus;

@RunWith(RobolectricTestRunner.class)
public class ProdutoGrupoConsultaDBTest {

    @Test
    public void gruposESubgruposComProduto() {
        int roupas = insere("produto_grupo", "descricao", "Roupas");
        int calcados = insere("produto_grupo", "descricao", "Calcados");
        int insumos = insere("produto_grupo", "descricao", "Insumos");
        int camisas = insere("produto_subgrupo", "fk_produto_grupo", roupas, "descricao", "Camisas");
        insere("produto_subgrupo", "fk_produto_grupo", roupas, "descricao", "Bermudas");
        int botas = insere("produto_subgrupo", "fk_produto_grupo", calcados, "descricao", "Botas");
        int tecidos = insere("produto_subgrupo", "fk_produto_grupo", insumos, "descricao", "Tecidos");
        // Two active ACABADO_GRADE products in Camisas are the only ones expected to qualify.
        for (int i = 0; i < 2; i++)
            insere("produto", "fk_produto_subgrupo", camisas, "status", ProdutoStatus.ATIVO.ordinal(), "tipo", ProdutoTipo.ACABADO_GRADE.ordinal());
        // Botas has a product, but it is inactive, so Calcados is expected to drop out once
        // products are required.
        insere("produto", "fk_produto_subgrupo", botas, "status", ProdutoStatus.INATIVO.ordinal(), "tipo", ProdutoTipo.REVENDA.ordinal());
        // 9: a kind of product that is neither resale nor finished
        insere("produto", "fk_produto_subgrupo", tecidos, "status", ProdutoStatus.ATIVO.ordinal(), "tipo", 9);

        ProdutoGrupoConsultaDB grupos = new ProdutoGrupoConsultaDB();
        // Alphabetical regardless of insertion order and of whether a group has products.
        assertEquals(Arrays.asList("Calcados", "Insumos", "Roupas"), coluna(grupos.consultar(), "descricao"));
        grupos.setExisteProduto(true);
        // Only Roupas is left: Calcados's product is inactive and Insumos's is of tipo 9, so
        // neither counts.
        assertEquals(Arrays.asList("Roupas"), coluna(grupos.consultar(), "descricao"));

        ProdutoSubGrupoConsultaDB subgrupos = new ProdutoSubGrupoConsultaDB();
        // With no filter, all four subgroups across all groups come back.
        assertEquals(4, coluna(subgrupos.consultar(), "descricao").size());
        subgrupos.setGrupo(roupas);
        assertEquals(Arrays.asList("Bermudas", "Camisas"), coluna(subgrupos.consultar(), "descricao"));
        subgrupos.setExisteProduto(true);
        // Bermudas has no product, so only Camisas remains.
        assertEquals(Arrays.asList("Camisas"), coluna(subgrupos.consultar(), "descricao"));
    }
}

/*
 * Supplies the SQL pieces BaseConsulta uses to list product groups by id and description, ordered
 * by description, with no filter, grouping or having clause. The mExisteProduto flag, which
 * limpaFiltro resets to false, decides whether the query joins subgroups and products.
 */
package melbeTec.bd.produto;

import futura.android.basedados.br.sistema.BaseConsulta;

import melbeTec.model.produto.Produto;
import melbeTec.model.produto.ProdutoLoockup;

public class ProdutoGrupoConsultaDB extends BaseConsulta {

    private boolean mExisteProduto;

    @Override
    protected String getFiltro() {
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
    protected String getOrdem() {
        return "PG.DESCRICAO";
    }

    @Override
    protected String getSQL() {

        String inner = getInnerByExisteProduto();

        // DISTINCT collapses the repeated group rows the join produces, one per matching product.
        // Without it, a group with three qualifying products would appear three times.
        return  "SELECT distinct PG._ID, PG."
                + "DESCRICAO FROM "
                +  "PRODUTO_GRUPO PG" + inner;
    }

    // Restringe aos grupos com produtos ativos de revenda ou acabados
    private String getInnerByExisteProduto() {

        // Status and types are written into the SQL as enum ordinals, so reordering ProdutoStatus
        // or ProdutoTipo changes which products count.
        if(isExisteProduto()) {

            return " INNER JOIN PRODUTO_SUBGRUPO PSG ON ("
                    + "PSG.FK_PRODUTO_GRUPO = PG._ID) "
                    + "  INNER JOIN PRODUTO P ON ("
                    + "    (P.FK_PRODUTO_SUBGRUPO = PSG._ID)"
                    + "    AND (P.STATUS = " + ProdutoLoockup.ProdutoStatus.ATIVO.ordinal() + ")"
                    + "    AND (P.TIPO IN (" + Produto.ProdutoTipo.REVENDA.ordinal() + ", " + Produto.ProdutoTipo.REVENDA_GRADE.ordinal() + ", "
                    + Produto.ProdutoTipo.ACABADO.ordinal() + ", " + Produto.ProdutoTipo.ACABADO_GRADE.ordinal() + "))"
                    + "   ) ";

        } else {

            return "";

        }
    }

    public void limpaFiltro() {
        setExisteProduto(false);
    }

    public boolean isExisteProduto() {
        return mExisteProduto;
    }

    public void setExisteProduto(boolean existeProduto) {
        this.mExisteProduto = existeProduto;
    }
}

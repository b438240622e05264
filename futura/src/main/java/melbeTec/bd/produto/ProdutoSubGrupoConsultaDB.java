/*
 * Supplies BaseConsulta with a query that lists product subgroups ordered by description. It can
 * optionally limit the list to one group and to subgroups that hold products. mGrupo feeds
 * getFiltro and mExisteProduto feeds getSQL; the two are independent, and limpaFiltro resets both.
 */
package melbeTec.bd.produto;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.basedados.br.sistema.BaseConsulta;

import melbeTec.model.produto.Produto;
import melbeTec.model.produto.ProdutoLoockup;

public class ProdutoSubGrupoConsultaDB extends BaseConsulta {

    private Integer mGrupo;
    private boolean mExisteProduto;

    @Override
    protected String getFiltro() {
        String filtro = "";

        // A null group gives an empty filter. Otherwise BaseDadosUtil.SetFiltroInteger builds an
        // equality condition on PSG.FK_PRODUTO_GRUPO.
        if(getGrupo() != null) {
            filtro = BaseDadosUtil.SetFiltroInteger("PSG.FK_PRODUTO_GRUPO",
                    filtro, getGrupo(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }

        return filtro;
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
        return "PSG.DESCRICAO";
    }

    @Override
    protected String getSQL() {

        String inner = getInnerByExisteProduto();

        // The space after the PSG alias separates it from the optional join, and DISTINCT removes
        // the repeats the join creates, one per matching product.
        return "SELECT distinct PSG._ID, PSG."
                + "DESCRICAO FROM PRODUTO_SUBGRUPO"
                + " PSG "
                + inner;
    }

    // Restringe aos subgrupos com produtos ativos de revenda ou acabados
    private String getInnerByExisteProduto() {
        // Uses the same product conditions as the group query, but joins PRODUTO directly because
        // subgroups are the base table. The ordinals tie the SQL to the enum order.
        if(isExisteProduto()) {
            return " INNER JOIN PRODUTO P ON ("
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
        setGrupo(null);
        setExisteProduto(false);
    }

    public Integer getGrupo () {return mGrupo;}

    public void setGrupo(Integer grupo) {
        this.mGrupo = grupo;
    }

    public boolean isExisteProduto() {
        return mExisteProduto;
    }

    public void setExisteProduto(boolean existeProduto) {
        this.mExisteProduto = existeProduto;
    }


}

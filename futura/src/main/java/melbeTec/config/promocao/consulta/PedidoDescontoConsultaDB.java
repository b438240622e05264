/*
 * Builds the query over pedido_desconto for discounts in force now. The overridden hooks supply
 * the select, the where filter, the ordering and the row limit. The filter keeps active rows whose
 * period covers the current time or has no dates. When a discount genre is set, it narrows rows by
 * type and by whether they are tied to a product, and it also fixes the ordering. When a promotion
 * is loaded, the filter keeps only that promotion's rows. Company and promotion are set by code:
 * the matching record is loaded from the database, and an inactive one is rejected.
 */
package melbeTec.config.promocao.consulta;

import android.util.Log;

import bindroid.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDadosUtil;
import futura.android.basedados.br.sistema.BaseConsulta;

import melbeTec.config.promocao.PedidoDesconto;
import melbeTec.config.promocao.PedidoPromocao;
import melbeTec.model.geral.CadastroLoockup;
import melbeTec.model.geral.ParametrosTipos;

import java.util.Calendar;

public class PedidoDescontoConsultaDB extends BaseConsulta {

    /**
     * Four kinds of discount that getFiltro and getOrdem tell apart; each kind maps to a fixed set
     * of PedidoDescontoTipo ordinals.
     */
    public enum PedidoDescontoGenero {
        GLOBAL_VARIEDADE,
        GLOBAL,
        PRODUTO,
        MULTIPRODUTO
    }

    /**
     * Zero by default and returned unchanged by getLimit.
     */
    private int limit = 0;
    /**
     * Used by getOrdem only while no genre is set.
     */
    private String ordem = "";

    protected TrackableField<CadastroLoockup> Empresa = new TrackableField<CadastroLoockup>(new CadastroLoockup());
    protected TrackableField<PedidoPromocao> Promocao = new TrackableField<PedidoPromocao>(new PedidoPromocao());
    /**
     * Null until setGeneroDesconto is called; while null, there is no narrowing by type or
     * product, and the ordering comes from setOrdem.
     */
    private PedidoDescontoGenero GeneroDesconto = null;

    @Override
    protected String getFiltro() {
        String Sql = "";

        // descontos vigentes na data atual ou sem período definido
        Sql = BaseDadosUtil.SetFiltro("(data_inicio is null) and (data_final is null))", BaseDadosUtil.SetFiltroData("data_final", BaseDadosUtil.SetFiltroData("((data_inicio", Sql, Calendar.getInstance().getTime(), BaseDadosUtil.FiltroDataTipo.MENOR_OU_IGUAL), Calendar.getInstance().getTime(), BaseDadosUtil.FiltroDataTipo.MAIOR_OU_IGUAL) + ")", true);
        // PRODUTO keeps rows with a product, except the e-commerce percentage type. The other
        // three genres keep only rows without a product and with their own list of types. This
        // relies on the tipo column holding the PedidoDescontoTipo ordinal.
        if (GeneroDesconto != null) {
            switch (GeneroDesconto) {
                case PRODUTO:
                    Sql = BaseDadosUtil.SetFiltro("fk_produto is not null", Sql);
                    Sql = BaseDadosUtil.SetFiltroIntegerNotIn("tipo", Sql, new Integer[] {ParametrosTipos.PedidoDescontoTipo.PercentualDescontoEcommerce.ordinal()});
                    break;
                case GLOBAL:
                    Sql = BaseDadosUtil.SetFiltroIntegerIn("tipo", Sql, new Integer[] {ParametrosTipos.PedidoDescontoTipo.AcimaXDescontoY.ordinal(), ParametrosTipos.PedidoDescontoTipo.AcimaXtrocaTabela.ordinal()});
                    Sql = BaseDadosUtil.SetFiltro("fk_produto is null", Sql);
                    break;
                case GLOBAL_VARIEDADE:
                    Sql = BaseDadosUtil.SetFiltroIntegerIn("tipo", Sql, new Integer[] {ParametrosTipos.PedidoDescontoTipo.XQtdProdutosTrocaTabela.ordinal(), ParametrosTipos.PedidoDescontoTipo.VariedadeProdutosXTrocaTabela.ordinal(), ParametrosTipos.PedidoDescontoTipo.XValorTrocaTabela.ordinal()});
                    Sql = BaseDadosUtil.SetFiltro("fk_produto is null", Sql);
                    break;
                case MULTIPRODUTO:
                    Sql = BaseDadosUtil.SetFiltroIntegerIn("tipo", Sql, new Integer[] {ParametrosTipos.PedidoDescontoTipo.MultiProduto_DescontoXAcimaDeYProdutos.ordinal()});
                    Sql = BaseDadosUtil.SetFiltro("fk_produto is null", Sql);
                    break;
            }
        }
        // Status is compared with the ordinal of Ativo, so reordering that enum changes which rows
        // match.
        Sql = BaseDadosUtil.SetFiltroInteger("status", Sql, PedidoDesconto.PedidoDescontoStatus.Ativo.ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        // getPromocaoInteger is null when no promotion is loaded or its id is 0, and then the
        // promotion filter is skipped.
        if (getPromocaoInteger() != null) {
            Sql = BaseDadosUtil.SetFiltroInteger("fk_pedido_promocao", Sql, Promocao.get().getId(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }
        return Sql;
    }

    @Override
    protected String getOrdem() {
        // Every genre returns its own order, including the empty one for GLOBAL and MULTIPRODUTO,
        // so a value from setOrdem applies only when no genre is set. For example, with PRODUTO
        // the rows sort by tipo, then by trtb_quantidade with the highest first, then by
        // acimax_quantidade with the highest first.
        if (GeneroDesconto != null) {
            switch (GeneroDesconto) {
                case PRODUTO:
                    return " tipo, trtb_quantidade desc, acimax_quantidade desc ";
                case GLOBAL:
                    return "";
                case GLOBAL_VARIEDADE:
                    return " tipo, quantidade_variedade";
                case MULTIPRODUTO:
                    return "";
            }
        }
        return ordem;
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
        return "select * from pedido_desconto ";
    }

    @Override
    protected int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    // get e set dos parametros
    public void setOrdem(String ordem) {
        this.ordem = ordem;
    }

    /**
     * Returns null both when there is no lookup and when its id is 0, so 0 means no company.
     */
    public Integer getEmpresaInteger() {
        if (Empresa.get() != null) {
            if (Empresa.get().getId() != 0) {
                return Empresa.get().getId();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public CadastroLoockup getEmpresa() {
        return Empresa.get();
    }

    /**
     * A non-zero code loads the company. The record must be flagged as a company and have ATIVO
     * status; otherwise the lookup is emptied with LoadDB(0) and empresa_nao_encontrada is thrown.
     * A null or 0 code only empties the lookup. Any exception is logged, then rethrown unless the
     * code is 0.
     */
    public void setEmpresaInteger(Integer Codigo) throws Exception {
        try {
            if ((Codigo != null) && (Codigo != 0)) {
                if (Empresa.get().LoadDB(Codigo)) {
                    if ((Empresa.get().getChk_empresa()) && (Empresa.get().getStatus() == TiposCadastro.CadastroStatus.ATIVO)) {
                    } else {
                        Empresa.get().LoadDB(0);

                        throw new ExceptionRes(R.string.empresa_nao_encontrada);
                    }
                } else {
                    // When the load itself fails, the lookup is not reset before throwing.
                    throw new ExceptionRes(R.string.empresa_nao_encontrada);
                }
            } else {
                Empresa.get().LoadDB(0);
            }
        } catch (Exception e) {
            Log.e("[DescontoConsultaDB]", "[LoadEmpresa]", e);
            if (Codigo != 0) {
                throw e;
            }
        }
    }

    /**
     * Same rule as getEmpresaInteger: a missing promotion or id 0 gives null, which getFiltro
     * reads as no promotion filter.
     */
    public Integer getPromocaoInteger() {
        if (Promocao.get() != null) {
            if (Promocao.get().getId() != 0) {
                return Promocao.get().getId();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public PedidoPromocao getPromocao() {
        return Promocao.get();
    }

    /**
     * Follows the company setter, but a loaded promotion only has to be Ativo. On rejection, the
     * lookup is emptied and promocao_nao_encontrada is thrown. A failed load throws without
     * resetting the lookup.
     */
    public void setPromocaoInteger(Integer Codigo) throws Exception {
        try {
            if ((Codigo != null) && (Codigo != 0)) {
                if (Promocao.get().LoadDB(Codigo)) {
                    if (Promocao.get().getStatus() == PedidoPromocao.PedidoPromocaoStatus.Ativo) {
                    } else {
                        Promocao.get().LoadDB(0);
                        throw new ExceptionRes(R.string.promocao_nao_encontrada);
                    }
                } else {
                    throw new ExceptionRes(R.string.promocao_nao_encontrada);
                }
            } else {
                Promocao.get().LoadDB(0);
            }
        } catch (Exception e) {
            Log.e("[DescontoConsultaDB]", "[LoadPromocao]", e);
            if (Codigo != 0) {
                throw e;
            }
        }
    }

    /**
     * Takes effect on the next call to getFiltro and getOrdem.
     */
    public void setGeneroDesconto(PedidoDescontoGenero generoDesconto) {
        GeneroDesconto = generoDesconto;
    }
}

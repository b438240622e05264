/*
 * Queries pedido_promocao for active promotions whose period covers the current time or is
 * undefined. The query can be narrowed to one company and to one promotion id. The company is set
 * by code and accepted only if it is an active company; the id is set directly, with 0 or null
 * meaning no id. limpaFiltro resets both, so only the date and status filters remain.
 */
package melbeTec.config.promocao.consulta;

import android.util.Log;

import bindroid.trackable.TrackableField;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.lib.tipo.TiposCadastro;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDadosUtil;
import futura.android.basedados.br.sistema.BaseConsulta;

import melbeTec.config.promocao.PedidoPromocao;
import melbeTec.model.geral.CadastroLoockup;

import java.util.Calendar;

public class PedidoPromocaoConsultaDB extends BaseConsulta {
    protected TrackableField<CadastroLoockup> Empresa = new TrackableField<CadastroLoockup>(new CadastroLoockup());

    /**
     * 0 stands for no id; getId turns 0 or null into null so the _id filter is skipped.
     */
    protected TrackableField<Integer> Id = new TrackableField<Integer>(0);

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

    /**
     * A non-zero code must load a company flagged as such with ATIVO status; otherwise the lookup
     * is emptied (only when the record was found) and empresa_nao_encontrada is thrown. Errors are
     * logged and rethrown only for a non-null, non-zero code, so the clear in limpaFiltro does not
     * throw.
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
                    throw new ExceptionRes(R.string.empresa_nao_encontrada);
                }
            } else {
                Empresa.get().LoadDB(0);
            }
        } catch (Exception e) {
            Log.e("[PedidoConsultaDB]", "[LoadEmpresa]", e);
            if ((Codigo != null) && (Codigo != 0)) {
                throw e;
            }
        }
    }

    public Integer getId() {
        // equals(0) compares with a boxed Integer, so a stored 0 counts as unset.
        if ((Id.get() != null) && (!Id.get().equals(0))) {
            return Id.get();
        } else {
            return null;
        }
    }

    public void setId(Integer Id) {
        this.Id.set(Id);
    }

    @Override
    protected String getFiltro() {
        String Sql = "";

        // promoções vigentes na data atual ou sem período definido
        Sql = BaseDadosUtil.SetFiltro("(data_inicial is null) and (data_final is null))", BaseDadosUtil.SetFiltroData("data_final", BaseDadosUtil.SetFiltroData("((data_inicial", null, Calendar.getInstance().getTime(), BaseDadosUtil.FiltroDataTipo.MENOR_OU_IGUAL), Calendar.getInstance().getTime(), BaseDadosUtil.FiltroDataTipo.MAIOR_OU_IGUAL) + ")", true);
        // Status is compared with the ordinal of PedidoPromocaoStatus.Ativo.
        Sql = BaseDadosUtil.SetFiltroInteger("status", Sql, PedidoPromocao.PedidoPromocaoStatus.Ativo.ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        // Uses the loaded lookup's id; when no company is loaded or its id is 0, no company filter
        // is added.
        if (getEmpresaInteger() != null) {
            Sql = BaseDadosUtil.SetFiltroInteger("fk_empresa", Sql, getEmpresaInteger(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }
        if (getId() != null) {
            Sql = BaseDadosUtil.SetFiltroInteger("_id", Sql, getId(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
        }

        return Sql;
    }

    @Override
    protected String getOrdem() {
        // A fixed order by _id, then start date, then end date, whatever filters are set.
        return " _id, data_inicial, data_final ";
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
        try {
            // Loading 0 empties the company lookup, so later queries drop the fk_empresa filter;
            // the id filter is cleared too. Any failure here is only printed.
            setId(0);
            setEmpresaInteger(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected String getSQL() {
        return " Select * from pedido_promocao ";
    }
}

/*
 * Counts products whose data_cadastro falls in a date range and exposes the count as TOTAL_PRODUTO
 * through BaseConsulta. DataIni and DataFim start as null, which leaves the filter empty. The
 * setters replace null with defaults, so after limpaFiltro the range runs from
 * FuncoesUteis.getDateRetroativo(30) to FuncoesUteis.getCurrentDate(). Static helpers compute the
 * first and last day of the current and the previous month.
 */
package melbeTec.bd.produto;

import android.util.Log;

import bindroid.trackable.TrackableField;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.basedados.br.sistema.BaseConsulta;
import futura.android.util.br.FuncoesUteis;

import java.util.Calendar;
import java.util.Date;

public class ProdutosNovosConsultaDB extends BaseConsulta {

	protected TrackableField<Date> DataIni = new TrackableField<Date>(null);
	protected TrackableField<Date> DataFim = new TrackableField<Date>(null);

	@Override
	protected String getFiltro() {

		String filtro = "";

		// Each bound is added only when set, with >= for the start and <= for the end, and each is
		// merged into filtro by BaseDadosUtil.SetFiltroData.
		if (getDataIni() != null) {
			filtro = BaseDadosUtil.SetFiltroData("p.data_cadastro",
					filtro, getDataIni(),
					BaseDadosUtil.FiltroDataTipo.MAIOR_OU_IGUAL);
		}

		if (getDataFim() != null) {
			filtro = BaseDadosUtil.SetFiltroData("p.data_cadastro",
					filtro, getDataFim(),
					BaseDadosUtil.FiltroDataTipo.MENOR_OU_IGUAL);
		}

		Log.d("CONSULTA", filtro);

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
	protected String getSQL() {

		// The query returns a single aggregate row; getOrdem returns an empty string and
		// getGroupBy returns null.
		String sql = "select " + " count(p._ID)"
				+ " AS TOTAL_PRODUTO " + " from PRODUTO p ";

		return sql;
	}

	@Override
	public void limpaFiltro() {
		// Any exception from the setters is logged and swallowed.
		try {
			setDataIni(null);
			setDataFim(null);
		} catch (Exception e) {
			Log.e("[ProdutosNovosConsultaDB]", "[limpaFiltro()]", e);
		}
	}

	@Override
	protected String getOrdem() {

		return "";
	}

	public Date getDataIni() {
        return DataIni.get();
	}

	public void setDataIni(Date dataIni) {
        // A null argument is never stored; the date from getDateRetroativo(30) is stored instead.
        if(dataIni == null) {
            DataIni.set(FuncoesUteis.getDateRetroativo(30));
        } else {
            DataIni.set(dataIni);
        }
        
	}

	public Date getDataFim() {
        return DataFim.get();
	}

	public void setDataFim(Date dataFim) {
        if(dataFim == null) {
            // A null argument is replaced by FuncoesUteis.getCurrentDate().
            DataFim.set(FuncoesUteis.getCurrentDate());
        } else {
            DataFim.set(dataFim);
        }
	}

	/**
	 * Retorna o primeiro dia do mês atual
	 */
	public static Date getPrimeiroDiaMesAtual() {
		// Only the day of month changes. The time of day stays at the current time, so the result
		// is not midnight.
		Calendar calendario = Calendar.getInstance();
		calendario.set(Calendar.DAY_OF_MONTH, 1);
		return calendario.getTime();
	}

	/**
	 * Retorna o Último dia do mês atual
	 */
	public static Date getUltimoDiaMesAtual() {
		Calendar calendario = Calendar.getInstance();
		int ultimoDia = calendario.getActualMaximum(Calendar.DAY_OF_MONTH);
		calendario.set(Calendar.DAY_OF_MONTH, ultimoDia);
		return calendario.getTime();
	}

	/**
	 * Retorna o primeiro dia do mês anterior
	 */
	public static Date getPrimeiroDiaMesAnterior() {
		Calendar calendario = Calendar.getInstance();
		// The month moves back before day 1 is set. Calendar clamps an out-of-range day, so from
		// the 31st into a 30-day previous month it lands on the 30th, and setting day 1 then gives
		// the first.
		calendario.add(Calendar.MONTH, -1);
		calendario.set(Calendar.DAY_OF_MONTH, 1);
		return calendario.getTime();
	}

	/**
	 * Retorna o Último dia do mês anterior
	 */
	public static Date getUltimoDiaMesAnterior() {
		Calendar calendario = Calendar.getInstance();
		calendario.add(Calendar.MONTH, -1);
		// getActualMaximum is read after moving back, so a 28-day previous month yields 28 even
		// when today is the 31st.
		int ultimoDia = calendario.getActualMaximum(Calendar.DAY_OF_MONTH);
		calendario.set(Calendar.DAY_OF_MONTH, ultimoDia);
		return calendario.getTime();
	}
}

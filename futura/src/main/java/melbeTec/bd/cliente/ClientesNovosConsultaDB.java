/*
 * Counts customer rows in cadastro, meaning rows with chk_cliente = 'S', optionally limited to a
 * registration-date range. The range is held in two TrackableFields. Their setters turn null into
 * defaults: the start becomes FuncoesUteis.getDateRetroativo(30) and the end becomes the current
 * date. As a result, limpaFiltro resets the range to those defaults instead of removing it. The
 * static helpers return the first and last day of the current and previous month for callers that
 * need month ranges.
 */
package melbeTec.bd.cliente;

import android.util.Log;

import bindroid.trackable.TrackableField;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.basedados.br.sistema.BaseConsulta;
import futura.android.util.br.FuncoesUteis;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ClientesNovosConsultaDB  extends BaseConsulta{

	private static final String TAG = "[ClientesNovosConsultaDB]";
	
	protected TrackableField<Date> DataIni = new TrackableField<Date>(null);
	protected TrackableField<Date> DataFim = new TrackableField<Date>(null);

	@Override
	protected String getFiltro() {
		String filtroRetorno = BaseDadosUtil.SetFiltro("c.chk_cliente ='S'","");
			
		// Both fields start as null, so no date condition is applied until both setters have run.
		if(getDataIni()!=null && getDataFim() != null){
			// Locale.US keeps the formatted digits and separators in plain ASCII so they compare
			// correctly as SQL date strings.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);			
			String dataIni = simpleDateFormat.format(getDataIni());
			String dataFim = simpleDateFormat.format(getDataFim());
			// The Java literal '\\' is one backslash in SQL. Stored dates written with backslash
			// separators become dash-separated, so DATE() can parse them.
			String replace = "REPLACE(c.data_cadastro, '\\', '-')";
			// Both bounds are inclusive and are compared on the date part only, so a row
			// registered on dataFim itself is counted.
			filtroRetorno = BaseDadosUtil.SetFiltro("DATE(" + replace + ") >= '"+dataIni+"'",filtroRetorno);
			filtroRetorno = BaseDadosUtil.SetFiltro("DATE(" + replace + ") <= '"+dataFim+"'",filtroRetorno);
		}
		Log.d("CONSULTA",filtroRetorno);
		return filtroRetorno;	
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
		return "";
	}
	
	
	@Override
	protected String getSQL() {
	    // The query returns a single aggregate row, which is why grouping and ordering are not
	    // used.
	    final String sql = "select " +
                " count(c._ID) AS TOTAL_CLIENTE  " +
                "from cadastro c ";

		return sql;
	}

	@Override
	public void limpaFiltro() {
		try{
			setDataIni(null);
			setDataFim(null);
			
		}catch (Exception e) {
			Log.e(TAG,"[limpaFiltro()]", e);			
		}
		
	}
	
	public Date getDataIni() {
		return DataIni.get();
	}

	public void setDataIni(Date dataIni) {
        if(dataIni==null){
            // A null start is replaced by the default, so DataIni is never null after this setter
            // runs.
            dataIni = FuncoesUteis.getDateRetroativo(30);
            DataIni.set(dataIni);
        }else{
            DataIni.set(dataIni);
        }
	}

	public Date getDataFim() {
		return DataFim.get();
	}

	public void setDataFim(Date dataFim) {
        if(dataFim==null){
            dataFim = FuncoesUteis.getCurrentDate();
            DataFim.set(dataFim);
        }else{
            DataFim.set(dataFim);
        }		
	}

    /**
     * Devolve data do primeiro dia do mes atual
     */
    public static Date getPrimeiroDiaMesAtual() {
        Calendar calendario = Calendar.getInstance();
        // Only the day changes, so the result keeps the current time of day.
        calendario.set(Calendar.DAY_OF_MONTH, 1);
        return calendario.getTime();
    }

    /**
     * Devolve data do ultimo dia do mes atual
     */
    public static Date getUltimoDiaMesAtual() {
        Calendar calendario = Calendar.getInstance();
        // getActualMaximum follows the real month length, for example 30 in April or 29 in a
        // leap-year February.
        calendario.set(Calendar.DAY_OF_MONTH, calendario.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendario.getTime();
    }
    
    /**
     * Devolve data do primeiro dia do mes anterior
     */
    public static Date getPrimeiroDiaMesAnterior() {
    	Calendar c = Calendar.getInstance();
        // The month is moved back first and the day is set afterwards. Going back from March 31
        // clamps to the end of February, and setting the day then gives day 1 regardless.
        c.add(Calendar.MONTH, - 1);
        c.set(Calendar.DATE, 1);
        return c.getTime();
    }
    
    /**
     * Devolve data do ultimo dia do mes anterior
     */
    public static Date getUltimoDiaMesAnterior() {
    	Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, - 1);
        // The maximum is read after moving back, so it is the length of the previous month rather
        // than the current one.
        c.set(Calendar.DATE, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }
	
}

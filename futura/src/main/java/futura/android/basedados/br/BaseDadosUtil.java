/*
 * Builds a filter string one condition at a time. Each SetFiltro* method formats one condition and
 * hands it to SetFiltro, which appends it to the text so far. Calls are chained by passing the
 * previous result back in as filtro. The result is a bare condition list that can follow a where.
 */
package futura.android.basedados.br;

import android.text.TextUtils;

import futura.android.util.br.Formatadores;

import java.util.Date;

/**
 * Builds the text of a where clause one condition at a time. A null or empty filtro starts a new
 * filter; otherwise the condition is joined to it with "and" (or with "or" when asked). Values are
 * typed (Integer, Date), so they are written into the text as literals.
 */
public class BaseDadosUtil {

    public enum FiltroIntegerTipo {
        IGUAL
    }

    public enum FiltroDataTipo {
        MAIOR_OU_IGUAL,
        MENOR_OU_IGUAL
    }

    public static String SetFiltro(String condicao, String filtro) {
        return SetFiltro(condicao, filtro, false);
    }

    /**
     * Nothing is bracketed here: callers that mix "or" with "and" pass their own brackets.
     */
    public static String SetFiltro(String condicao, String filtro, boolean or) {
        if (filtro == null || filtro.trim().equals(""))
            return condicao;

        // For example, filtro "a = 1" and condicao "b = 2" give "a = 1 and b = 2", or "a = 1 or b
        // = 2" with or. condicao itself is never checked for being empty.
        return filtro + (or ? " or " : " and ") + condicao;
    }

    public static String SetFiltroInteger(String campo, String filtro, Integer valor, FiltroIntegerTipo tipo) {
        switch (tipo) {
            case IGUAL:
            default:
                // For example, campo status with valor 0 gives status = 0.
                return SetFiltro(campo + " = " + valor, filtro);
        }
    }

    public static String SetFiltroIntegerIn(String campo, String filtro, Integer[] valores) {
        // TextUtils.join puts ", " between the elements, so {1, 2} gives campo in (1, 2).
        return SetFiltro(campo + " in (" + TextUtils.join(", ", valores) + ")", filtro);
    }

    public static String SetFiltroIntegerNotIn(String campo, String filtro, Integer[] valores) {
        return SetFiltro(campo + " not in (" + TextUtils.join(", ", valores) + ")", filtro);
    }

    /**
     * Compares whole days as text, the way Formatadores.formataDataSqlite writes dates
     * (yyyy\MM\dd). A column that also holds the time (yyyy\MM\dd HH:mm:ss) is still inside the
     * day it falls on.
     */
    public static String SetFiltroData(String campo, String filtro, Date data, FiltroDataTipo tipo) {
        String dia = Formatadores.getInstance().formataDataSqlite(data);
        switch (tipo) {
            case MAIOR_OU_IGUAL:
                // Start of day: any text for that day, with or without a time, sorts at or after
                // the bare date.
                return SetFiltro(campo + " >= '" + dia + "'", filtro);
            case MENOR_OU_IGUAL:
            default:
                // End of day: a value with a time on that day sorts after the bare date. Appending
                // 23:59:59 keeps such values, which would be lost with <= dia alone.
                return SetFiltro(campo + " <= '" + dia + " 23:59:59'", filtro);
        }
    }
}

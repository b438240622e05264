/*
 * Formats numbers for display with the app's locale from FuncoesUteis.
 */
package melbeTec.utils;

import futura.android.util.br.FuncoesUteis;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class GenericUtils {

    /**
     * A quantity with up to three decimals and no trailing zeros (2 -> "2", 1.5 -> "1,5").
     */
    public static String formatarQuantidade(float pQuantidade) {
        // Grouping and decimal marks follow FuncoesUteis.getLocale, and a new DecimalFormat is
        // built per call, so no formatter instance is shared between callers.
        return new DecimalFormat("#,##0.###", DecimalFormatSymbols.getInstance(FuncoesUteis.getLocale())).format(pQuantidade);
    }
}

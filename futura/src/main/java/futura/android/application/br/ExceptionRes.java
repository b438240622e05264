/*
 * The message comes from FuncoesUteis.getString, so Aplicacao's context must exist when the
 * exception is built.
 */
package futura.android.application.br;

import futura.android.util.br.FuncoesUteis;

/**
 * An exception whose message is a string resource, with an optional detail after it.
 */
public class ExceptionRes extends Exception {

    public ExceptionRes(int res) {
        super(FuncoesUteis.getString(res));
    }

    public ExceptionRes(int res, String detail) {
        // A single space joins the resource text and the detail.
        super(FuncoesUteis.getString(res) + " " + detail);
    }
}

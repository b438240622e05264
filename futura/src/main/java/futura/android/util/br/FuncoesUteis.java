/*
 * Stateless static helpers used by controls, dialogs and queries. Helpers that take no context,
 * such as getString and the message formatters built on it, reach resources through
 * Aplicacao.getContext. They therefore work only after the Application has been created. The rest
 * take the activity or context they need, and dates come from the device clock in the default time
 * zone.
 */
package futura.android.util.br;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import futura.android.application.br.Aplicacao;
import futura.android.br.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the controls, dialogs and queries.
 */
public class FuncoesUteis {

    /**
     * pt-BR symbols: a comma as the decimal separator and a dot for grouping.
     */
    private static final Locale LOCALE = new Locale("pt", "BR");

    public static String getString(int res) {
        return Aplicacao.getContext().getString(res);
    }

    public static Locale getLocale() {
        return LOCALE;
    }

    public static DecimalFormat getDecimalFormat() {
        // Builds a new instance on each call, so callers never share one mutable DecimalFormat.
        // For example, 1234.5 formats as 1.234,50.
        return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(LOCALE));
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Multiplies by the display density, so 16 dp on a density of 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Enables or disables the view and, for a group, every view inside it.
     */
    public static void SetEnableAllItens(View view, Boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Recurses to any depth. Each group is set before its children.
                SetEnableAllItens(group.getChildAt(i), enable);
            }
        }
    }

    public static Drawable getDrawable(Context context, int res) {
        return ContextCompat.getDrawable(context, res);
    }

    public static Drawable getDrawableFromAttr(Context context, int attr) {
        // Resolves the attribute against the context's theme. The drawable is taken out before
        // recycle returns the TypedArray, and it is null when the theme does not set the
        // attribute.
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        return drawable;
    }

    /**
     * Now, less the given number of days.
     */
    public static Date getDateRetroativo(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls across month and year bounds, so 1 March less 2 days lands in late
        // February. The time of day is kept.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    public static Date getCurrentDate() {
        return Calendar.getInstance().getTime();
    }

    public static void exibirTeclado(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // requestFocus runs first because showSoftInput acts on the focused view. SHOW_IMPLICIT is
        // a request the system may decline.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Whole hours from fim back to inicio: positive when inicio is later than fim.
     */
    public static long getDiferencaHora(Date inicio, Date fim) {
        // Integer division truncates toward zero, so 90 minutes gives 1 and -90 minutes gives -1.
        return (inicio.getTime() - fim.getTime()) / (60 * 60 * 1000);
    }

    public static String getExceptionMessage(Exception e) {
        // When there is no message, falls back to toString, which includes at least the
        // exception's class name.
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    public static String formatErro(int res, Exception e) {
        // Returns the resource text, a line break, then the exception message or its fallback.
        return getString(res) + "\n" + getExceptionMessage(e);
    }

    public static String formatDoisPontos(int res, String valor) {
        // For example, resource text X with valor 10 gives "X: 10".
        return getString(res) + ": " + valor;
    }

    public static void Confirmacao(int titulo, String mensagem, Activity activity,
                                   DialogInterface.OnClickListener sim, DialogInterface.OnClickListener nao) {
        // Either listener may be null, and the button then just closes the dialog. The call
        // returns before the person answers.
        new AlertDialog.Builder(activity)
                .setTitle(titulo)
                .setMessage(mensagem)
                .setPositiveButton(R.string.confirmar, sim)
                .setNegativeButton(R.string.cancelar, nao)
                .show();
    }
}

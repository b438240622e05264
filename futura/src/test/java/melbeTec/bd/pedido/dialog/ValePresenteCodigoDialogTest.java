/*
 * Drives ValePresenteCodigoDialog under Robolectric. setUp opens it on a plain AppCompatActivity
 * with a callback that records the code, the date and the number of calls; the tests then type or
 * pick values and press buttons. After every show or click, the main looper is run so the queued
 * work happens before the assertions. The tests cover: Enter in the code field confirms with a
 * date 360 days ahead; an empty code warns; a past date is refused while today and later dates are
 * accepted; a second show on the same activity opens nothing new.
 */
package melbeTec.bd.pedido.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import futura.android.br.R;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.GetlookupDate;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ValePresenteCodigoDialogTest {

    private AppCompatActivity activity;
    private AlertDialog dialog;
    private String codigo;
    private Date data;
    /**
     * Counts callback calls, so a test can prove the callback ran exactly once, or never.
     */
    private int chamadas;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        ValePresenteCodigoDialog.show(activity, 1, "Vale", (c, d) -> {
            codigo = c;
            data = d;
            chamadas++;
        });
        // The dialog is taken as the latest one only after the looper has run the work that show
        // queued.
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void codigoComEnterDaValidadePadraoDe360Dias() {
        codigo().setText("VP-123");
        // A full Enter press, down then up, with no button click, is expected to confirm the
        // dialog and close it.
        codigo().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        codigo().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        assertEquals(1, chamadas);
        assertEquals("VP-123", codigo);
        // 360 days times 86,400,000 ms per day is 31,104,000,000 ms. This is beyond the int range,
        // which is why 360L keeps the product in long. The 60-second tolerance covers the time
        // between the dialog computing its date and this line.
        long esperado = System.currentTimeMillis() + 360L * 86400000;
        assertTrue(Math.abs(data.getTime() - esperado) < 60000);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void codigoVazioAvisaENaoChama() {
        clicar(dialog, DialogInterface.BUTTON_POSITIVE);

        // The warning opens as a new dialog over the code dialog, so mensagem reads it through
        // getLatestDialog.
        assertEquals(FuncoesUteis.getString(R.string.informe_codigo_vale_presente), mensagem());
        assertEquals(0, chamadas);
    }

    @Test
    public void dataPassadaRecusadaHojeEFuturaAceitas() {
        DateFormat curta = DateFormat.getDateInstance(DateFormat.SHORT, FuncoesUteis.getLocale());

        escolherData(-1);
        assertEquals(FuncoesUteis.getString(R.string.data_validade_menor_hoje), mensagem());
        // After a refused date the field stays empty rather than keeping the picked value.
        assertEquals("", dataView().getEditTextText());

        Date hoje = escolherData(0);
        assertEquals(curta.format(hoje), dataView().getEditTextText());

        Date futura = escolherData(30);
        assertEquals(curta.format(futura), dataView().getEditTextText());

        codigo().setText("VP-9");
        clicar(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("VP-9", codigo);
        // Only the short date is compared, since the picker sets no time of day to match.
        assertEquals(curta.format(futura), curta.format(data));
    }

    @Test
    public void segundoShowNaMesmaActivityNaoAbreOutro() throws Exception {
        ValePresenteCodigoDialog.show(activity, 1, "Vale", (c, d) -> chamadas++);
        idle();
        // The same dialog is still the latest, so the second show created none.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    /**
     * Opens the picker by clicking the date field and sets the date the given number of days from
     * today (negative is the past). It confirms the picker and returns that date. Calendar.add
     * rolls over month and year; for example, -1 on the 1st gives the last day of the previous
     * month.
     */
    private Date escolherData(int dias) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dias);
        dataView().performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        clicar(picker, DialogInterface.BUTTON_POSITIVE);
        return c.getTime();
    }

    /**
     * The code dialog is an appcompat AlertDialog, while DatePickerDialog extends the framework
     * android.app.AlertDialog, so both kinds are handled. Any other Dialog would fail the cast.
     */
    private static void clicar(Dialog d, int botao) {
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(botao) : ((android.app.AlertDialog) d).getButton(botao)).performClick();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String mensagem() {
        Dialog d = ShadowDialog.getLatestDialog();
        // android.R.id.message is the message view of a standard alert dialog. A latest dialog
        // without one makes findViewById return null.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private EditText codigo() {
        return dialog.findViewById(R.id.DialogCodigoValePresente_EdCodigo);
    }

    private GetlookupDate dataView() {
        return dialog.findViewById(R.id.DialogCodigoValePresente_getlookupDateData);
    }
}

/*
 * Opens a DatePickerDialog at the given day and passes the day the person chooses to the listener
 * as a Date.
 */
package futura.android.consulta.dinamica.br;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker dialog. The chosen day comes back with the time of day at which it was chosen.
 */
public class DataConsultaView {

    public interface onResultDate {
        void OnSetDate(Date date);
    }

    /**
     * The month is zero-based, as Calendar and Date.getMonth count it.
     */
    public void Show(Activity activity, int ano, int mes, int dia, final onResultDate listener) {
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Calendar.getInstance starts at the current moment, and set replaces only the
                // year, month and day. The hour, minutes, seconds and milliseconds stay as they
                // are now.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                listener.OnSetDate(calendar.getTime());
            }
        }, ano, mes, dia);
        // Returns at once. The result arrives only through the listener, and cancelling the dialog
        // never calls it.
        dialog.show();
    }
}

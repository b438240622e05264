/*
 * Builds and shows an AlertDialog with an icon chosen by the type and an OK button that only
 * closes the dialog.
 */
package futura.android.mensage.br;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import futura.android.br.R;

/**
 * Shows a message to the person in a dialog with one OK button.
 */
public class MensagemView {

    public enum MensageTipo {
        AVISO, ERRO
    }

    public static void show(Activity activity, int mensagem, MensageTipo tipo) {
        // Resolves the resource through the activity, then shows it as text.
        show(activity, activity.getString(mensagem), tipo);
    }

    public static void show(Activity activity, String mensagem, MensageTipo tipo) {
        // Only ERRO gets the alert icon; every other type gets the info icon. show returns without
        // waiting for the person.
        new AlertDialog.Builder(activity)
                .setIcon(tipo == MensageTipo.ERRO ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info)
                .setMessage(mensagem)
                .setPositiveButton(R.string.Ok, null)
                .show();
    }
}

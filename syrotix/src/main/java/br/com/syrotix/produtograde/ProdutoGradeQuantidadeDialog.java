/*
 * Builds an AlertDialog around one numeric EditText prefilled with the current quantity. OK parses
 * the text and passes the number to the listener; Cancel does nothing.
 */
package br.com.syrotix.produtograde;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import futura.android.br.R;
import futura.android.mensage.br.MensagemView;

import java.math.BigDecimal;

/**
 * Asks for a typed quantity of one grid row. The value is handed back as typed, negative included:
 * the caller applies its own rules.
 */
public class ProdutoGradeQuantidadeDialog {

    public interface ProdutoGradeDialogListener {
        void onSetQuantidade(float pQuantidade);
    }

    public static void show(final Activity                   pActivity,
                            Integer                          pId,
                            String                           pDescricao,
                            float                            pQuantidade,
                            final ProdutoGradeDialogListener pListener)
    {
        final EditText lEditQuantidade = new EditText(pActivity);
        // A known id lets code outside find the field, as the grid's test does.
        lEditQuantidade.setId(android.R.id.edit);
        // The keyboard allows digits, a decimal separator and a minus sign.
        lEditQuantidade.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        lEditQuantidade.setHint(R.string.grade_quantidade);
        lEditQuantidade.setSelectAllOnFocus(true);
        // Going through BigDecimal prints the float without an exponent or trailing zeros: 2f
        // gives 2, 0.5f gives 0.5, and 10f gives 10 rather than 1E+1.
        lEditQuantidade.setText(new BigDecimal(Float.toString(pQuantidade)).stripTrailingZeros().toPlainString());

        new AlertDialog.Builder(pActivity)
                .setTitle(pDescricao)
                .setView(lEditQuantidade)
                .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface pDialog, int pWhich) {
                        // A comma is accepted as the decimal separator, so "0,5" becomes 0.5.
                        String lTexto = lEditQuantidade.getText().toString().trim().replace(',', '.');
                        try {
                            // Empty text counts as 0.
                            pListener.onSetQuantidade(lTexto.isEmpty() ? 0f : Float.parseFloat(lTexto));
                        } catch (NumberFormatException pE) {
                            // Unparseable text shows a warning and the listener is not called; OK
                            // closes the dialog either way.
                            MensagemView.show(pActivity, R.string.grade_quantidade_invalida, MensagemView.MensageTipo.AVISO);
                        }
                    }
                })
                .setNegativeButton(R.string.Cancelar, null)
                .show();
    }
}

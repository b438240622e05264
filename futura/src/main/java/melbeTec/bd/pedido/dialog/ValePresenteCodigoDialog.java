/*
 * Shows a modal dialog that asks for a gift voucher code and an optional validity date, then hands
 * both to a caller's listener. The static show method builds a new instance, and its constructor
 * inflates the layout, binds the Codigo and Data fields to the code box and the date lookup view,
 * and displays the dialog at once. Confirming with the OK button or the Enter key runs the same
 * handler. That handler requires a non-empty code, fills in a default date when none was picked,
 * dismisses the dialog and then calls the listener.
 */
package melbeTec.bd.pedido.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import bindroid.BindingMode;
import bindroid.converters.ToStringConverter;
import bindroid.trackable.TrackableField;
import bindroid.ui.EditTextTextPropertyString;
import bindroid.ui.GetLookupDateTextViewTextPropertyString;
import bindroid.ui.UiBinder;
import bindroid.utils.Property;

import br.com.syrotix.genericmodel.R;

import futura.android.consulta.dinamica.br.DataConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import java.text.DateFormat;
import java.util.Date;

public class ValePresenteCodigoDialog {


    /**
     * Receives the typed code and the validity date. It is called only after the dialog is
     * dismissed, and the date is never null by then because the OK handler fills in a default.
     */
    public interface ProdutoCodigoValePresenteListener {
        public void onSetCodigo(String codigo, Date data);
    }

    private final int mProdutoID;

    /**
     * UiBinder.bind refers to these holders by the strings "Codigo" and "Data", so those names
     * must stay in step with the bind calls.
     */
    private final TrackableField<String> Codigo = new TrackableField<>();
    private final TrackableField<Date> Data = new TrackableField<>();
    /**
     * Last dialog created; show checks it so it does not open a second dialog over a visible one
     * for the same activity.
     */
    private static ValePresenteCodigoDialog sInstance;
    private final Dialog mDialog;
    private final Activity mActivity;
    /**
     * Shared by the OK button and the Enter key handler, which passes a null dialog and 0. The
     * body uses only mDialog, so both paths behave the same.
     */
    final DialogInterface.OnClickListener mOnClickOk = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {

            if (mDialog.getCurrentFocus() != null) {
                mDialog.getCurrentFocus().clearFocus();
            }

            // With a null or empty code, a warning is shown and the handler returns without
            // dismissing or calling the listener.
            if (getCodigo() == null || getCodigo().equals("")) {
                MensagemView.show(mActivity, R.string.informe_codigo_vale_presente, MensagemView.MensageTipo.AVISO);
                return;
            }

            // Sem data informada, a validade padrão é de 360 dias
            if(getData() == null) {
                // 86400 s × 1000 ms × 360 = 31,104,000,000 ms after now. The L suffix keeps the
                // product in long arithmetic, because the result exceeds the int maximum of
                // 2,147,483,647.
                setData(new Date(System.currentTimeMillis() + (86400L * 1000 * 360)));
            }

            mDialog.dismiss();
            mListener.onSetCodigo(getCodigo(), getData());

        }
    };
    final DialogInterface.OnClickListener mOnClickCancelar = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            mDialog.dismiss();
        }
    };
    private final ProdutoCodigoValePresenteListener mListener;

    private ValePresenteCodigoDialog(Activity activity,
                                     int produtoID,
                                     String titulo,
                                     final ProdutoCodigoValePresenteListener listener) {
        mActivity = activity;
        mProdutoID = produtoID;
        mListener = listener;

        final View view = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_codigo_vale_presente, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(titulo);
        builder.setPositiveButton(R.string.Ok, mOnClickOk);
        builder.setNegativeButton(R.string.Cancelar, mOnClickCancelar);


        builder.setView(view);

        final EditText edCodigo = view.findViewById(R.id.DialogCodigoValePresente_EdCodigo);

        edCodigo.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter confirms only when the box already has text. The action runs on key down
                // and the event is consumed; key up, other keys and Enter on an empty box return
                // false and get normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && !((EditText) v).getText().toString().equalsIgnoreCase("")) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        mOnClickOk.onClick(null, 0);
                        return true;
                    }
                }
                return false;
            }
        });

        // Short date style in the locale from FuncoesUteis.getLocale(); ToStringConverter uses it
        // to render Data in the lookup view.
        DateFormat sdf = DateFormat.getDateInstance(DateFormat.SHORT, FuncoesUteis.getLocale());
        // The code is bound two-way, so typing updates Codigo. Data is bound one-way into the
        // lookup view and changes only through setData.
        UiBinder.bind(new EditTextTextPropertyString(edCodigo), this, "Codigo", BindingMode.TWO_WAY);
        UiBinder.bind(new GetLookupDateTextViewTextPropertyString(view.findViewById(R.id.DialogCodigoValePresente_getlookupDateData), Property.OnBlinding.FOCUS), this, "Data", BindingMode.ONE_WAY, new ToStringConverter(sdf));

        mDialog = builder.create();

        // When the dialog appears, the keyboard opens for the code box and the box starts empty.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                FuncoesUteis.exibirTeclado(mActivity, edCodigo);
                edCodigo.setText("");
            }
        });

        // Tapping the date view opens the date picker instead of editing text.
        view.findViewById(R.id.DialogCodigoValePresente_getlookupDateData).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData();
            }
        });

        // Building the object is enough to display the dialog, and show relies on this.
        mDialog.show();
    }

    /**
     * Opens a picker at today's date: getYear counts from 1900, so 1900 is added, and getMonth is
     * passed as the zero-based value Date gives. The picked date is stored only when
     * FuncoesUteis.getDiferencaHora(today, picked) is zero or less. Otherwise the
     * data_validade_menor_hoje warning is shown and Data keeps its value.
     */
    private void setData() {
        final Date data = new Date(System.currentTimeMillis());
        DataConsultaView dataValidade = new DataConsultaView();
        dataValidade.Show(mActivity, data.getYear() + 1900, data.getMonth(), data.getDate(), new DataConsultaView.onResultDate() {
            @Override
            public void OnSetDate(Date date) {
                long diff = FuncoesUteis.getDiferencaHora(data, date);
                if(diff <= 0) {
                    setData(date);
                } else {
                    MensagemView.show(mActivity, R.string.data_validade_menor_hoje, MensagemView.MensageTipo.AVISO);
                }
            }
        });
    }


    public static void show(Activity activity,
                            int produtoID,
                            String titulo,
                            ProdutoCodigoValePresenteListener listener) throws Exception {

        // Returns without creating anything only when the previous dialog is still showing and the
        // same non-null activity is passed. In every other case sInstance is replaced with a new
        // dialog that is already visible.
        if (sInstance != null && sInstance.mDialog != null && sInstance.mDialog.isShowing())
            if (activity != null && activity == sInstance.mActivity)
                return;

        sInstance = new ValePresenteCodigoDialog(activity, produtoID, titulo, listener);
    }


    public Date getData() {
        return Data.get();
    }

    public void setData(Date data) {
        this.Data.set(data);
    }

    public String getCodigo() {
        return Codigo.get();
    }

    public void setCodigo(String codigo) {
        this.Codigo.set(codigo);
    }

}

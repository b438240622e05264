/*
 * Checks UiBinder on views inflated from the dialog_codigo_vale_presente layout. A TWO_WAY binding
 * of an EditText to a String field copies in both directions; a ONE_WAY binding of a GetlookupDate
 * through ToStringConverter copies only from the model; and with OnBlinding.FOCUS a TWO_WAY date
 * binding writes to the model only when focus is lost. Each test builds a new Modelo and inflates
 * a new layout, so no binding carries over between tests.
 */
package bindroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import bindroid.converters.ToStringConverter;
import bindroid.trackable.TrackableField;
import bindroid.ui.EditTextTextPropertyString;
import bindroid.ui.GetLookupDateTextViewTextPropertyString;
import bindroid.ui.UiBinder;
import bindroid.utils.Property;

import futura.android.br.R;
import futura.android.util.br.customizacoes.GetlookupDate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiBinderTest {

    static class Modelo {
        /**
         * Nome starts as "a", which binding shows in the view at once; Data starts null, which the
         * date view shows as an empty text.
         */
        private final TrackableField<String> Nome = new TrackableField<>("a");
        private final TrackableField<Date> Data = new TrackableField<>();
    }

    /**
     * Wraps the application in AppTheme, so the layout is inflated with that theme's attributes.
     */
    private final Context context = new android.view.ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * One format serves both as the converter's format and for building expected dates, so the
     * texts and dates in the assertions match.
     */
    private final DateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

    @Test
    public void twoWayLevaOTextoAoModeloEOModeloAView() {
        Modelo m = new Modelo();
        EditText edit = layout().findViewById(R.id.DialogCodigoValePresente_EdCodigo);
        UiBinder.bind(new EditTextTextPropertyString(edit), m, "Nome", BindingMode.TWO_WAY);
        assertEquals("a", edit.getText().toString());

        // The model changes right after setText, with no focus change, in this plain EditText
        // binding.
        edit.setText("b");
        assertEquals("b", m.Nome.get());
        m.Nome.set("c");
        assertEquals("c", edit.getText().toString());
    }

    @Test
    public void oneWaySoDoModeloAViewPeloConversor() throws Exception {
        Modelo m = new Modelo();
        GetlookupDate view = layout().findViewById(R.id.DialogCodigoValePresente_getlookupDateData);
        UiBinder.bind(new GetLookupDateTextViewTextPropertyString(view, Property.OnBlinding.FOCUS), m, "Data",
                BindingMode.ONE_WAY, new ToStringConverter(formato));
        assertEquals("", view.getEditTextText());

        // A model change is written to the view as dd/MM/yyyy.
        m.Data.set(formato.parse("05/03/2030"));
        assertEquals("05/03/2030", view.getEditTextText());
        // Typed text plus a focus loss still leaves Data at the 2030 date, because ONE_WAY never
        // writes back.
        view.setEditTextText("01/01/2031");
        // Calls the focus listener directly to stand for the user leaving the field.
        view.getEditText().getOnFocusChangeListener().onFocusChange(view.getEditText(), false);
        assertEquals(formato.parse("05/03/2030"), m.Data.get());
    }

    @Test
    public void focusLevaAoModeloSoNaPerdaDoFoco() throws Exception {
        Modelo m = new Modelo();
        GetlookupDate view = layout().findViewById(R.id.DialogCodigoValePresente_getlookupDateData);
        UiBinder.bind(new GetLookupDateTextViewTextPropertyString(view, Property.OnBlinding.FOCUS), m, "Data",
                BindingMode.TWO_WAY, new ToStringConverter(formato));

        // Typing alone does not reach the model under FOCUS, so Data is still null until the focus
        // listener runs.
        view.setEditTextText("01/01/2031");
        assertNull(m.Data.get());
        view.getEditText().getOnFocusChangeListener().onFocusChange(view.getEditText(), false);
        assertEquals(formato.parse("01/01/2031"), m.Data.get());
    }

    private View layout() {
        return LayoutInflater.from(context).inflate(R.layout.dialog_codigo_vale_presente, null);
    }
}

/*
 * Binds the EditText inside a GetlookupDate through the same text property. The caller's mode is
 * passed on, so FOCUS reports only on focus loss.
 */
package bindroid.ui;

import bindroid.utils.Property;

import futura.android.util.br.customizacoes.GetlookupDate;

/**
 * The text shown in a GetlookupDate (its inner EditText).
 */
public class GetLookupDateTextViewTextPropertyString extends EditTextTextPropertyString {

    public GetLookupDateTextViewTextPropertyString(GetlookupDate getlookupDate, Property.OnBlinding onBlinding) {
        super(getlookupDate.getEditText(), onBlinding);
    }
}

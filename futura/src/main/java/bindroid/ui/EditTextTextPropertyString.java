/*
 * Adapts an EditText to Property<String>. get and set read and write its text. A listener chosen
 * at construction calls onViewChanged, so a TWO_WAY binding can copy the text into the model. Only
 * one of the two listeners is ever installed.
 */
package bindroid.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import bindroid.utils.Property;

/**
 * The text of an EditText. It reports each text change, or with FOCUS only the loss of focus.
 */
public class EditTextTextPropertyString extends Property<String> {

    private final EditText mEditText;

    public EditTextTextPropertyString(EditText editText) {
        // A null mode selects the per-change text watcher.
        this(editText, null);
    }

    /**
     * Protected so subclasses, such as the GetlookupDate one, can pass FOCUS.
     */
    protected EditTextTextPropertyString(EditText editText, Property.OnBlinding onBlinding) {
        mEditText = editText;
        if (onBlinding == Property.OnBlinding.FOCUS) {
            // setOnFocusChangeListener replaces any focus listener already on the view, whereas
            // the text watcher is added alongside any others.
            mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        onViewChanged();
                    }
                }
            });
        } else {
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Also fires for text written by set. In a TWO_WAY binding that text goes to
                    // the model, its observer writes the same text back, and set skips it, so the
                    // round trip ends there.
                    onViewChanged();
                }
            });
        }
    }

    @Override
    public String get() {
        return mEditText.getText().toString();
    }

    /**
     * Writes only a different text, so the cursor stays put and a binding does not echo back.
     */
    @Override
    public void set(String value) {
        // null is shown as empty text, the same as the converter gives for a null value.
        String text = value == null ? "" : value;
        if (!text.equals(get())) {
            mEditText.setText(text);
        }
    }
}

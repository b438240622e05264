/*
 * Numeric keypad, inflated from the keyboard_ponto layout, that types into whatever
 * InputConnection the caller hands it. Each digit button maps, through its view id, to a
 * one-character string committed at the cursor. The backspace button removes the selection or the
 * character before the cursor. Until setInputConnection is called, every click is ignored. The
 * confirm button only shows a toast; the IOnConfirm listener runs only when callButtonConfirm is
 * called from outside.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

import futura.android.br.R;

public class KeyBoard extends LinearLayout implements View.OnClickListener {

    public interface IOnConfirm {
        void onConfirm();
    }

    private CircleButton button1;
    private CircleButton button2;
    private CircleButton button3;
    private CircleButton button4;
    private CircleButton button5;
    private CircleButton button6;
    private CircleButton button7;
    private CircleButton button8;
    private CircleButton button9;
    private CircleButton button0;
    private CircleButton buttonEnter;
    private ImageButton buttonDelete;

    private SparseArray<String> keyValues = new SparseArray<>();
    private InputConnection inputConnection;
    private IOnConfirm mListener;

    /**
     * The one- and two-argument constructors chain here with defStyleAttr 0, so init runs once per
     * instance.
     */
    public KeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public KeyBoard(Context context) {
        this(context, null);
    }

    public KeyBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No button calls this; callers invoke it to fire the listener, and it does nothing while none
     * is set.
     */
    public void callButtonConfirm() {
        if (mListener != null) {
            mListener.onConfirm();
        }
    }

    public void setListener(IOnConfirm listener) {
        mListener = listener;
    }

    private void init(Context context, AttributeSet attr) {
        LayoutInflater.from(context).inflate(R.layout.keyboard_ponto, this, true);

        button1 = findViewById(R.id.button_1);
        button1.setOnClickListener(this);

        button2 = findViewById(R.id.button_2);
        button2.setOnClickListener(this);

        button3 = findViewById(R.id.button_3);
        button3.setOnClickListener(this);

        button4 = findViewById(R.id.button_4);
        button4.setOnClickListener(this);

        button5 = findViewById(R.id.button_5);
        button5.setOnClickListener(this);

        button6 = findViewById(R.id.button_6);
        button6.setOnClickListener(this);

        button7 = findViewById(R.id.button_7);
        button7.setOnClickListener(this);

        button8 = findViewById(R.id.button_8);
        button8.setOnClickListener(this);

        button9 = findViewById(R.id.button_9);
        button9.setOnClickListener(this);

        button0 = findViewById(R.id.button_0);
        button0.setOnClickListener(this);

        buttonEnter = findViewById(R.id.button_confirm);
        buttonEnter.setOnClickListener(this);

        buttonDelete = findViewById(R.id.button_backspace);
        buttonDelete.setOnClickListener(this);

        // Keys are the view ids, so onClick can look up the clicked button's digit directly;
        // backspace and confirm are handled before that lookup.
        keyValues.put(R.id.button_1, "1");
        keyValues.put(R.id.button_2, "2");
        keyValues.put(R.id.button_3, "3");
        keyValues.put(R.id.button_4, "4");
        keyValues.put(R.id.button_5, "5");
        keyValues.put(R.id.button_6, "6");
        keyValues.put(R.id.button_7, "7");
        keyValues.put(R.id.button_8, "8");
        keyValues.put(R.id.button_9, "9");
        keyValues.put(R.id.button_0, "0");
    }

    @Override
    public void onClick(View view) {
        if (inputConnection == null) {
            return;
        }
        if (view.getId() == R.id.button_backspace) {
            // Flag 0 requests the selected text without styling; an empty or null result means
            // there is no selection.
            CharSequence selectedText = inputConnection.getSelectedText(0);

            if (TextUtils.isEmpty(selectedText)) {
                // Deletes one character before the cursor and none after it.
                inputConnection.deleteSurroundingText(1, 0);
            } else {
                // Committing an empty string replaces the selection, erasing it in one step.
                inputConnection.commitText("", 1);
            }

        } else if (view.getId() == R.id.button_confirm) {
            Toast.makeText(view.getContext(), "Confirm", Toast.LENGTH_SHORT).show();
        } else {
            String value = keyValues.get(view.getId());
            // A newCursorPosition of 1 leaves the cursor just after the inserted digit, so
            // repeated presses append in order.
            inputConnection.commitText(value, 1);
        }
    }

    public void setInputConnection(InputConnection ic) {
        this.inputConnection = ic;
    }
}

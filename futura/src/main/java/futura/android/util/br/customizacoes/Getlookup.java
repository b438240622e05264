/*
 * A compound lookup control. It inflates new_get_lookup into itself, then applies the hint and
 * text size of the key EditText and the text of the result view from XML attributes. Clicks on the
 * auxiliary view are passed on through performClick, so a click listener set on the Getlookup
 * itself receives them. The other members look the inner views up by id on each call and read or
 * set their text, so they depend on initView having inflated the layout.
 */
package futura.android.util.br.customizacoes;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import futura.android.br.R;
import futura.android.util.br.FuncoesUteis;

import me.grantland.widget.AutofitTextView;

public class Getlookup extends LinearLayout {

    private boolean mLongClickEnabled;
    private String mTextViewText;
    private float mEditTextSizeText;


    public static final float LINE_FOCUS_HEIGHT_FOCUSED = 2.5f;
    public static final float LINE_FOCUS_HEIGHT_NOT_FOCUSED = 1.5f;

    public Getlookup(Context context) {
        super(context);
        initView();
    }

    public Getlookup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public Getlookup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Getlookup(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context, attrs);
    }

    /**
     * The one-argument constructor passes null attributes, so every attribute takes its default:
     * an empty hint, text size 15 and empty result text.
     */
    private void initView() {
        initView(getContext(), null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater li = LayoutInflater.from(context);
        // Inflated with attachToRoot true, so the layout is already this view's child when the
        // lookups by id below run.
        li.inflate(R.layout.new_get_lookup, this, true);
        setAttrsView(attrs);
        findViewById(R.id.newgetlookup_aux_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the click so that listeners on this control run.
                performClick();
            }
        });

        setAttrsEditText(attrs);
        setAttrsTextView(attrs);
        setAttrsTextInputLayout(attrs);
        setClickable(true);
        invalidate();
    }

    private void setAttrsView(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Getlookup);
        mLongClickEnabled = a.getBoolean(R.styleable.Getlookup_longClickEnabled, false);
        a.recycle();
    }


    private void setAttrsTextInputLayout(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Getlookup);
        // mTextViewText was already set by setAttrsTextView, which initView calls first, so this
        // writes the same text to the result view again.
        if (mTextViewText == null) mTextViewText = "";
        ((AutofitTextView) findViewById(R.id.newgetlookup_result_textview)).setText(mTextViewText);
        a.recycle();
    }


    /**
     * Takes a boxed Boolean, so it overloads rather than overrides View.setEnabled(boolean). A
     * primitive true or false goes to View's method, and only a Boolean object reaches this one,
     * which passes the whole control to FuncoesUteis.SetEnableAllItens.
     */
    public void setEnabled(Boolean enable){
        FuncoesUteis.SetEnableAllItens(this, enable);
    }

    private void setAttrsTextView(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Getlookup);

        mTextViewText = a.getString(R.styleable.Getlookup_textViewText);
        if (mTextViewText == null) mTextViewText = "";

        ((AutofitTextView) findViewById(R.id.newgetlookup_result_textview)).setText(mTextViewText);
        a.recycle();
    }

    private void setAttrsEditText(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Getlookup);
        String label = a.getString(R.styleable.Getlookup_editTextHint);
        // Defaults to 15 when the attribute is missing; EditText.setTextSize(float) reads the
        // value as scaled pixels.
        mEditTextSizeText = a.getFloat(R.styleable.Getlookup_textSizeEditText, 15);

        if (label == null) label = "";

        ((EditText) findViewById(R.id.newgetlookup_key_edittext)).setTextSize(mEditTextSizeText);
        ((TextInputLayout) findViewById(R.id.newgetlookup_key_textinputlayout)).setHint(label);
        a.recycle();
    }

    public TextInputLayout getTextInputLayout() {
        return findViewById(R.id.newgetlookup_key_textinputlayout);
    }

    public AutofitTextView getAutoFitTextViewResult() {
        return findViewById(R.id.newgetlookup_result_textview);
    }

    public ImageView getSearchButton() {
        return findViewById(R.id.newgetlookup_search_button);
    }

    public View getAuxView() {
        return findViewById(R.id.newgetlookup_aux_view);
    }

    public EditText getEditText() {
        return findViewById(R.id.newgetlookup_key_edittext);
    }

    public void setEditTextText(String editTextText){
        ((EditText) findViewById(R.id.newgetlookup_key_edittext)).setText(editTextText);
    }

    public String getEditTextText(){
        return ((EditText) findViewById(R.id.newgetlookup_key_edittext)).getText().toString();
    }

    public String getAutoFitTextViewText(){
        return ((AutofitTextView) findViewById(R.id.newgetlookup_result_textview)).getText().toString();
    }

    public void setAutoFitTextViewText(String autoFitTextViewText){
        ((AutofitTextView) findViewById(R.id.newgetlookup_result_textview)).setText(autoFitTextViewText);
    }

    public LinearLayout getLineFocus(){
        return findViewById(R.id.mLineFocus);
    }

    public LinearLayout getMainView(){
        // The root of new_get_lookup, added as this view's only child.
        return  ((LinearLayout) getChildAt(0));
    }

    public void setWidthAutoFitLayout(){
        // Only requests a redraw; no width or layout parameter is changed here.
        invalidate();
    }
}

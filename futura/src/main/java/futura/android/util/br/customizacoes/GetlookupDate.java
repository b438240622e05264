/*
 * Builds, entirely in code, a date field that shows text but takes no typing. A vertical container
 * holds a 56dp row and, under it, a 1.5dp gray line. The row is a TextInputLayout wrapping a
 * non-focusable EditText, followed by a 32dp calendar icon. Every constructor funnels into
 * initView, which creates the pieces in order, adds them, then reads the Getlookup styleable
 * attributes to set the hint. Callers fill the field through setDate or setEditTextText and reach
 * the parts through the getters. The children are made non-clickable and the widget itself
 * clickable, so tap handling belongs on the widget.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import futura.android.br.R;
import futura.android.util.br.FuncoesUteis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class GetlookupDate extends LinearLayout {

    public static final int TEXT_INPUT_LAYOUT_WIDTH_NOT_BLANK = 120;
    public static final int TEXT_INPUT_LAYOUT_WIDTH_BLANK = 200;

    private LinearLayout mMainView;
    private TextInputLayout mTextInputLayout;
    private ImageView mButton;
    private EditText mEditText;
    private AutofitTextView mAutoFitTextViewResult;
    private LinearLayout mLineFocus;
    private LinearLayout mRowView;
    private Context mContext;
    private AttributeSet mAttrs;

    private String mTextViewText;
    private String mEditTextHint;

    /**
     * Chooses the setDate pattern and is read only when setDate runs, so set it before that call;
     * changing it does not reformat text already shown.
     */
    private boolean mostrarHora = true;

    public GetlookupDate(Context context) {
        super(context);
        // Built from code there are no attributes, so initView gets a null AttributeSet, the hint
        // ends up empty and every child starts from zero-sized params.
        initView();
    }

    public GetlookupDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GetlookupDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public GetlookupDate(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public void setMostrarHora(boolean mostrarHora) {
        this.mostrarHora = mostrarHora;
    }

    public void setDate(Date date) {
        // Pattern is day/month/four-digit year, plus 24-hour hours:minutes when mostrarHora is
        // true, which is the default.
        SimpleDateFormat sdf = mostrarHora ? new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()) :
                new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        mEditText.setText(sdf.format(date));
    }

    private void initView() {
        initView(getContext(), null);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        mAttrs = attrs;
        // Order matters: createTextInputLayout must run before setAttrsEditText, which writes the
        // hint into mTextInputLayout, and mRowView must exist before it is added to mMainView.
        createMainView();
        createRowView(createTextInputLayout(), null, createImageViewLookupButton());
        mMainView.addView(mRowView);
        mMainView.addView(createLineFocus());
        addView(mMainView);
        setAttrsEditText(attrs);
        setAttrsTextView(attrs);
        setClickable(true);
        setWidthAutoFitLayout();
        invalidate();
    }

    public void setEnabled(Boolean enable) {
        // Overloads rather than overrides View.setEnabled(boolean); a call with a primitive
        // boolean argument resolves to the inherited method, so only a Boolean object reaches this
        // one.
        FuncoesUteis.SetEnableAllItens(this, enable);
    }

    /**
     * Built from code there are no attributes, so no layout_width / layout_height to read: plain
     * params are made instead, and every caller sets width and height next.
     */
    private LinearLayout.LayoutParams novosLayoutParams(Context context) {
        // With XML attributes, each child's params are parsed from the widget's own tag, so its
        // layout_weight and layout_margin carry into every child unless overwritten;
        // createEditText replaces only the height, so the EditText's width comes from the widget's
        // layout_width, or is 0 when built from code.
        return mAttrs == null ? new LinearLayout.LayoutParams(0, 0) : new LinearLayout.LayoutParams(context, mAttrs);
    }

    private LinearLayout createLineFocus() {
        final int marginTop = (int) FuncoesUteis.convertDpToPixel(0, mContext);
        final int marginBottom = (int) FuncoesUteis.convertDpToPixel(0, mContext);
        final int marginRight = (int) FuncoesUteis.convertDpToPixel(2, mContext);
        final int marginLeft = (int) FuncoesUteis.convertDpToPixel(2, mContext);

        mLineFocus = new LinearLayout(mContext);

        mLineFocus.setLayoutParams(novosLayoutParams(mContext));
        // Spans the full width at 1.5dp tall, with 2dp side margins matching the 2dp side padding
        // of the TextInputLayout.
        mLineFocus.getLayoutParams().height = (int) FuncoesUteis.convertDpToPixel(1.5f, mContext);
        mLineFocus.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        mLineFocus.setBackgroundColor(ContextCompat.getColor(mLineFocus.getContext(), android.R.color.darker_gray));
        mLineFocus.setOrientation(LinearLayout.HORIZONTAL);

        ((LinearLayout.LayoutParams) mLineFocus.getLayoutParams()).setMargins(marginLeft, marginTop, marginRight, marginBottom);

        return mLineFocus;
    }

    private ImageView createImageViewLookupButton() {
        final int paddingTop = (int) FuncoesUteis.convertDpToPixel(20, mContext);
        final int paddingBottom = (int) FuncoesUteis.convertDpToPixel(4, mContext);
        final int paddingRight = (int) FuncoesUteis.convertDpToPixel(0, mContext);
        final int paddingLeft = (int) FuncoesUteis.convertDpToPixel(0, mContext);
        final int marginTop = (int) FuncoesUteis.convertDpToPixel(0, mContext);
        final int marginBottom = (int) FuncoesUteis.convertDpToPixel(0, mContext);
        final int marginRight = (int) FuncoesUteis.convertDpToPixel(0, mContext);
        final int marginLeft = (int) FuncoesUteis.convertDpToPixel(0, mContext);

        // Fixed 32dp width with weight 0 keeps the icon out of the spare row width; the
        // TextInputLayout's weight of 1 takes all of it.
        final int width = (int) FuncoesUteis.convertDpToPixel(32, mContext);

        mButton = new AppCompatImageView(mContext);

        mButton.setLayoutParams(novosLayoutParams(mContext));
        mButton.getLayoutParams().width = width;
        mButton.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        ((LinearLayout.LayoutParams) mButton.getLayoutParams()).weight = 0;

        // 20dp top and 4dp bottom padding push the icon into the lower part of the 56dp row, where
        // the bottom-gravity text sits.
        mButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        ((LinearLayout.LayoutParams) mButton.getLayoutParams()).setMargins(marginLeft, marginTop, marginRight, marginBottom);

        // Not clickable, so the icon does not consume taps and a listener on the widget receives
        // them.
        mButton.setClickable(false);
        mButton.setImageResource(R.drawable.ic_getlookup_calendario_view);

        return mButton;
    }

    private TextInputLayout createTextInputLayout() {
        final int paddingTop = (int) FuncoesUteis.convertDpToPixel(0, mContext);
        final int paddingBottom = (int) FuncoesUteis.convertDpToPixel(0, mContext);
        final int paddingRight = (int) FuncoesUteis.convertDpToPixel(2, mContext);
        final int paddingLeft = (int) FuncoesUteis.convertDpToPixel(2, mContext);
        final int marginTop = (int) FuncoesUteis.convertDpToPixel(0, mContext);
        final int marginBottom = (int) FuncoesUteis.convertDpToPixel(0, mContext);
        final int marginRight = (int) FuncoesUteis.convertDpToPixel(8, mContext);
        final int marginLeft = (int) FuncoesUteis.convertDpToPixel(0, mContext);

        mTextInputLayout = new TextInputLayout(mContext);

        mTextInputLayout.setLayoutParams(novosLayoutParams(mContext));
        mTextInputLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Width 0 with weight 1 fills what is left of the horizontal row: its width minus the 32dp
        // icon and this layout's own 8dp right margin.
        mTextInputLayout.getLayoutParams().width = 0;
        ((LinearLayout.LayoutParams) mTextInputLayout.getLayoutParams()).weight = 1;
        mTextInputLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        ((LinearLayout.LayoutParams) mTextInputLayout.getLayoutParams()).setMargins(marginLeft, marginTop, marginRight, marginBottom);
        // Zero stroke widths hide the box outline focused or not; the gray line from
        // createLineFocus serves as the underline.
        mTextInputLayout.setBoxStrokeWidth(0);
        mTextInputLayout.setBoxStrokeWidthFocused(0);

        // createEditText reads mTextInputLayout's context, so it can only run after the assignment
        // above.
        mTextInputLayout.addView(createEditText());
        mTextInputLayout.setClickable(false);

        return mTextInputLayout;
    }

    private EditText createEditText() {
        mEditText = new EditText(mContext);
        mEditText.setLayoutParams(novosLayoutParams(mTextInputLayout.getContext()));
        mEditText.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        mEditText.setGravity(Gravity.BOTTOM);
        // Transparent background removes the EditText's own underline.
        mEditText.setBackground(FuncoesUteis.getDrawable(mEditText.getContext(), android.R.color.transparent));

        // Raw pixels, unlike the dp-converted sizes elsewhere, so this padding looks smaller on
        // denser screens.
        mEditText.setPadding(0, 10, 0, 10);
        mEditText.setEms(10);
        // With cursor, focus and click all off, the field cannot be focused or typed into; text
        // arrives only through setDate or setEditTextText.
        mEditText.setCursorVisible(false);
        mEditText.setClickable(false);
        mEditText.setFocusable(false);
        mEditText.setFocusableInTouchMode(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        return mEditText;
    }

    /**
     * Adds only non-null children, left to right; initView passes null for the autofit view, so
     * the row holds just the text field and the icon.
     */
    private void createRowView(TextInputLayout textInputLayout, AutofitTextView autoFitTextView, ImageView button) {
        mRowView = new LinearLayout(mContext);

        mRowView.setLayoutParams(novosLayoutParams(mContext));
        mRowView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mRowView.getLayoutParams().height = (int) FuncoesUteis.convertDpToPixel(56, mRowView.getContext());
        mRowView.setClickable(false);
        mRowView.setOrientation(LinearLayout.HORIZONTAL);

        if (textInputLayout != null) {
            mRowView.addView(textInputLayout);
        }

        if (autoFitTextView != null) {
            mRowView.addView(autoFitTextView);
        }

        if (button != null) {
            mRowView.addView(button);
        }
    }

    private void createMainView() {
        mMainView = new LinearLayout(mContext);
        mMainView.setWeightSum(1);
        mMainView.setOrientation(LinearLayout.VERTICAL);
        mMainView.setLayoutParams(novosLayoutParams(mContext));
        mMainView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mMainView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // selectableItemBackground gives the whole field the theme's press feedback.
        mMainView.setBackground(FuncoesUteis.getDrawableFromAttr(mMainView.getContext(), R.attr.selectableItemBackground));
        mMainView.setClickable(false);
    }

    private void setAttrsTextView(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.Getlookup);

        // A missing attribute, or no attributes at all, yields null, which is replaced by an empty
        // string so later reads need no null check.
        mTextViewText = a.getString(R.styleable.Getlookup_textViewText);
        if (mTextViewText == null) {
            mTextViewText = "";
        }

        a.recycle();
    }

    private void setAttrsEditText(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.Getlookup);

        mEditTextHint = a.getString(R.styleable.Getlookup_editTextHint);
        if (mEditTextHint == null) {
            mEditTextHint = "";
        }

        // The hint goes on the TextInputLayout, not the EditText, so it shows as its floating
        // label.
        mTextInputLayout.setHint(mEditTextHint);
        a.recycle();
    }

    public void setWidthAutoFitLayout() {
    }

    public TextInputLayout getTextInputLayout() {
        return mTextInputLayout;
    }

    public AutofitTextView getAutoFitTextViewResult() {
        return mAutoFitTextViewResult;
    }

    public ImageView getButton() {
        return mButton;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setEditTextText(String text) {
        mEditText.setText(text);
    }

    public String getEditTextText() {
        // Returns the display text in the setDate pattern, not a Date; callers needing a Date must
        // parse it back.
        return mEditText.getText().toString();
    }

    /**
     * Empty, and the setter does nothing, while no autofit view is built in this class.
     */
    public String getAutoFitTextViewText() {
        return mAutoFitTextViewResult == null ? "" : mAutoFitTextViewResult.getText().toString();
    }

    public void setAutoFitTextViewText(String text) {
        if (mAutoFitTextViewResult != null) {
            mAutoFitTextViewResult.setText(text);
        }
    }

    public LinearLayout getLineFocus() {
        return mLineFocus;
    }

    public LinearLayout getMainView() {
        return mMainView;
    }

}

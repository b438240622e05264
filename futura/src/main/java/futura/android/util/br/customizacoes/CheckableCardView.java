/*
 * A CardView that works as a Checkable: clicks toggle a checked flag, and the flag is merged into
 * the drawable state so the color selector set as card background in init can tell checked from
 * unchecked. setEnabled also recolors the card's content. It reaches only TextViews and ImageViews
 * that sit directly in a LinearLayout inside a FrameLayout child of the card, painting them gray
 * when disabled and with mColorOriginal when enabled.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import futura.android.br.R;

public class CheckableCardView extends CardView implements Checkable
{

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };


    private boolean mIsChecked = false;
    /**
     * Color applied on enabling. Until setColorOriginal is called it is 0, a fully transparent
     * color, so enabled text and icons take that transparent color.
     */
    private int mColorOriginal = 0;

    public CheckableCardView(Context context) {
        super(context);
        init();
    }

    public CheckableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckableCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setColorOriginal(int colorOriginal) {
        mColorOriginal = colorOriginal;
    }

    private void init() {
        ColorStateList colors = ContextCompat.getColorStateList(getContext(), R.color.selector_card_checkable_background_color);
        setCardBackgroundColor(colors);
    }

    @Override
    public boolean performClick() {
        // Toggles before super.performClick, so click listeners already see the new checked state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        mIsChecked = checked;
        // refreshDrawableState makes the view call onCreateDrawableState again, which is how the
        // background selector picks up the change.
        refreshDrawableState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only this fixed three-level path is walked; views nested deeper, or under other
        // container types, keep their colors.
        for (int i = 0; i <getChildCount() ; i++) {
            if(getChildAt(i) instanceof FrameLayout){
                for (int z =0; z< ((FrameLayout) getChildAt(i)).getChildCount(); z++){
                    if(((FrameLayout)getChildAt(i)).getChildAt(z) instanceof LinearLayout){
                        for (int y =0; y< ((LinearLayout)((FrameLayout)getChildAt(i)).getChildAt(z)).getChildCount(); y++){
                            View view =((LinearLayout)((FrameLayout)getChildAt(i)).getChildAt(z)).getChildAt(y);
                            if(enabled){
                                if(view instanceof TextView)
                                    ((TextView)view).setTextColor(mColorOriginal);
                                if(view instanceof  ImageView)
                                    ((ImageView) view).setColorFilter(mColorOriginal);
                            }else{
                               if(view instanceof TextView)
                                   ((TextView) view).setTextColor(Color.GRAY);
                                if(view instanceof  ImageView)
                                    ((ImageView) view).setColorFilter(Color.GRAY);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isChecked() {
        return mIsChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mIsChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}

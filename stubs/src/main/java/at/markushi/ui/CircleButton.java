/*
 * Stand-in for at.markushi.ui.CircleButton, the round button of an outside library that no
 * registry reachable here serves. It is a plain ImageView with the constructors that layouts and
 * code use: it shows its android:src image (the keypad gives each button one with its digit or
 * word) and has no circle drawing or press animation of its own.
 */
package at.markushi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleButton extends ImageView {

    public CircleButton(Context context) {
        super(context);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

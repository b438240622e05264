/*
 * Draws a translucent black layer over its children with a clear oval in the middle, sized by
 * radiusWidth and radiusHeight. The overlay is painted into an offscreen bitmap the size of the
 * view and reused on later draws. Every layout discards it, so the next draw rebuilds it at the
 * new size.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import futura.android.br.R;

public class OvalOverlayView extends LinearLayout {

    private Bitmap bitmap;
    /**
     * Pixel defaults; the one- and four-argument constructors skip setAttrs, so those instances
     * keep 360 by 180.
     */
    private int mWidth = 360;
    private int mHeight = 180;

    public OvalOverlayView(Context context) {
        super(context);
    }

    public OvalOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttrs(attrs);
    }

    public OvalOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttrs(attrs);
    }

    public OvalOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    void setAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.OvalOverlayView);

        mWidth = a.getDimensionPixelSize(R.styleable.OvalOverlayView_radiusWidth, 360);
        mHeight = a.getDimensionPixelSize(R.styleable.OvalOverlayView_radiusHeight, 180);

        a.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the overlay bitmap lands on top of them.
        super.dispatchDraw(canvas);

        if (bitmap == null) {
            createWindowFrame();
        }

        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    protected void createWindowFrame() {
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas osCanvas = new Canvas(bitmap);
        RectF outerRectangle = new RectF(0, 0, getWidth(), getHeight());

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(getResources().getColor(R.color.black));
        // Alpha 99 of 255 gives roughly 39% opacity, so the content stays visible under the dim.
        p.setAlpha(99);
        osCanvas.drawRect(outerRectangle, p);

        // Cut a transparent oval out of the dimmed overlay
        p.setColor(Color.TRANSPARENT);
        // With SRC_OUT the result alpha is the source alpha times one minus the destination alpha;
        // the source is transparent, so pixels inside the oval become fully clear instead of
        // blended.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // Centres the oval: for a 1080px-wide view and mWidth 360, left is 360 and right is 720.
        float left = (getWidth() - mWidth) / (float) 2;
        float top = (getHeight() - mHeight) / (float) 2;
        float right = mWidth + left;
        float bottom = mHeight + top;
        RectF rect = new RectF(left, top, right, bottom);

        osCanvas.drawOval(rect, p);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Dropping the bitmap makes dispatchDraw rebuild it, so a size change never leaves a frame
        // of the old size.
        bitmap = null;
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

}

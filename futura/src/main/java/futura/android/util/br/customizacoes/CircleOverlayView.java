/*
 * A LinearLayout that draws its children and then covers them with translucent black, leaving a
 * clear circle of radius mRadius at the center. The overlay is drawn into a bitmap in dispatchDraw
 * and reused until the next layout clears it, so a size change rebuilds it. Only the two- and
 * three-argument constructors read the radius attribute; the other constructors keep 180 pixels.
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
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import futura.android.br.R;

public class CircleOverlayView extends LinearLayout
{

	private int                 mRadius                    = 180;
	private Bitmap              bitmap;

	public CircleOverlayView(Context context)
	{
		super(context);
	}


	public CircleOverlayView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setAttrs(attrs);
	}

	public CircleOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setAttrs(attrs);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public CircleOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	void setAttrs(AttributeSet attrs) {
		TypedArray att = getContext().obtainStyledAttributes(attrs, R.styleable.CircleOverlayView);
		mRadius = att.getDimensionPixelSize(R.styleable.CircleOverlayView_radius, 180);
		att.recycle();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if(bitmap == null)
			createWindowFrame();

		canvas.drawBitmap(bitmap, 0, 0, null);
	}

	protected void createWindowFrame() {
		// Needs a laid-out size, because Bitmap.createBitmap rejects a zero width or height.
		bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas osCanvas = new Canvas(bitmap);

		RectF outerRectangle = new RectF(0, 0, getWidth(), getHeight());

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(getResources().getColor(R.color.black));
		// Alpha 99 of 255 is about 39 percent opacity.
		paint.setAlpha(99);
		osCanvas.drawRect(outerRectangle, paint);

		// recorta um círculo transparente no centro da sobreposição
		paint.setColor(Color.TRANSPARENT);
		// SRC_OUT scales the source by one minus the destination alpha, and the source is
		// transparent, so every pixel under the circle becomes fully transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		osCanvas.drawCircle(getWidth() / 2, getHeight() / 2, mRadius, paint);


	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Dropping the bitmap makes the next dispatchDraw rebuild it at the new size and center.
		bitmap = null;
	}

	@Override
	public boolean isInEditMode() {
		return true;
	}
}

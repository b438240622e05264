/*
 * ScrollView that stretches a chosen zoom view when the user drags down past the top, then shrinks
 * it back. On the first layout after setZoomView, initViewsBounds records the resting height and a
 * maximum height. overScrollBy grows or shrinks the view's layout height as touch drags push
 * beyond the scroll range, and onScrollChanged trims it while scrolling. On finger lift,
 * onTouchEvent animates it back to the resting height with ResetAnimimation.
 */
package futura.android.util.br.customizacoes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ScrollView;

import futura.android.br.R;

public class ParallaxScrollView extends ScrollView {
    
    private View mZoomView;
    /**
     * -1 marks the bounds as not yet measured; initViewsBounds fills them only once.
     */
    private int mDrawableMaxHeight = -1;
    private int mImageViewHeight = -1;
    private int mDefaultZoomViewHeight = 0;
    private double mZoomRatio = 2.0;

    public ParallaxScrollView(Context context) {
        super(context);
        init(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * Sets the view that stretches when the content is over-scrolled.
     * @param view Subview
     */
    public void setZoomView(View view){
        // Bounds are taken at the next layout pass, so set the view before layout or they stay
        // unmeasured until another pass.
        mZoomView = view;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        initViewsBounds(mZoomRatio);
    }

    private void initViewsBounds(double zoomRatio) {
        // Runs once: after mImageViewHeight is set it stays fixed across later layouts. A zero
        // measured height falls back to the parallax_scroll_view_height dimension.
        if(mImageViewHeight == -1 && mZoomView != null){
            mImageViewHeight = mZoomView.getHeight();
            mImageViewHeight = mImageViewHeight > 0 ? mImageViewHeight : mDefaultZoomViewHeight;

            // The negated test also turns NaN into 1.0, so the ratio is never below 1. The maximum
            // uses the measured height, not the fallback: 300px at ratio 2.0 gives 1200px.
            if (!(zoomRatio > 1.0)) {
                zoomRatio = 1.0;
            }
            mDrawableMaxHeight = (int)(mZoomView.getHeight() * 2 * zoomRatio);
        }
    }

    public void init(Context context) {
        mDefaultZoomViewHeight = context.getResources().getDimensionPixelSize(R.dimen.parallax_scroll_view_height);
    }
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                   int maxOverScrollY, boolean isTouchEvent) {

        // Only touch-driven over-scroll resizes, and only while the view is not beyond its
        // maximum.
        if(mZoomView != null && mZoomView.getHeight() <= mDrawableMaxHeight && isTouchEvent){

            if(deltaY < 0){
                // Pulling down at the top (negative deltaY) grows the view by half the drag:
                // height 300 with deltaY -40 gives 320, capped at mDrawableMaxHeight; the
                // superclass still handles the scroll.
                if(mZoomView.getHeight() - (deltaY/2) >= mImageViewHeight && scrollY == 0 ){
                    ViewGroup.LayoutParams imgParams  = mZoomView.getLayoutParams();
                    imgParams.height = mZoomView.getHeight() - (deltaY/2) < mDrawableMaxHeight ?
                            mZoomView.getHeight() - (deltaY / 2) : mDrawableMaxHeight;
                    mZoomView.requestLayout();
                }
            } else if (mZoomView.getHeight() > mImageViewHeight) {
                ViewGroup.LayoutParams imgParams  = mZoomView.getLayoutParams();
                // Scrolling up while enlarged shrinks by the full delta, never below the resting
                // height; returning true consumes the scroll, so content stays put until the view
                // is back to size.
                imgParams.height = mZoomView.getHeight() - deltaY > mImageViewHeight ?
                        mZoomView.getHeight() - deltaY : mImageViewHeight;
                mZoomView.requestLayout();
                return true;
            }
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(mZoomView != null){
            View view = (View)mZoomView.getParent();
            // If the zoom view's parent has moved above the top padding while the view is
            // enlarged, the view loses that overlap and the parent is laid out again at top 0, so
            // shrinking takes the place of scrolling.
            if(view.getTop() < getPaddingTop() && mZoomView.getHeight() > mImageViewHeight){
                mZoomView.getLayoutParams().height = Math.max(mZoomView.getHeight() - (getPaddingTop() - view.getTop()),  mImageViewHeight);
                view.layout(view.getLeft(),0, view.getRight(), view.getHeight());
                mZoomView.requestLayout();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_UP){
            if(mZoomView != null && mImageViewHeight < mZoomView.getHeight()){
                // On finger lift, an enlarged view springs back to its resting height over 300 ms.
                ResetAnimimation resetAnimimation = new ResetAnimimation(mZoomView, mImageViewHeight);
                resetAnimimation.setDuration(300);
                mZoomView.startAnimation(resetAnimimation);
            }
        }
        return super.onTouchEvent(ev);
    }

    public class ResetAnimimation extends Animation{
        int targetHeight;
        int originalHeight;
        View mView;
        int extraHeight;

        protected ResetAnimimation(View view, int targetHeight) {
            this.mView = view;
            this.targetHeight = targetHeight;
            originalHeight = view.getHeight();
            // Negative when shrinking: original 500 and target 300 give -200.
            extraHeight = this.targetHeight - originalHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {
            // Moves from originalHeight at time 0 to targetHeight at time 1: with the numbers
            // above, time 0.5 gives 300 + 100 = 400.
            int val = (int) (targetHeight - extraHeight * (1 - interpolatedTime));
            mView.getLayoutParams().height = val;
            mView.requestLayout();
        }

    }

}

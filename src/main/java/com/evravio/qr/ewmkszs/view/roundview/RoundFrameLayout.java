/*
 * A FrameLayout whose rounded background is handled by a RoundViewDelegate built from this view
 * and its XML attributes. Each layout pass either sets the corner radius to half the height or has
 * the delegate refresh the background. Measuring can force a square.
 */
package com.evravio.qr.ewmkszs.view.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.RoundViewDelegate;

public class RoundFrameLayout extends FrameLayout {
    public RoundViewDelegate delegate;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context,  AttributeSet attrs) {
        super(context, attrs);
        this.delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return this.delegate;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 半高圆角时按当前高度设置圆角
        if (this.delegate.isRadiusHalfHeight()) {
            // The radius comes from integer division of the height just laid out, so a view 45 px
            // tall gets radius 22 and keeps pill-shaped ends as its height changes.
            this.delegate.setCornerRadius(this.getHeight() / 2);
        } else {
            this.delegate.updateBackground();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 需要宽高相等时，按较大边测量为正方形
        if (this.delegate.isWidthHeightEqual() && this.getWidth() > 0 && this.getHeight() > 0) {
            // The larger previous side wins: a view last laid out at 120x80 is measured as
            // 120x120.
            int size = Math.max(this.getWidth(), this.getHeight());
            // The same EXACTLY spec is reused for the height.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}

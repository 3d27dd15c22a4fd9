package com.evravio.qr.ewmkszs.view.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.RoundViewDelegate;

public class RoundRelativeLayout extends RelativeLayout {
    public RoundViewDelegate delegate;

    public RoundRelativeLayout(Context context) {
        this(context , null);
    }

    public RoundRelativeLayout(Context context,  AttributeSet attrs) {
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
            // Uses integer division, so a height of 51 gives radius 25.
            this.delegate.setCornerRadius(this.getHeight() / 2);
        } else {
            this.delegate.updateBackground();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is measured once with the caller's specs on every pass. When the square branch
        // below runs, that result is replaced by a second measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 需要宽高相等时，按较大边重新测量为正方形
        if (this.delegate.isWidthHeightEqual() && this.getWidth() > 0 && this.getHeight() > 0) {
            // The larger previous side is used: after a 200x150 layout, the view is remeasured at
            // exactly 200x200.
            int size = Math.max(this.getWidth(), this.getHeight());
            // Passing the EXACTLY spec as the height too forces the square.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}

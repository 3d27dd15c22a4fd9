package com.evravio.qr.ewmkszs.view.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.RoundViewDelegate;

public class RoundLinearLayout extends LinearLayout {
    public RoundViewDelegate delegate;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context,  AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 半高圆角时按当前高度设置圆角
        if(delegate.isRadiusHalfHeight()) {
            // Recomputing from getHeight on each layout keeps the corners at half the current
            // height. With an odd height such as 31, the radius is 15.
            delegate.setCornerRadius(getHeight() / 2);
        } else {
            delegate.updateBackground();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 需要宽高相等时，按较大边测量为正方形
        if (delegate.isWidthHeightEqual() && getWidth() > 0 && getHeight() > 0) {
            int size = Math.max(getWidth(), getHeight());
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            // Using the width spec for both dimensions is what makes the measured size square, for
            // example 90x60 becomes exactly 90x90.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * Colour changes go through the delegate rather than the view's inherited setBackgroundColor.
     */
    public void setRvbackgroundColor(int color) {
        delegate.setBackgroundColor(color);
    }
}

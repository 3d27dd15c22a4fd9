package com.evravio.qr.ewmkszs.view.roundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.RoundViewDelegate;

public class RoundTextView extends AppCompatTextView {
    public RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The delegate is created after super, so the text view is fully set up before the
        // delegate reads the same attributes.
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
            // Half the current height, truncated: a 37 px tall label gets radius 18, giving
            // capsule ends.
            this.delegate.setCornerRadius(this.getHeight() / 2);
        } else {
            this.delegate.updateBackground();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 需要宽高相等时，按较大边测量为正方形
        if (this.delegate.isWidthHeightEqual() && this.getWidth() > 0 && this.getHeight() > 0) {
            // A label last laid out at 160x48 is remeasured as exactly 160x160.
            int size = Math.max(this.getWidth(), this.getHeight());
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}

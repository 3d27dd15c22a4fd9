/*
 * Reads four attributes of the RoundView styleable once, at construction. Whenever a setter
 * changes the colour or radius, it builds a new GradientDrawable and sets it as the view's
 * background. The constructor does not paint, so the XML values show only after updateBackground
 * is first called. radiusHalfHeight and widthHeightEqual are only stored and exposed; drawing here
 * does not use them.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import com.evravio.qr.ewmkszs.R;

/** Gives a view a rounded background of one colour, as its rv_* attributes say. */
public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    private int cornerRadius;
    private final boolean radiusHalfHeight;
    private final boolean widthHeightEqual;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        backgroundColor = a.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
        radiusHalfHeight = a.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
        widthHeightEqual = a.getBoolean(R.styleable.RoundView_rv_isWidthHeightEqual, false);
        // The TypedArray is returned to the system here, so every value must be read before this
        // line.
        a.recycle();
    }

    public boolean isRadiusHalfHeight() {
        return radiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return widthHeightEqual;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
    }

    /** The corner radius in pixels. */
    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        updateBackground();
    }

    public void updateBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        view.setBackground(background);
    }
}

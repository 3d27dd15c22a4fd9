/*
 * Checks that the round views draw a GradientDrawable background from their attributes. With
 * rv_isRadiusHalfHeight, the corner radius follows the height known only after layout, while an
 * explicit rv_cornerRadius and a colour set in code both survive layout.
 */
package com.evravio.qr.ewmkszs.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.view.roundview.RoundLinearLayout;
import com.evravio.qr.ewmkszs.view.roundview.RoundTextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundViewTest {
    /**
     * A real activity supplies the context and theme the views resolve their attributes against.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void layOut(View view, int width, int height) {
        // Exact specs followed by layout give the view a fixed size, which is what triggers the
        // size-dependent radius.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void halfHeightRadiusFollowsTheLaidOutHeightAndColourIsKept() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rv_isRadiusHalfHeight, "true")
                .addAttribute(R.attr.rv_backgroundColor, "#FF112233")
                .build();
        RoundTextView text = new RoundTextView(activity, attrs);
        layOut(text, 200, 45);
        GradientDrawable background = (GradientDrawable) text.getBackground();
        // A height of 45 gives a radius of 22, half of 45 with the fraction dropped.
        assertEquals(22f, background.getCornerRadius(), 0f);
        assertEquals(0xFF112233, background.getColor().getDefaultColor());

        RoundLinearLayout row = new RoundLinearLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rv_cornerRadius, "8px").build());
        layOut(row, 100, 40);
        // The colour is set after layout; the fill changes while the 8-pixel radius is kept.
        row.setRvbackgroundColor(0xFF00FF00);
        background = (GradientDrawable) row.getBackground();
        assertEquals(8f, background.getCornerRadius(), 0f);
        assertEquals(0xFF00FF00, background.getColor().getDefaultColor());
    }
}

/*
 * Draws a downward arrow filling the bounds: a head that spans the full width, with its tip at
 * bottom middle, and a shaft of width r that reaches the top. The path is rebuilt only when the
 * bounds size changes and is painted with the inherited paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class TriangleDrawable extends PlaceholderDrawable {
    
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // The path is cached and only recomputed when the width or height differs from the last
        // draw.
        if (cachedWidth != width || cachedHeight != height) {
            // Integer math ties shaft width to bounds width. For a width of 225, r = 30, h ≈ 21.2
            // and s ≈ 42.4.
            int r = width * 30 / 225;
            path.reset();

            float h = r * 0.707106781f; // cos 45deg
            float s = r / 0.707106781f;
            path.moveTo(width / 2f, height); // bottom middle
            path.lineTo(0, height / 2f); // left middle

            // This point lies r away from the left corner at 45 degrees, which gives the head's
            // edge its thickness.
            path.lineTo(h, height / 2f - h);

            // These points trace the shaft: its edges sit r/2 either side of the centre and run
            // from the head's inner corner up to the top.
            path.lineTo(width / 2f - r / 2f, height - s - r / 2f);
            path.lineTo(width / 2f - r / 2f, 0);
            path.lineTo(width / 2f + r / 2f, 0);
            path.lineTo(width / 2f + r / 2f, height - s - r / 2f);
            // Mirrors the left-side point to close the head's right edge.
            path.lineTo(width  - h, height / 2f - h);
            
            path.lineTo(width, height / 2f);
            path.close();
            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.drawPath(path, paint);
    }
}

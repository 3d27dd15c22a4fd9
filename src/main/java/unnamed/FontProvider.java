/*
 * Both methods return null for every argument.
 */
package unnamed;

import android.graphics.Typeface;

public class FontProvider{
    public Typeface loadTypeface(String fileName) {
        return null;
    }

    public String mapFontName(String fontName) {
        return null;
    }
}

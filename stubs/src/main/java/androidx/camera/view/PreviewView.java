// Stand-in for CameraX (androidx.camera:camera-view), which cannot open a camera on this host: it shows the
// picture camera's (androidx.camera.core.PictureCamera) frame stretched over the whole view.
package androidx.camera.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.camera.core.Preview;

/** The view a Preview shows the camera's picture in. */
public class PreviewView extends FrameLayout {
    /**
     * Unlike CameraX's PreviewView, this has no constructor that takes only a Context.
     */
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return frame -> setBackground(new BitmapDrawable(getResources(), frame));
    }
}

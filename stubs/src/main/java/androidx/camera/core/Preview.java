// Stand-in for CameraX (androidx.camera:camera-core), which cannot open a camera on this host: see PictureCamera.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;

/** Shows what the camera sees on the surface a PreviewView provides. */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {}

    /** Where preview frames go (PreviewView's). */
    public interface SurfaceProvider {
        /**
         * Gets one still Bitmap on each bind or setSurfaceProvider call, unlike CameraX, whose
         * provider is asked for a Surface that receives a stream.
         */
        void onFrame(Bitmap frame);
    }

    /** Called on the main thread, like bindToLifecycle. */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        show();
    }

    @Override
    void onBind(PictureCamera camera) {
        super.onBind(camera);
        show();
    }

    private void show() {
        PictureCamera bound = camera;
        if (bound != null && bound.picture != null && surfaceProvider != null) {
            surfaceProvider.onFrame(bound.picture);
        }
    }

    public static final class Builder {
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}

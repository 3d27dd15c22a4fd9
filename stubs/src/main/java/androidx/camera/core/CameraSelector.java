// Stand-in for CameraX (androidx.camera:camera-core), which cannot open a camera on this host: see PictureCamera.
package androidx.camera.core;

/** Picks a camera by the way its lens faces; the picture camera is the only one, and faces back. */
public final class CameraSelector {
    public static final int LENS_FACING_BACK = 1;
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {}

    public static final class Builder {
        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        /**
         * Ignores requireLensFacing and always gives the back camera, unlike CameraX.
         */
        public CameraSelector build() {
            return DEFAULT_BACK_CAMERA;
        }
    }
}

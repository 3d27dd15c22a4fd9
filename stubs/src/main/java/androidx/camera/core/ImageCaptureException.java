// Stand-in for CameraX (androidx.camera:camera-core), which cannot open a camera on this host: see PictureCamera.
package androidx.camera.core;

/** Why a capture failed. */
public class ImageCaptureException extends Exception {
    /**
     * CameraX's constructor also takes an error code.
     */
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}

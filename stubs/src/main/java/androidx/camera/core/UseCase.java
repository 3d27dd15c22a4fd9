// Stand-in for CameraX (androidx.camera:camera-core), which cannot open a camera on this host: see PictureCamera.
package androidx.camera.core;

/** Something a camera does for the app (preview, analysis, capture), once bound to a camera. */
public abstract class UseCase {
    volatile PictureCamera camera;

    UseCase() {}

    void onBind(PictureCamera camera) {
        this.camera = camera;
    }

    void onUnbind() {
        camera = null;
    }
}

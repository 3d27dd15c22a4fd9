// Stand-in for CameraX (androidx.camera:camera-core), which cannot open a camera on this host: see PictureCamera.
package androidx.camera.core;

/** A camera that use cases are bound to. */
public interface Camera {
    CameraControl getCameraControl();
}

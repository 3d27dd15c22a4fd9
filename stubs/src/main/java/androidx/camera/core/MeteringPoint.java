// Stand-in for CameraX (androidx.camera:camera-core), which cannot open a camera on this host: see PictureCamera.
package androidx.camera.core;

/** A point to focus or meter on, in normalised (0..1) coordinates; the picture camera is always in focus. */
public class MeteringPoint {
    /**
     * Holds no coordinates or size, unlike CameraX's.
     */
    MeteringPoint() {}
}

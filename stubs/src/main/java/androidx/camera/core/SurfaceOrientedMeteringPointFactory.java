// Stand-in for CameraX (androidx.camera:camera-core), which cannot open a camera on this host: see PictureCamera.
package androidx.camera.core;

/** Makes metering points from coordinates on a surface of the given size. */
public class SurfaceOrientedMeteringPointFactory {
    /**
     * Ignores the size and coordinates; CameraX maps them to a normalised point.
     */
    public SurfaceOrientedMeteringPointFactory(float width, float height) {}

    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint();
    }
}

// Stand-in for CameraX (androidx.camera:camera-core), which cannot open a camera on this host: see PictureCamera.
package androidx.camera.core;

/** Aspect ratios a use case may ask for; the picture camera gives the picture's own size whatever is asked. */
public final class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {}
}

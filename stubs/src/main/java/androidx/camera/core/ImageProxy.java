// Stand-in for CameraX (androidx.camera:camera-core), which cannot open a camera on this host: see PictureCamera.
package androidx.camera.core;

import android.media.Image;

/** A camera frame handed to an analyzer; the camera sends no further frame to it until it is closed. */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();

    ImageInfo getImageInfo();

    /** The frame as an android.media.Image in YUV_420_888. */
    @ExperimentalGetImage
    Image getImage();
}

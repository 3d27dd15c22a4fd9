// Stand-in for CameraX (androidx.camera:camera-core), which cannot open a camera on this host: see PictureCamera.
package androidx.camera.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks ImageProxy.getImage(), which callers opt in to. */
@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalGetImage {}

// Stand-in for CameraX (androidx.camera:camera-core), which cannot open a camera on this host: see PictureCamera.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/** Controls of a bound camera; each answers with a future that completes when the camera has done it. */
public interface CameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);

    /**
     * The future here yields Void, while CameraX's yields a FocusMeteringResult.
     */
    ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action);
}

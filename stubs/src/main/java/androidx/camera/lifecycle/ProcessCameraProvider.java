// Stand-in for CameraX (androidx.camera:camera-lifecycle), which cannot open a camera on this host: it binds use
// cases to the picture camera (androidx.camera.core.PictureCamera) for as long as the lifecycle lives.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.PictureCamera;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The process-wide camera provider. */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<PictureCamera> cameras = new ArrayList<>();

    private ProcessCameraProvider() {}

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new PictureCamera.Done<>(INSTANCE);
    }

    /** Binds the use cases to the camera until the owner is destroyed or unbindAll is called (main thread). */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector cameraSelector, UseCase... useCases) {
        // The selector is ignored and each call makes a new camera, even for use cases already
        // bound elsewhere; CameraX throws IllegalStateException when a use case is bound to
        // another lifecycle.
        PictureCamera camera = new PictureCamera(owner, Arrays.asList(useCases));
        cameras.add(camera);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && cameras.remove(camera)) camera.close();
        });
        return camera;
    }

    public void unbindAll() {
        for (PictureCamera camera : cameras) camera.close();
        cameras.clear();
    }
}

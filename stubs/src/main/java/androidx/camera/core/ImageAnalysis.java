// Stand-in for CameraX (androidx.camera:camera-core), which cannot open a camera on this host: see PictureCamera.
package androidx.camera.core;

import android.util.Size;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Hands camera frames to an analyzer on its executor. Frames that come while the analyzer still holds one are
 * dropped (keep only the latest): the next frame goes out after the held one is closed.
 */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private volatile Executor executor;
    private volatile Analyzer analyzer;
    private volatile boolean frameHeld;

    private ImageAnalysis() {}

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Called by the camera for each frame it makes. */
    void offer(PictureCamera source) {
        Analyzer target = analyzer;
        if (target == null || frameHeld) return;
        frameHeld = true;
        ImageProxy frame = source.newFrame(() -> frameHeld = false);
        try {
            executor.execute(() -> target.analyze(frame));
        } catch (RejectedExecutionException e) {
            // the executor was shut down: this analyzer gets no more frames
        }
    }

    public static final class Builder {
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        /**
         * Target ratio, rotation, resolution and backpressure strategy are all ignored, and
         * setting both a ratio and a resolution is accepted here, while CameraX's build throws
         * IllegalArgumentException for that.
         */
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}

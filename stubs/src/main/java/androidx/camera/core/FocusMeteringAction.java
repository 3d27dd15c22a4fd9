// Stand-in for CameraX (androidx.camera:camera-core), which cannot open a camera on this host: see PictureCamera.
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

/** Focus and metering points; the picture camera is always in focus, so it only acknowledges them. */
public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;

    private FocusMeteringAction() {}

    public static final class Builder {
        public Builder(MeteringPoint point) {}

        public Builder addPoint(MeteringPoint point, int flags) {
            return this;
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit unit) {
            return this;
        }

        /**
         * Drops the points, flags and duration, which CameraX passes to the camera.
         */
        public FocusMeteringAction build() {
            return new FocusMeteringAction();
        }
    }
}

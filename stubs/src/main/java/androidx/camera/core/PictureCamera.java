// Stand-in for the camera device behind CameraX (androidx.camera:camera-core/-camera2), which cannot open a camera
// on this host. Its "sensor" is a picture file: the system property camera.stub.picture names a PNG or JPEG, read
// when use cases are bound. The preview shows that picture, ImageAnalysis gets it as YUV_420_888 frames (upright,
// rotation 0) about 30 times a second while the bound lifecycle is started, and ImageCapture writes its bytes to
// the output file. Torch and focus are acknowledged and change nothing.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class PictureCamera implements Camera, CameraControl {
    /** The setting: path of the picture file the camera sees. */
    public static final String PICTURE_PROPERTY = "camera.stub.picture";
    static final long FRAME_INTERVAL_MS = 33;

    private final LifecycleOwner owner;
    private final List<UseCase> useCases;
    private final File pictureFile;
    final Bitmap picture;
    private final byte[][] yuv;
    private final ScheduledExecutorService clock;

    /** Binds the use cases (null entries are skipped); called on the main thread. */
    public PictureCamera(LifecycleOwner owner, List<UseCase> useCases) {
        this.owner = owner;
        this.useCases = useCases;
        String path = System.getProperty(PICTURE_PROPERTY);
        pictureFile = path == null ? null : new File(path);
        picture = pictureFile == null ? null : BitmapFactory.decodeFile(pictureFile.getPath());
        yuv = picture == null ? null : toYuv420(picture);
        boolean analysis = false;
        for (UseCase useCase : useCases) {
            if (useCase == null) continue;
            useCase.onBind(this);
            analysis |= useCase instanceof ImageAnalysis;
        }
        if (analysis && yuv != null) {
            clock = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "PictureCamera");
                thread.setDaemon(true);
                return thread;
            });
            clock.scheduleWithFixedDelay(this::offerFrames, 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
        } else {
            clock = null;
        }
    }

    /** Unbinds the use cases and stops the frames. */
    public void close() {
        if (clock != null) clock.shutdownNow();
        for (UseCase useCase : useCases) {
            if (useCase != null && useCase.camera == this) useCase.onUnbind();
        }
    }

    private void offerFrames() {
        if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis && useCase.camera == this) ((ImageAnalysis) useCase).offer(this);
        }
    }

    ImageProxy newFrame(Runnable onClose) {
        // Every frame wraps the same three arrays made once at bind, so all frames carry identical
        // pixels at the picture's full size, whatever resolution a use case asked for.
        return new Frame(picture.getWidth(), picture.getHeight(), yuv, onClose);
    }

    void capture(File output) throws IOException {
        if (picture == null) throw new IOException("no picture: set " + PICTURE_PROPERTY + " to a PNG or JPEG file");
        Files.copy(pictureFile.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        return new Done<>(null);
    }

    @Override
    public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
        return new Done<>(null);
    }

    /** Full-range BT.601 Y, U and V planes (U and V at half size each way) of the picture. */
    private static byte[][] toYuv420(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight(), chromaWidth = (width + 1) / 2;
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] y = new byte[width * height];
        byte[] u = new byte[chromaWidth * ((height + 1) / 2)];
        byte[] v = new byte[u.length];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int c = argb[row * width + col], r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                y[row * width + col] = (byte) ((77 * r + 150 * g + 29 * b + 128) >> 8);
                if (row % 2 == 0 && col % 2 == 0) {
                    int i = row / 2 * chromaWidth + col / 2;
                    u[i] = (byte) (((-43 * r - 85 * g + 128 * b + 128) >> 8) + 128);
                    v[i] = (byte) (((128 * r - 107 * g - 21 * b + 128) >> 8) + 128);
                }
            }
        }
        return new byte[][] {y, u, v};
    }

    /** A YUV_420_888 frame, both the Image that ML Kit reads and the ImageProxy the analyzer closes. */
    private static final class Frame extends Image implements ImageProxy {
        private final int width;
        private final int height;
        private final Plane[] planes;
        private final long timestamp = System.nanoTime();
        private final Runnable onClose;

        Frame(int width, int height, byte[][] yuv, Runnable onClose) {
            this.width = width;
            this.height = height;
            this.onClose = onClose;
            // mIsImageValid is never cleared, not even by close, so the planes stay readable after
            // a frame is closed; a closed android.media.Image throws IllegalStateException on such
            // reads.
            mIsImageValid = true;
            int chromaWidth = (width + 1) / 2;
            planes = new Plane[] {new YuvPlane(yuv[0], width), new YuvPlane(yuv[1], chromaWidth), new YuvPlane(yuv[2], chromaWidth)};
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return timestamp; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        /**
         * Rotation is always 0, however the device is turned, because the picture is taken as
         * already upright; a CameraX frame reports the rotation of the sensor relative to the
         * display.
         */
        @Override public ImageInfo getImageInfo() { return () -> 0; }
        @Override public Image getImage() { return this; }
        @Override public void close() { onClose.run(); }
    }

    private static final class YuvPlane extends Image.Plane {
        private final ByteBuffer buffer;
        private final int rowStride;

        YuvPlane(byte[] data, int rowStride) {
            this.buffer = ByteBuffer.wrap(data).asReadOnlyBuffer();
            this.rowStride = rowStride;
        }

        @Override public int getRowStride() { return rowStride; }
        @Override public int getPixelStride() { return 1; }
        @Override public ByteBuffer getBuffer() { return buffer; }
    }

    /** A future that is already done. */
    public static final class Done<V> implements ListenableFuture<V> {
        private final V value;

        public Done(V value) {
            this.value = value;
        }

        @Override public void addListener(Runnable listener, Executor executor) { executor.execute(listener); }
        @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
        @Override public boolean isCancelled() { return false; }
        @Override public boolean isDone() { return true; }
        @Override public V get() { return value; }
        @Override public V get(long timeout, TimeUnit unit) { return value; }
    }
}

/*
 * Shows a back-camera preview through CameraX, takes a photo or accepts one picked from an album,
 * and passes its file path with the chosen source and target languages to TranslateNextActivity.
 * startCamera binds preview, capture and a frame analyzer to the activity's lifecycle on the main
 * executor, while capture callbacks and frame analysis run on the single-thread executor created
 * in initCameta. Flash mode lives in an observable delegate whose change hook swaps the flash
 * icon, and each flash tap also pushes the new mode into the current ImageCapture. onPause unbinds
 * the camera and onResume rebinds it; album and next-screen results return through
 * onActivityResult under request codes 700 and 998.
 */
package com.evravio.qr.ewmkszs.activity.pzfy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.base.BaseActivity;
import com.evravio.qr.ewmkszs.translate.TranslationDialog;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.common.util.concurrent.ListenableFuture;
import unnamed.FileUtil;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ObservableProperty;
import unnamed.ActivityHelper;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import unnamed.StatusBarHelper;
import kotlin.Unit;
import unnamed.ClickHelper;

public final class TranslateCameraActivity extends BaseActivity {
    /**
     * Holds one property reference for flashMode; getFlashMode and setFlashMode pass PROPERTIES[0]
     * to the delegate, which hands it on to afterChange.
     */
    public static final KProperty<?>[] PROPERTIES = {Reflection.mutableProperty1(
            new MutablePropertyReference1Impl(TranslateCameraActivity.class, "flashMode", "getFlashMode()I", 0))};

    public ImageCapture imageCapture;
    public Preview preview;
    public ProcessCameraProvider cameraProvider;
    public ExecutorService cameraExecutor;
    public boolean isResume;
    /**
     * Set only when onPause really unbinds a provider, so onResume rebinds only after an actual
     * unbind.
     */
    public boolean isPauese;

    /**
     * Language codes sent as extras by toPreview, with fromTxt and toTxt as the labels shown in
     * tv_form and tv_to; the translation dialog's selection replaces all four.
     */
    public String from = "auto";
    public String to = "en";
    public String fromTxt = "自动检测";
    public String toTxt = "英语";
    public TranslationDialog translationDialog;

    public TranslateCameraActivity() {
        // afterChange runs on every set, even when the value is unchanged, including the first set
        // in initCameta. Its result is cast and used without a null check, so setFlashMode may
        // only be called once the layout holds iv_cameta_light.
        flashModeDelegate = new ObservableProperty<Integer>(ImageCapture.FLASH_MODE_OFF) {
            @Override
            public void afterChange(KProperty<?> property, Integer oldValue, Integer newValue) {
                // Update flash icon
                int mode = newValue;
                ImageView iv = (ImageView) findCachedView(R.id.iv_cameta_light);
                // Only FLASH_MODE_ON shows the lit icon; any other mode shows the closed one.
                iv.setImageResource(mode == ImageCapture.FLASH_MODE_ON ? R.mipmap.ic_camera_light : R.mipmap.ic_camera_light_close);
            }
        };
    }

    private int getFlashMode() {
        // The delegate stores a boxed Integer, so it is read as a Number and unboxed.
        return ((Number) flashModeDelegate.getValue(this, PROPERTIES[0])).intValue();
    }

    private void setFlashMode(int value) {
        flashModeDelegate.setValue(this, PROPERTIES[0], value);
    }

    /**
     * Final, so the constructor must assign it even though it is declared below it.
     */
    public final ReadWriteProperty flashModeDelegate;

    @Override
    public int setLayoutId() {
        return R.layout.activity_trans_camera;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.INSTANCE.applyTopPadding(this, (RelativeLayout) findCachedView(R.id.ly_top_title));
        StatusBarHelper.INSTANCE.setLightMode(this, false);
        // The camera is started here, before any click listener is attached.
        initCameta();
        findCachedView(R.id.iv_back).setOnClickListener(v -> onBackClick());
        // Starts unselected, matching onGridClick, where selected means the grid is visible.
        findCachedView(R.id.iv_cameta_gril).setSelected(false);
        findCachedView(R.id.iv_cameta_gril).setOnClickListener(v -> onGridClick());
        findCachedView(R.id.iv_cameta_light).setOnClickListener(v -> onFlashClick());

        ClickHelper.INSTANCE.bind(findCachedView(R.id.album_button), new ClickHelper.ClickListener() {
            @Override
            public void onClick() {
                // When ActivityHelper runs the callback, the album opens under request code 700;
                // its result 701 carries the chosen path back through onActivityResult.
                ActivityHelper.requestPermissions(TranslateCameraActivity.this,
                        ActivityHelper.storagePermissions(),
                        5,
                        () -> {
                            startActivityForResult(new Intent(TranslateCameraActivity.this, TransPhotoAlbumActivity.class), 700);
                            return Unit.INSTANCE;
                        }
                );
            }
        });
        ClickHelper.INSTANCE.bind(findCachedView(R.id.take_photo_button), new ClickHelper.ClickListener() {
            @Override
            public void onClick() {
                // With camera permission the photo is taken at once. Otherwise the callback only
                // starts the camera, so the user must tap again to capture.
                if (ContextCompat.checkSelfPermission(TranslateCameraActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    ActivityHelper.requestPermissions(TranslateCameraActivity.this,
                            ActivityHelper.cameraPermissions(),
                            1,
                            () -> {
                                startCamera();
                                return Unit.INSTANCE;
                            }
                    );
                }
            }
        });
        ClickHelper.INSTANCE.bind(findCachedView(R.id.ly_translation), new ClickHelper.ClickListener() {
            @Override
            public void onClick() {
                // The dialog is created once and reused, but the selection listener is set again
                // on each tap.
                if (translationDialog == null) {
                    translationDialog = new TranslationDialog(TranslateCameraActivity.this);
                }
                translationDialog.showDialog(getSupportFragmentManager());
                translationDialog.setOnContentSelectListener(new TranslationDialog.ContentSelectListener() {
                    @Override
                    public void onContentSelected(String mfrom, String mto, String mfromTxt, String mtoTxt) {
                        // toPreview reads these fields, so any later capture or album pick carries
                        // the latest language pair.
                        from = mfrom;
                        to = mto;
                        fromTxt = mfromTxt;
                        toTxt = mtoTxt;
                        ((TextView) findCachedView(R.id.tv_form)).setText(mfromTxt);
                        ((TextView) findCachedView(R.id.tv_to)).setText(mtoTxt);
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
    }

    private void initCameta() {
        // One thread keeps analyzer frames and capture callbacks in order off the main thread. It
        // must exist before startCamera, since both the analyzer and takePicture hand it to
        // CameraX.
        cameraExecutor = Executors.newSingleThreadExecutor();
        setFlashMode(ImageCapture.FLASH_MODE_OFF);
        startCamera();
    }

    @SuppressLint("UnsafeOptInUsageError")
    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        // The listener runs on the main executor, so the view lookups and bindToLifecycle below
        // happen on the main thread.
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
            } catch (InterruptedException | ExecutionException e) {
                // On failure nothing is bound and cameraProvider keeps its earlier value.
                Toast.makeText(this, "启动相机失败", Toast.LENGTH_SHORT).show();
                return;
            }

            // Rotation comes from the PreviewView's display; while the view is not attached,
            // getDisplay is null and ROTATION_0 is used.
            int rotation = findCachedView(R.id.camera_view).getDisplay() != null ? findCachedView(R.id.camera_view).getDisplay().getRotation() : Surface.ROTATION_0;

            ProcessCameraProvider provider = cameraProvider;
            if (provider == null) {
                throw new IllegalStateException("Camera initialization failed.");
            }

            preview = new Preview.Builder()
                    .setTargetRotation(rotation)
                    .setTargetResolution(new Size(1080, 1920))
                    .build();
            // The current flash mode is read at build time, so the flash state survives the
            // rebinding done in onResume.
            imageCapture = new ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                    .setFlashMode(getFlashMode())
                    .setTargetRotation(rotation)
                    .setTargetResolution(new Size(1080, 1920))
                    .build();
            ImageAnalysis imageAnalyzer = new ImageAnalysis.Builder()
                    .setTargetResolution(new Size(1080, 1920))
                    .setTargetRotation(rotation)
                    .build();
            // Every frame goes to analyzeImage on cameraExecutor.
            imageAnalyzer.setAnalyzer(cameraExecutor, image -> analyzeImage(image));

            // Earlier bindings are cleared first because this method runs again on every resume
            // after a pause.
            provider.unbindAll();
            try {
                // The use cases follow this activity's lifecycle, so CameraX opens and closes the
                // camera with it.
                provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture, imageAnalyzer);

                if (preview != null) {
                    preview.setSurfaceProvider(((PreviewView) findCachedView(R.id.camera_view)).getSurfaceProvider());
                }
            } catch (Exception e) {
                // Binding failures are only logged; the preview stays blank and imageCapture keeps
                // the new, unbound use case.
                Log.e("ComicCameraActivity", "Failed to bind use cases", e);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private static void analyzeImage(ImageProxy image) {
        // The rotation is read but not used; closing the frame lets the next one come
        image.getImageInfo().getRotationDegrees();
        image.close();
    }

    private void takePhoto() {
        takePicture();
    }

    /**
     * This needs startCamera to have finished. Until then imageCapture is null and this does nothing.
     */
    private void takePicture() {
        // A local copy makes the null check and the capture call use the same instance.
        ImageCapture captureUseCase = imageCapture;
        if (captureUseCase == null) {
            return;
        }

        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        metadata.setReversedHorizontal(false);

        // The name comes from the current time in milliseconds; FileUtil decides the directory.
        File file = FileUtil.createImageFile(this, System.currentTimeMillis() + ".jpg");
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(file)
                .setMetadata(metadata)
                .build();

        // The callback runs on cameraExecutor, so all UI work in it goes through runOnUiThread.
        captureUseCase.takePicture(outputOptions, cameraExecutor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                runOnUiThread(() -> {
                    navigateToPreview(file, TranslateCameraActivity.this);
                });
            }

            @Override
            public void onError(ImageCaptureException exception) {
                // A failed capture is logged and told to the user.
                Log.e("ComicCameraActivity", "Photo capture failed: " + exception.getMessage());
                exception.printStackTrace();
                runOnUiThread(() -> Toast.makeText(TranslateCameraActivity.this, "拍照失败", Toast.LENGTH_SHORT).show());
            }
        });
    }

    private void navigateToPreview(File file, TranslateCameraActivity activity) {
        // An empty path stops here, before any navigation.
        if (TextUtils.isEmpty(file.getAbsolutePath())) return;

        activity.toPreview(file.getAbsolutePath());
    }

    private void toPreview(String string) {
        // isResume is cleared even when the path turns out to be empty.
        isResume = false;
        if (TextUtils.isEmpty(string)) return;

        Intent intent = new Intent(this, TranslateNextActivity.class);
        intent.putExtra("photos", string);
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        intent.putExtra("fromTxt", fromTxt);
        intent.putExtra("toTxt", toTxt);
        // Request code 998 lets onActivityResult finish this screen when the next one returns
        // RESULT_CLOSE_CAMERA.
        startActivityForResult(intent, 998);
    }

    private void onBackClick() {
        finish();
    }

    private void onGridClick() {
        // The branch uses the old state and the state is flipped last. Example: starting
        // unselected, the first tap shows the grid with ic_camera_grid and leaves the button
        // selected.
        if (((ImageView) findCachedView(R.id.iv_cameta_gril)).isSelected()) {
            ((ImageView) findCachedView(R.id.iv_cameta_gril)).setImageResource(R.mipmap.ic_camera_gril_close);
            (findCachedView(R.id.gridview)).setVisibility(View.GONE);
        } else {
            ((ImageView) findCachedView(R.id.iv_cameta_gril)).setImageResource(R.mipmap.ic_camera_grid);
            (findCachedView(R.id.gridview)).setVisibility(View.VISIBLE);
        }
        ((ImageView) findCachedView(R.id.iv_cameta_gril)).setSelected(!((ImageView) findCachedView(R.id.iv_cameta_gril)).isSelected());
    }

    private void onFlashClick() {
        // Toggles only between OFF and ON, for example OFF to ON; the delegate's hook updates the
        // icon.
        if (getFlashMode() == ImageCapture.FLASH_MODE_OFF) setFlashMode(ImageCapture.FLASH_MODE_ON);
        else setFlashMode(ImageCapture.FLASH_MODE_OFF);
        ImageCapture captureUseCase = imageCapture;
        if (captureUseCase != null) {
            // Updating the live use case makes the next capture use the new mode without
            // rebinding; before binding, startCamera picks up the mode when it builds
            // ImageCapture.
            captureUseCase.setFlashMode(getFlashMode());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A path picked in the album (code 700, result 701) goes through the same toPreview step
        // as a captured photo.
        if (requestCode == 700 && resultCode == 701) {
            if (data != null) {
                toPreview(data.getStringExtra("photos"));
            }
        } else if (requestCode == 1001) {
            // For 1001, the album is opened under code 700 only on API levels above 30 and only if
            // all-files access was granted.
            if (Build.VERSION.SDK_INT > 30) {
                if (Environment.isExternalStorageManager()) {
                    startActivityForResult(new Intent(this, TransPhotoAlbumActivity.class), 700);
                }
            }
        } else if (requestCode == 998 && resultCode == TranslateNextActivity.RESULT_CLOSE_CAMERA) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The executor created in initCameta is stopped once the activity is destroyed.
        cameraExecutor.shutdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Without a provider nothing is unbound and isPauese stays false, so onResume will not
        // rebind.
        if (cameraProvider != null) {
            isPauese = true;
            cameraProvider.unbindAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // The first onResume after creation skips this, because initView already started the
        // camera.
        if (isPauese) {
            startCamera();
            isPauese = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
    }

    // Cache of views looked up by id
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public View findCachedView(int resId) {
        // Hits skip findViewById; null results are not cached, so a missing view is looked up
        // again on each call.
        if (viewCache.containsKey(resId)) return viewCache.get(resId);
        View v = findViewById(resId);
        if (v != null) viewCache.put(resId, v);
        return v;
    }
}

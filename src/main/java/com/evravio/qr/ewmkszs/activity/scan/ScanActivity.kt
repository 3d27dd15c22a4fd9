/*
 * Scans QR codes or one-dimensional barcodes from the back camera with CameraX and ML Kit, and can
 * also decode an image URI returned by ImageTypeScanActivity. Camera frames run on one background
 * thread, throttled to one every 200 ms, through the scanner for the current mode, and a result
 * counts only when its box lies wholly inside the on-screen frame mapped into image pixels. Album
 * images skip that frame check and are filtered by format instead. Both paths meet in
 * handleScanResult, where isScanning acts as a one-shot latch before ScanResultActivity is
 * launched and this screen finishes. Switching mode rebinds the camera use cases, which turns the
 * torch off and refocuses.
 */
package com.evravio.qr.ewmkszs.activity.scan

import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.media.Image
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Surface
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.evravio.qr.ewmkszs.R
import com.evravio.qr.ewmkszs.base.BaseActivity
import com.evravio.qr.ewmkszs.view.ScanFrameView
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.android.synthetic.main.activity_scan.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityHelper
import unnamed.ClickHelper
import unnamed.LayoutUtils
import unnamed.StatusBarHelper

class ScanActivity : BaseActivity() {

    /**
     * Wall-clock milliseconds of the last frame that passed the throttle, written from the
     * analyzer thread.
     */
    private var lastAnalyzedTimestamp = 0L
    /**
     * Assigned only in the startCamera listener, so bindCameraUseCases must not run before that
     * listener fires.
     */
    private lateinit var cameraProvider: ProcessCameraProvider
    /**
     * Null until the first bind succeeds; toggleFlash reaches the torch through a safe call, so
     * before that it only flips the flag and icon.
     */
    private var camera: Camera? = null
    private var imageAnalyzer: ImageAnalysis? = null
    /**
     * Chooses both the ML Kit client and the album format filter; set from the intent extra and by
     * the mode buttons.
     */
    private var scanType = SCAN_TYPE_QR
    private var isFlashOn = false
    /**
     * A single thread means frames are analyzed one at a time in arrival order; it is shut down in
     * onDestroy.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()
    /**
     * Gates both frame analysis and handleScanResult; cleared when a result is dispatched, set
     * again by a handler that finds no value or by a mode switch.
     */
    private var isScanning = true

    // 二维码与条形码各用一个扫描器
    private val qrScanner: BarcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
    )

    /**
     * Linear formats only, with QR left out, so a QR code in the frame is not reported in barcode
     * mode.
     */
    private val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_CODE_128,
                Barcode.FORMAT_CODE_39,
                Barcode.FORMAT_CODE_93,
                Barcode.FORMAT_CODABAR,
                Barcode.FORMAT_EAN_13,
                Barcode.FORMAT_EAN_8,
                Barcode.FORMAT_ITF,
                Barcode.FORMAT_UPC_A,
                Barcode.FORMAT_UPC_E
            )
            .build()
    )

    /**
     * On API 30 and above Activity.display can be null, which falls back to ROTATION_0; older
     * releases use the deprecated default display.
     */
    private fun getDisplayRotation(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.rotation ?: Surface.ROTATION_0
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.rotation
        }
    }

    /**
     * Each edge is truncated toward zero, so 12.9 becomes 12 and the rectangle can shift by under
     * a pixel.
     */
    private fun RectF.toRect(): Rect {
        return Rect(
            left.toInt(),
            top.toInt(),
            right.toInt(),
            bottom.toInt()
        )
    }

    /**
     * The listener runs on the main executor, so binding and the preview view access that follows
     * happen on the main thread.
     */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindCameraUseCases()
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Preview and analysis get the same aspect ratio and rotation, so analysis frames cover the
     * same field as the preview, which the proportional mapping in calculateScanRect relies on.
     */
    private fun bindCameraUseCases() {
        val metrics = getDisplayMetrics()  // 使用兼容方式获取显示指标
        val aspectRatio = getAspectRatioMode(metrics.widthPixels, metrics.heightPixels)
        val rotation = getDisplayRotation()

        val preview = Preview.Builder()
            .setTargetAspectRatio(aspectRatio)
            .setTargetRotation(rotation)
            .build()

        imageAnalyzer = createImageAnalysis(aspectRatio, rotation)

        try {
            // Clearing first makes a rebind on mode switch replace the old preview and analyzer
            // instead of adding to them.
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(
                this,
                CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build(),
                preview,
                imageAnalyzer
            ).apply {
                setupCameraControl(this)
            }
            // A binding failure is only logged; camera then keeps whatever it held before.
            preview.setSurfaceProvider(previewView.surfaceProvider)
        } catch (e: Exception) {
            Log.e(TAG, "Use case binding failed", e)
        }
    }

    private fun setupCameraControl(camera: Camera) {
        // Each bind turns the torch off, and the flash button with it.
        camera.cameraControl.enableTorch(false) // 默认关闭闪光灯
        isFlashOn = false
        updateFlashButton()
        setupAutoFocus(camera)
    }

    private fun setupAutoFocus(camera: Camera) { // 以预览中心点对焦测光
        // A factory sized to the view with a point at half its width and height, so a 1080x1920
        // view gives (540, 960), its center.
        val point = SurfaceOrientedMeteringPointFactory(
            previewView.width.toFloat(),
            previewView.height.toFloat()
        ).createPoint(
            previewView.width / 2f,
            previewView.height / 2f
        )

        // The Builder constructor already registers the point with the default AF, AE and AWB
        // flags; addPoint adds it again for AF only, and after 3 seconds the action is cancelled.
        val action = FocusMeteringAction.Builder(point)
            .addPoint(point, FocusMeteringAction.FLAG_AF)
            .setAutoCancelDuration(3, TimeUnit.SECONDS)
            .build()

        camera.cameraControl.startFocusAndMetering(action)
    }


    /**
     * Only widthPixels and heightPixels are filled on API 30 and above, from the window bounds;
     * older releases use the display's real metrics. Only those two fields are read.
     */
    private fun getDisplayMetrics(): DisplayMetrics {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            DisplayMetrics().apply {
                widthPixels = metrics.bounds.width()
                heightPixels = metrics.bounds.height()
            }
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.let { display ->
                DisplayMetrics().also {
                    display.getRealMetrics(it)
                }
            }
        }
    }

    /**
     * Uses long side over short side, so orientation does not matter. For 1080x2400 the ratio is
     * 2.222, 0.889 from 4:3 and 0.444 from 16:9, so 16:9 is chosen; an exact tie picks 4:3.
     */
    private fun getAspectRatioMode(width: Int, height: Int): Int {
        val previewRatio = maxOf(width, height).toDouble() / minOf(width, height)
        return if (abs(previewRatio - RATIO_4_3) <= abs(previewRatio - RATIO_16_9)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    /**
     * KEEP_ONLY_LATEST drops frames that arrive while one is being analyzed, except the newest.
     */
    private fun createImageAnalysis(aspectRatio: Int, rotation: Int): ImageAnalysis {
        return ImageAnalysis.Builder()
            .setTargetAspectRatio(aspectRatio)
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also {
                it.setAnalyzer(cameraExecutor, createAnalyzer())
            }
    }

    private fun createAnalyzer(): ImageAnalysis.Analyzer {
        return object : ImageAnalysis.Analyzer {

            /**
             * Each path here passes the proxy to a close call, directly or through the completion
             * listener; the analysis use case delivers the next frame only after the current one
             * is closed.
             */
            @androidx.annotation.OptIn(ExperimentalGetImage::class)
            override fun analyze(imageProxy: ImageProxy) {
                if (!shouldAnalyzeImage()) {  // 检查是否应该分析当前图像
                    imageProxy.close()  // 关闭不需要处理的图像
                    return
                }

                imageProxy.image?.let { mediaImage ->
                    processImage(mediaImage, imageProxy)  // 处理获取到的图像
                } ?: run {
                    imageProxy.close()  // 如果没有图像可处理则关闭
                }
            }

            /**
             * With the last accepted frame at 1000 ms, a frame at 1150 is rejected and one at 1200
             * is accepted. The timestamp is updated even while isScanning is false.
             */
            private fun shouldAnalyzeImage(): Boolean {  // 判断是否应该分析当前图像
                val currentTime = System.currentTimeMillis()  // 获取当前时间
                if (currentTime - lastAnalyzedTimestamp < ANALYSIS_INTERVAL_MS) {  // 检查分析间隔
                    return false
                }
                lastAnalyzedTimestamp = currentTime  // 更新最后分析时间
                return isScanning  // 返回当前扫描状态
            }

            private fun processImage(mediaImage: Image, imageProxy: ImageProxy) {  // 处理获取到的图像
                try {
                    // The scan rectangle is computed before the asynchronous call and captured by
                    // the success listener.
                    val scanRect = calculateScanRect(imageProxy)  // 计算扫描区域
                    val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

                    // Closing is left to the completion listener, so the frame buffer stays open
                    // until ML Kit has finished with it, whether it succeeded or failed.
                    getCurrentScanner().process(inputImage)
                        .addOnSuccessListener { barcodes ->
                            onBarcodesDetected(scanRect, imageProxy, barcodes)
                        }
                        .addOnFailureListener { exception ->
                            logBarcodeError(exception)
                        }
                        .addOnCompleteListener {
                            imageProxy.close()
                        }
                } catch (e: Exception) {
                    Log.e(TAG, "Error processing image: ${e.message}")
                    imageProxy.close()
                }
            }

            /**
             * Maps the frame view's rectangle from preview pixels into image pixels in proportion,
             * swapping axes for 90 and 270. With no rotation, a frame left of 270 on a 1080-wide
             * preview and a 640-wide image gives 270 / 1080 * 640 = 160.
             */
            private fun calculateScanRect(imageProxy: ImageProxy): RectF {
                // Views are looked up and measured on every analyzed frame from the analyzer
                // thread.
                val frameRect = findViewById<ScanFrameView>(R.id.scanFrameView).getFrameRect()
                val imageWidth = imageProxy.width.toFloat()
                val imageHeight = imageProxy.height.toFloat()
                val previewWidth = findViewById<PreviewView>(R.id.previewView).width.toFloat()
                val previewHeight = findViewById<PreviewView>(R.id.previewView).height.toFloat()
                val rotation = imageProxy.imageInfo.rotationDegrees

                return when (rotation) {
                    // Preview height maps to image width, and the distance from the frame's right
                    // edge becomes the top. With a 1080x1920 preview and a 1920x1080 image, frame
                    // top 600 gives left 600 and frame right 810 gives top (1080 - 810) / 1080 *
                    // 1080 = 270.
                    90 -> RectF(
                        frameRect.top / previewHeight * imageWidth,
                        (previewWidth - frameRect.right) / previewWidth * imageHeight,
                        frameRect.bottom / previewHeight * imageWidth,
                        (previewWidth - frameRect.left) / previewWidth * imageHeight
                    )
                    // Both axes are mirrored: distances from the preview's right and bottom edges
                    // become left and top.
                    180 -> RectF(
                        (previewWidth - frameRect.right) / previewWidth * imageWidth,
                        (previewHeight - frameRect.bottom) / previewHeight * imageHeight,
                        (previewWidth - frameRect.left) / previewWidth * imageWidth,
                        (previewHeight - frameRect.top) / previewHeight * imageHeight
                    )
                    // The opposite turn from 90: the distance from the preview's bottom edge
                    // becomes left, and the frame's left edge becomes top.
                    270 -> RectF(
                        (previewHeight - frameRect.bottom) / previewHeight * imageWidth,
                        frameRect.left / previewWidth * imageHeight,
                        (previewHeight - frameRect.top) / previewHeight * imageWidth,
                        frameRect.right / previewWidth * imageHeight
                    )
                    else -> RectF(
                        frameRect.left / previewWidth * imageWidth,
                        frameRect.top / previewHeight * imageHeight,
                        frameRect.right / previewWidth * imageWidth,
                        frameRect.bottom / previewHeight * imageHeight
                    )
                }
            }

            private fun onBarcodesDetected(scanRect: RectF, imageProxy: ImageProxy, barcodes: List<Barcode>) {
                processBarcodes(barcodes, scanRect, imageProxy.imageInfo.rotationDegrees)
            }

            private fun logBarcodeError(exception: Exception) {
                Log.e(TAG, "Barcode scan failed: ${exception.message}")
            }
        }
    }

    /**
     * The first barcode with a box that lies wholly inside wins and the rest are ignored; if none
     * qualifies nothing happens and a later frame is tried.
     */
    private fun processBarcodes(barcodes: List<Barcode>, scanRect: RectF, rotation: Int) {
        for (barcode in barcodes) {
            val boundingBox = barcode.boundingBox ?: continue
            if (isCompletelyInScanArea(boundingBox, scanRect.toRect(), rotation)) {
                handleScanResult(barcode)
                break
            }
        }
    }


    /**
     * Ranges are inclusive, so a corner exactly on an edge of the scan area counts as inside.
     */
    private fun isCompletelyInScanArea(
        barcodeBox: Rect,
        scanArea: Rect,
        rotationDegrees: Int
    ): Boolean {
        val points = getBarcodePoints(barcodeBox, rotationDegrees)
        return points.all { point ->
            point.x in scanArea.left..scanArea.right &&
                    point.y in scanArea.top..scanArea.bottom
        }
    }

    /**
     * For 90 and 270 the x of each point comes from top or bottom and the y from left or right, so
     * a box 100..300 wide and 50..150 high yields x in 50..150 and y in 100..300. The 90 and 270
     * lists hold the same four points, and so do 0 and 180, so containment only differs between
     * those two pairs.
     */
    private fun getBarcodePoints(rect: Rect, rotationDegrees: Int): List<Point> {
        return when (rotationDegrees) {
            90 -> listOf(  // 90度旋转补偿
                Point(rect.top, rect.right),
                Point(rect.bottom, rect.right),
                Point(rect.bottom, rect.left),
                Point(rect.top, rect.left)
            )
            180 -> listOf(  // 180度旋转补偿
                Point(rect.right, rect.bottom),
                Point(rect.left, rect.bottom),
                Point(rect.left, rect.top),
                Point(rect.right, rect.top)
            )
            270 -> listOf(  // 270度旋转补偿
                Point(rect.bottom, rect.left),
                Point(rect.top, rect.left),
                Point(rect.top, rect.right),
                Point(rect.bottom, rect.right)
            )
            else -> listOf(  // 无旋转（0度）
                Point(rect.left, rect.top),
                Point(rect.right, rect.top),
                Point(rect.right, rect.bottom),
                Point(rect.left, rect.bottom)
            )
        }
    }

    private fun handleScanResult(barcode: Barcode) {
        // Both the camera and album paths come through here. The flag is cleared before dispatch,
        // and a handler that finds no value sets it back, so scanning goes on.
        if (!isScanning) return
        isScanning = false

        // Every value type other than WiFi and URL, contacts included, goes to the text handler
        // with the raw value.
        when (barcode.valueType) {
            Barcode.TYPE_WIFI -> handleWifiResult(barcode)
            Barcode.TYPE_URL -> handleUrlResult(barcode)
            else -> handleTextResult(barcode)
        }
    }

    /**
     * Unlike the URL and text handlers, this one never sets isScanning back; it always launches
     * the result screen, with empty strings when the WiFi block or its fields are null.
     */
    private fun handleWifiResult(barcode: Barcode) {
        val wifi = barcode.wifi
        val ssid = wifi?.ssid.orEmpty()
        val password = wifi?.password.orEmpty()
        val encryptionType = getEncryptionType(wifi?.encryptionType ?: 0)

        startActivity(Intent(this, ScanResultActivity::class.java).apply {
            putExtra("scan_type", "wifi")
            putExtra("ssid", ssid)
            putExtra("password", password)
            putExtra("type", encryptionType)
        })
        finish()
    }

    /**
     * A URL barcode without a parsed URL re-enables scanning, so a later frame or another album
     * image can be tried.
     */
    private fun handleUrlResult(barcode: Barcode) {
        barcode.url?.url?.let { url ->
            startScanResultActivity("url", url)
        } ?: run { isScanning = true }
    }

    /**
     * isBar comes from the barcode mode button's selection state, which updateScanButtons keeps in
     * step with scanType.
     */
    private fun handleTextResult(barcode: Barcode) {
        barcode.rawValue?.let { content ->
            startScanResultActivity("txt", content, btnBarcode.isSelected)
        } ?: run { isScanning = true }
    }

    /**
     * Finishing after the launch removes this screen, so leaving the result screen does not come
     * back to the scanner.
     */
    private fun startScanResultActivity(type: String, content: String, isBar: Boolean = false) {
        startActivity(Intent(this, ScanResultActivity::class.java).apply {
            putExtra("scan_type", type)
            putExtra("scan_content", content)
            putExtra("isBar", isBar)
        })
        finish()
    }

    /**
     * Returns display labels sent as the "type" extra; any other value gives "NONE".
     */
    private fun getEncryptionType(type: Int) = when (type) {
        Barcode.WiFi.TYPE_OPEN -> "开放"
        Barcode.WiFi.TYPE_WPA -> "WPA加密"
        Barcode.WiFi.TYPE_WEP -> "WEP加密"
        else -> "NONE"
    }

    /**
     * The flag flips before the torch call; the catch covers only exceptions thrown synchronously
     * here.
     */
    private fun toggleFlash() {
        try {
            isFlashOn = !isFlashOn
            camera?.cameraControl?.enableTorch(isFlashOn)
            updateFlashButton()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to toggle flash: ${e.message}")
            Toast.makeText(this, "闪光灯控制失败", Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateFlashButton() {
        btnFlash.setImageResource(
            if (isFlashOn) R.mipmap.icon_scan_light
            else R.mipmap.icon_scan_light_off
        )
    }

    /**
     * Decoding the file runs on the IO dispatcher and scanning on the main thread; a decode error
     * shows its message in a toast.
     */
    private fun processImageFromAlbum(uri: Uri) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val image = InputImage.fromFilePath(this@ScanActivity, uri)
                withContext(Dispatchers.Main) {
                    processImageWithScanner(image)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@ScanActivity, "图片处理失败: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Failures are only logged, with no message to the user.
     */
    private fun processImageWithScanner(image: InputImage) {
        getCurrentScanner().process(image)
            .addOnSuccessListener { barcodes ->
                handleBarcodeList(barcodes)
            }
            .addOnFailureListener { e ->
                logScanFailure(e)
            }
    }

    /**
     * Any scanType other than the two constants, such as 3 from the intent, uses the QR client.
     */
    private fun getCurrentScanner(): BarcodeScanner {
        return when (scanType) {
            SCAN_TYPE_QR -> qrScanner
            SCAN_TYPE_BARCODE -> barcodeScanner
            else -> qrScanner
        }
    }

    /**
     * Only the first barcode that passes the filter is used; if a result is already being
     * dispatched, handleScanResult returns without a message.
     */
    private fun handleBarcodeList(barcodes: List<Barcode>) {
        val validBarcodes = filterValidBarcodes(barcodes)
        if (validBarcodes.isNotEmpty()) {
            handleScanResult(validBarcodes[0])
        } else {
            showNoBarcodeMessage()
        }
    }

    /**
     * With an unknown scanType every format passes.
     */
    private fun filterValidBarcodes(barcodes: List<Barcode>): List<Barcode> {
        return barcodes.filter { barcode ->
            when (scanType) {
                SCAN_TYPE_QR -> barcode.format == Barcode.FORMAT_QR_CODE
                SCAN_TYPE_BARCODE -> barcode.format != Barcode.FORMAT_QR_CODE
                else -> true
            }
        }
    }

    private fun showNoBarcodeMessage() {
        val message = when (scanType) {
            SCAN_TYPE_QR -> "未发现二维码"
            SCAN_TYPE_BARCODE -> "未发现条形码"
            else -> "未发现可识别的码"
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun logScanFailure(e: Exception) {
        Log.e(TAG, "识别失败", e)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onQrModeClicked(view: View) {
        // The mode switches once the dialog is confirmed; cancel keeps the current mode.
        LayoutUtils.showConfirmDialog(this) {
            scanType = SCAN_TYPE_QR
            updateScanMode()
        }
    }

    /**
     * As with QR mode, the switch happens only when the dialog is confirmed.
     */
    private fun onBarcodeModeClicked(view: View) {
        LayoutUtils.showConfirmDialog(this) {
            scanType = SCAN_TYPE_BARCODE
            updateScanMode()
        }
    }

    /**
     * Re-enabling scanning first lets the rebound analyzer accept frames at once; the rebind also
     * turns the torch off and refocuses through setupCameraControl.
     */
    private fun updateScanMode() {
        isScanning = true
        bindCameraUseCases()
        updateScanButtons()
    }

    private fun updateScanButtons() {
        btnQrCode.isSelected = scanType == SCAN_TYPE_QR
        btnBarcode.isSelected = scanType == SCAN_TYPE_BARCODE
    }

    /**
     * The picker is opened only inside the permission callback; its result arrives in
     * onActivityResult under REQUEST_CODE_ALBUM.
     */
    private fun openAlbum() {
        ActivityHelper.requestPermissions(this, ActivityHelper.storagePermissions(), 5) {
            startActivityForResult(
                Intent(this, ImageTypeScanActivity::class.java),
                REQUEST_CODE_ALBUM
            )
        }
    }

    override fun setLayoutId() = R.layout.activity_scan

    /**
     * scanType is read from the intent before the camera starts, so the first bound analyzer uses
     * the requested scanner.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setupStatusBar()
        setupIntentData()
        setupClickListeners()
        startCamera()
    }

    override fun initData() {}

    private fun setupStatusBar() {
        val title: LinearLayout = findViewById(R.id.ly_title)
        StatusBarHelper.applyTopPadding(this, title)
    }

    private fun setupIntentData() {
        intent?.let {
            val title = it.getStringExtra("scanTitle")
            // A supplied title replaces the header text and hides the mode switch. Without one,
            // the button of the scan type starts selected.
            if (title.isNullOrEmpty()) {
                btnQrCode.isSelected = true
            } else {
                tvTitle.text = title
                ly_type.visibility = View.GONE
            }
            // An unknown value, such as 3, leaves both buttons unselected, uses the QR client and
            // lets album images of any format through.
            scanType = it.getIntExtra("scanType", SCAN_TYPE_QR)
            updateScanButtons()
        }
    }

    private fun setupClickListeners() {
        btnBack.setOnClickListener(::onBackClicked)
        btnQrCode.setOnClickListener(::onQrModeClicked)
        btnBarcode.setOnClickListener(::onBarcodeModeClicked)
        btnFlash.setOnClickListener { toggleFlash() }
        ClickHelper.bind(btnAlbum) { openAlbum() }
    }

    /**
     * Only an OK result carrying a data URI is processed; cancellation and an empty result are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ALBUM && resultCode == RESULT_OK) {
            data?.data?.let { uri ->
                processImageFromAlbum(uri)
            }
        }
    }

    companion object {
        const val TAG = "SCAN_ACTION"
        const val SCAN_TYPE_QR = 1
        const val SCAN_TYPE_BARCODE = 2
        const val REQUEST_CODE_ALBUM = 1000
        /**
         * About 1.333 and 1.778, compared against the screen's long-over-short ratio.
         */
        const val RATIO_4_3 = 4.0 / 3.0
        const val RATIO_16_9 = 16.0 / 9.0
        /**
         * At most about five frames a second reach ML Kit.
         */
        const val ANALYSIS_INTERVAL_MS = 200L
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets an analysis already running finish but accepts no new frames; both ML Kit
        // clients are closed after it.
        cameraExecutor.shutdown() // 确保在Activity销毁时关闭线程池
        qrScanner.close()
        barcodeScanner.close()
    }
}

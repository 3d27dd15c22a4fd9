/*
 * Runs a CameraX capture screen on the back camera: it binds preview, still-capture and
 * frame-analysis use cases, saves each shot to a file, and collects the paths in `photos`. Setup
 * flows from initView through initCamera, which reads the intent extras, registers rotation
 * listeners and starts the camera only if permission is already granted. Each saved shot goes
 * straight to toPreview, which either returns the photos to the caller (when `isagin` is non-zero)
 * or opens PhotoPreviewActivity. Back presses, mode switches and tab switches all pass through
 * showCommonTipDialog, which asks for confirmation only while photos exist. onPause unbinds the
 * camera and onResume binds it again.
 */
package com.evravio.qr.ewmkszs.activity.extract

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.evravio.qr.ewmkszs.R
import com.evravio.qr.ewmkszs.base.BaseActivity
import com.evravio.qr.ewmkszs.baidu.LaserCommonTipDialog
import com.evravio.qr.ewmkszs.dao.Photo
import com.evravio.qr.ewmkszs.view.GridView
import com.bumptech.glide.Glide
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.properties.Delegates
import unnamed.ClickHelper
import unnamed.DateUtil
import unnamed.FileUtil
import unnamed.ActivityHelper
import unnamed.StatusBarHelper
import unnamed.ToastUtil

/**
 * Views are looked up with findViewById on every use rather than cached, so every id used below
 * must exist in the layout returned by setLayoutId.
 */
class CameraNewActivity : BaseActivity() {

    companion object {
        // Activity request and result codes
        const val REQUEST_CODE_PHOTO_PREVIEW = 998
        /**
         * Result code from a child activity; handleActivityResult finishes this screen on it only
         * when contentType is 2, 12 or 13.
         */
        const val RESULT_CODE_CLOSE_ALL_ACTIVITIES = 999
        /**
         * Any child result carrying this code finishes this activity, whatever request it answers.
         */
        const val RESULT_CODE_CANCEL = 599
        /**
         * Set, together with a "photos" Photo extra, whenever photos go back to the caller instead
         * of to the preview screen.
         */
        const val RESULT_CODE_PHOTOS_RETURNED = 601
        /**
         * Album results are handled only when they also carry RESULT_CODE_PHOTO_ALBUM.
         */
        const val REQUEST_CODE_PHOTO_ALBUM = 700
        const val RESULT_CODE_PHOTO_ALBUM = 701
        /**
         * When a result arrives for this request, camera permissions are requested again and the
         * camera is started on grant.
         */
        const val REQUEST_CODE_APPLY_PERMISSIONS = 799
    }

    // Core components
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Null until setupCameraUseCases runs. Rotation and flash updates use ?. and are dropped
     * before then, while takePicture uses checkNotNull and throws.
     */
    private var imageCapture: ImageCapture? = null
    private var preview: Preview? = null
    /**
     * Assigned asynchronously in startCamera; onPause unbinds only once this is non-null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Absolute paths of captured files, in capture order. resetToInitialState replaces the list
     * with a new one rather than clearing it, so a list already handed to Photo is not emptied by
     * a later reset.
     */
    private var photos: MutableList<String> = mutableListOf()
    
    // State variables
    private var isResume = false
    /**
     * Set only by onPause when a provider exists, so onResume restarts the camera once per pause.
     */
    private var isPaused = false
    /**
     * Read from the intent. It selects the label in getContentTypeString (13, 12, 2, anything
     * else) and decides whether RESULT_CODE_CLOSE_ALL_ACTIVITIES finishes the screen.
     */
    private var contentType = 0
    private var lastTabPosition = 0
    /**
     * Non-zero sends results back to the caller instead of opening PhotoPreviewActivity, and
     * enables reading cardType and overriding numberTip; the mode setup methods test for exactly
     * 1.
     */
    private var isagin = 0
    /**
     * Copied into numberTip when isagin allows it, and forwarded to the album screen.
     */
    private var isSelectorqNumber = 0
    private var cardType: String? = null
    /**
     * Stays -1 until setupCameraView's posted runnable reads the preview's display, so
     * onDisplayChanged matches no real display before that.
     */
    private var displayId: Int = -1
    /**
     * Cap on multi-mode shots, compared with ==. With isagin 1 and isSelectorqNumber 5, numberTip
     * becomes 5 and the sixth tap is refused.
     */
    var numberTip = 20

    // 显示管理器：注册、移除显示监听器用
    private val displayManager by lazy {
        // Created on first use in setupDisplayListener.
        getSystemService(DISPLAY_SERVICE) as DisplayManager
    }

    /**
     * The callback runs after every assignment, even one that repeats the current value, so
     * setupFlashMode's OFF assignment paints the icon. It only changes the icon; toggleFlashMode
     * pushes the mode to imageCapture, and setupCameraUseCases reads it when building.
     */
    private var flashMode: Int by Delegates.observable(ImageCapture.FLASH_MODE_OFF) { _, _, newValue ->
        val res = if (newValue == ImageCapture.FLASH_MODE_ON) {
            R.mipmap.ic_camera_light
        } else {
            R.mipmap.ic_camera_light_close
        }
        findViewById<ImageView>(R.id.iv_cameta_light).setImageResource(res)
    }

    /**
     * Keeps the capture rotation in step with the display that shows the preview. It is registered
     * with a null handler, so callbacks arrive on the registering thread's looper, which here is
     * the main thread.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
        override fun onDisplayChanged(displayId: Int) {
            // The view lookup is nullable so a callback that arrives without the view simply does
            // nothing.
            findViewById<PreviewView?>(R.id.camera_view)?.let { view ->
                if (displayId == this@CameraNewActivity.displayId) {
                    view.display?.let { display ->
                        imageCapture?.targetRotation = display.rotation
                    }
                }
            }
        }
    }

    // 方向监听器：按设备方向更新拍照的旋转
    private val orientationEventListener by lazy {
        // Maps sensor degrees to Surface rotation in 90-degree sectors centred on 0, 90, 180 and
        // 270. The mapping is reversed: 100 falls in 45..134 and gives ROTATION_270, while 350
        // falls to else and gives ROTATION_0. Both this and displayListener write targetRotation,
        // so the last one to fire wins.
        object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                // Reported when the device lies near flat; returning keeps the last rotation
                // instead of resetting it to 0.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return
                }
                
                // 获取设备的旋转角度
                val rotation = when (orientation) {
                    in 45..134 -> Surface.ROTATION_270
                    in 135..224 -> Surface.ROTATION_180
                    in 225..314 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
                
                // 更新 ImageCapture 的旋转
                imageCapture?.targetRotation = rotation
            }
        }
    }

    // UI和事件处理
    override fun initData() = Unit


    /**
     * Click listeners are bound before initCamera, and initCamera reads the intent extras that
     * later clicks depend on.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setupTopBar()
        setupClickListeners()
        initCamera()
    }

    private fun setupTopBar() {
        StatusBarHelper.applyTopPadding(this, findViewById(R.id.ly_top_title))
        StatusBarHelper.setLightMode(this, false)
    }

    private fun setupClickListeners() {
        setupBackButton()
        setupGridButton()
        setupFlashButton()
        setupModeButtons()
        setupAlbumButtons()
        setupNextButton()
        setupTakePhotoButton()
    }

    /**
     * Without photos this finishes at once (type 4 falls to else); with photos it asks first.
     */
    private fun setupBackButton() {
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.setOnClickListener { showCommonTipDialog(4) }
    }

    private fun setupFlashButton() {
        findViewById<ImageView>(R.id.iv_cameta_light).setOnClickListener { toggleFlashMode() }
    }

    /**
     * isSelected mirrors "grid shown" and starts false to match a hidden grid.
     */
    private fun setupGridButton() {
        findViewById<ImageView>(R.id.iv_cameta_gril).apply {
            isSelected = false
            setOnClickListener { toggleGridVisibility() }
        }
    }

    /**
     * Types 1 and 2 mean single and multi; with photos taken, the switch first needs confirmation.
     */
    private fun setupModeButtons() {
        findViewById<TextView>(R.id.rb_take_single).setOnClickListener {
            showCommonTipDialog(1)
        }
        findViewById<RadioButton>(R.id.rb_take_more).setOnClickListener {
            showCommonTipDialog(2)
        }
    }

    /**
     * Sends the current photos on without taking another shot.
     */
    private fun setupNextButton() {
        findViewById<TextView>(R.id.tv_more_next).let { button ->
            ClickHelper.bind(button, object : ClickHelper.ClickListener {
                override fun onClick() {
                    toPreview()
                }
            })
        }
    }

    private fun setupTakePhotoButton() {
        findViewById<ImageView>(R.id.take_photo_button).let { button ->
            ClickHelper.bind(button, object : ClickHelper.ClickListener {
                override fun onClick() {
                    takePhoto()
                }
            })
        }
    }

    /**
     * Toggles only between OFF and ON. If the camera is not bound yet, the new mode takes effect
     * on the next setupCameraUseCases.
     */
    private fun toggleFlashMode() {
        flashMode = if (flashMode == ImageCapture.FLASH_MODE_OFF) {
            ImageCapture.FLASH_MODE_ON
        } else {
            ImageCapture.FLASH_MODE_OFF
        }
        imageCapture?.flashMode = flashMode
    }

    /**
     * isSelected holds the state before the click: selected means the grid is visible, so the
     * click hides it, then the flag is flipped.
     */
    private fun toggleGridVisibility() {
        var gridView = findViewById<GridView>(R.id.gridview)
        var gridButton = findViewById<ImageView>(R.id.iv_cameta_gril)
        if(gridButton!!.isSelected){
            gridButton.setImageResource(R.mipmap.ic_camera_gril_close)
            gridView.visibility = View.GONE
        }else{
            gridButton.setImageResource(R.mipmap.ic_camera_grid)
            gridView.visibility = View.VISIBLE
        }
        gridButton!!.setSelected(!gridButton.isSelected())
    }

    /**
     * Type codes are 0 for a tab switch (with tabPosition), 1 for single, 2 for multi, 3 for card
     * back, and 4 for leave. With no photos each acts at once; with photos every type goes through
     * the confirmation dialog.
     */
    private fun showCommonTipDialog(type: Int, tabPosition: Int = 0) {
        when {
            !hasPhotos() -> when {
                listOf(1, 2).contains(type) -> handleModeSwitch(type)
                type == 3 -> handleCardBack()
                type == 0 -> handleTabSwitch(tabPosition)
                else -> finish()
            }
            else -> showConfirmationDialog(type, tabPosition)
        }
    }

    /**
     * The dialog is built once, so its constructor message reflects whichever type first opened
     * it. The confirm listener is replaced on each call so it carries the current type and
     * tabPosition.
     */
    private fun showConfirmationDialog(type: Int, tabPosition: Int) {
        if (commonTipDialog == null) {
            val message = if (type == 0) {
                "切换将放弃已拍摄页面，确定切换吗？"
            } else {
                "返回将放弃已拍摄页面，确认返回吗？"
            }
            commonTipDialog = LaserCommonTipDialog(this, "提示", message)
        }
        commonTipDialog?.setOnConfirmListener(object : LaserCommonTipDialog.OnConfirmListener {
            override fun onConfirm() {
                handleDialogConfirm(type, tabPosition)
            }
        })
        commonTipDialog?.show()
        // Re-applied after show because a reused dialog would otherwise keep the first call's
        // message.
        commonTipDialog?.setMessage(if (type != 0) "返回将放弃已拍摄页面，确认返回吗？" else "切换将放弃已拍摄页面，确定切换吗？")
    }

    private fun hasPhotos() = this.photos.isNotEmpty()

    /**
     * Type 4 finishes. Every other type first discards photos through resetToInitialState, which
     * leaves single mode selected; the type 1/2 branch only shows a toast, and only when
     * contentType is not 1.
     */
    private fun handleDialogConfirm(type: Int, tabPosition: Int) {
        if (type == 4) {
            finish()
        } else {
            resetToInitialState()
            when {
                type in listOf(1, 2) && this.contentType != 1 -> {
                    ToastUtil.show(if (type == 1) "启用单张拍摄" else "启用多张拍摄")
                }
                type == 0 -> {
                    lastTabPosition = tabPosition
                    this.contentType = tabPosition
                    showFunction(tabPosition)
                }
                type == 3 -> {
                    findViewById<RadioButton>(R.id.rb_take_more).setSelected(true)
                    findViewById<LinearLayout>(R.id.ly_camera).visibility = View.GONE
                }
            }
        }
    }

    /**
     * The same work as the type 3 confirm branch, for when no photos need discarding.
     */
    private fun handleCardBack(){
        resetToInitialState()
        findViewById<RadioButton>(R.id.rb_take_more).setSelected(true)
        findViewById<LinearLayout>(R.id.ly_camera).visibility = View.GONE
    }

    /**
     * tabPosition is not read; both callers copy it into contentType beforehand, and only
     * contentType 2 picks the text-recognition setup.
     */
    private fun showFunction(tabPosition: Int){
        if (this.contentType == 2) {
            setupTextRecognitionMode()
        } else {
            setupDefaultMode()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_camera_new_light
    }

    /**
     * Order matters: single mode is marked before the intent is read, and the executor exists
     * before setupCameraUseCases passes it to the analyzer. The camera starts last.
     */
    private fun initCamera() {
        setupInitialState()
        loadIntentData()
        setupCameraExecutor()
        setupDisplayListener()
        setupFlashMode()
        setupCameraView()
        setupNumberTip()
        setupVisibility()
        startCameraIfPermissionGranted()
    }

    private fun setupFlashMode() {
        flashMode = ImageCapture.FLASH_MODE_OFF
    }

    /**
     * With isagin 1 and isSelectorqNumber 9, numberTip becomes 9; with isagin 0 it stays at 20.
     */
    private fun setupNumberTip() {
        if (isagin != 0) numberTip = isSelectorqNumber
    }

    /**
     * The single/multi switch is only revealed here for contentType 0; both mode setups hide it
     * again.
     */
    private fun setupVisibility() {
        if (contentType == 0) {
            findViewById<LinearLayout>(R.id.rg_single_more).visibility = View.VISIBLE
        }
    }

    /**
     * Without permission nothing starts here; takePhoto later requests it.
     */
    private fun startCameraIfPermissionGranted() {
        if (hasCameraPermission()) startCamera()
    }

    /**
     * The provider future's listener runs on the main executor, so the provider assignment and
     * binding happen on the UI thread. It is called from initCamera, onResume after a pause, and
     * the permission callbacks.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
                setupCameraUseCases()
            } catch (e: InterruptedException) {
                showCameraError("启动相机失败")
            } catch (e: ExecutionException) {
                showCameraError("启动相机失败")
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * One thread runs both the analyzer frames and the capture-saved callbacks; onDestroy shuts it
     * down.
     */
    private fun setupCameraExecutor() {
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    /**
     * post delays the read until the view is attached; before that, display is null.
     */
    private fun setupCameraView() {
        findViewById<PreviewView>(R.id.camera_view).post {
            findViewById<PreviewView>(R.id.camera_view).display?.let { display ->
                displayId = display.displayId
            }
        }
    }

    // 注册显示监听器
    private fun setupDisplayListener() {
        displayManager.registerDisplayListener(displayListener, null)
    }

    /**
     * Rotation comes from the preview's display, or ROTATION_0 if it is not attached yet. All
     * three use cases ask for 1080x1920. unbindAll runs first so that a repeat call from onResume
     * replaces the earlier binding instead of adding to it.
     */
    private fun setupCameraUseCases() {
        val cameraProvider = checkNotNull(cameraProvider) { "Camera initialization failed." }
        
        val rotation = findViewById<PreviewView>(R.id.camera_view).display?.rotation ?: Surface.ROTATION_0

        // 设置预览
        preview = Preview.Builder()
            .setTargetRotation(rotation)
            .setTargetResolution(Size(1080, 1920))
            .build()

        // 设置ImageCapture
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setFlashMode(this.flashMode)
            .setTargetRotation(rotation)
            .setTargetResolution(Size(1080, 1920))
            .build()

        // 设置图像分析
        val imageAnalyzer = ImageAnalysis.Builder()
            .setTargetResolution(Size(1080, 1920))
            .setTargetRotation(rotation)
            .build()
            .apply {
                // The analyzer reads rotationDegrees without using it. Closing each frame matters
                // because ImageAnalysis stops delivering new frames while one is still open.
                setAnalyzer(cameraExecutor) { image ->
                    image.imageInfo.rotationDegrees
                    image.close()
                }
            }

        // 解绑所有用例
        cameraProvider.unbindAll()

        // Binding ties the camera to this activity's lifecycle. The surface provider is attached
        // after a successful bind; a failure is only logged, which leaves the preview blank.
        try {
            // 绑定用例
            cameraProvider.bindToLifecycle(
                this,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                imageCapture,
                imageAnalyzer
            )

            // 设置预览纹理
            preview?.setSurfaceProvider(findViewById<PreviewView>(R.id.camera_view).surfaceProvider)
        } catch (e: Exception) {
            Log.e("CameraNewActivity", "Failed to bind use cases", e)
        }
    }

    /**
     * Shared layout for both content modes: it shows the flash, grid and camera panel and the
     * first album button, and hides the card views and multi-shot thumbnail.
     */
    private fun setupCommonCameraControls(){
        findViewById<ImageView>(R.id.iv_cameta_light).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_cameta_gril).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.fy_more).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ly_camera).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_card_back).visibility = View.GONE
        findViewById<TextView>(R.id.album_button).visibility = View.VISIBLE
        findViewById<TextView>(R.id.album_button_one).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.layout_card_market).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ry_bottom_function).setBackgroundColor(resources.getColor(R.color.color_ffffff))
    }

    /**
     * Its body is identical to setupDefaultMode; only isagin exactly 1 applies isSelectorqNumber
     * and forces single mode.
     */
    private fun setupTextRecognitionMode() {
        setupCommonCameraControls()
        if (isagin != 1) {
            numberTip = 20
            findViewById<LinearLayout>(R.id.rg_single_more).visibility = View.GONE
        } else {
            numberTip = isSelectorqNumber
            findViewById<LinearLayout>(R.id.rg_single_more).visibility = View.GONE
            updateModeSelection(true, false)
        }
    }

    private fun setupDefaultMode() {
        setupCommonCameraControls()
        if (isagin != 1) {
            numberTip = 20
            findViewById<LinearLayout>(R.id.rg_single_more).visibility = View.GONE
        } else {
            numberTip = isSelectorqNumber
            findViewById<LinearLayout>(R.id.rg_single_more).visibility = View.GONE
            updateModeSelection(true, false)
        }
    }

    /**
     * With an empty list the count shows "0" and the thumbnail keeps whatever image it last held.
     */
    private fun showMorePhoto() {
        findViewById<TextView>(R.id.tv_phone_number).text = photos.size.toString()
        if (photos.isNotEmpty()) {
            Glide.with(this).load(photos.first()).into(findViewById(R.id.iv_top_phone))
        }
    }

    /**
     * Each file is named by the current millisecond and saved unmirrored. The callback runs on
     * cameraExecutor, so the list append and navigation hop to the UI thread. Errors are only
     * logged, and photos stays unchanged.
     */
    private fun takePicture() {
        val localImageCapture = checkNotNull(imageCapture) { "Camera initialization failed." }
        val metadata = ImageCapture.Metadata().apply {
            isReversedHorizontal = false
        }

        val photoFile = FileUtil.createImageFile(this, "${System.currentTimeMillis()}.jpg")
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
            .setMetadata(metadata)
            .build()

        localImageCapture.takePicture(
            outputFileOptions,
            cameraExecutor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    runOnUiThread {
                        photos.add(photoFile.absolutePath)
                        toPreview()
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    Log.e("CameraNewActivity", "Photo capture failed: ${exception.message}")
                    exception.printStackTrace()
                }
            }
        )
    }

    /**
     * Without permission, the callback passed only starts the camera; the user must tap again to
     * shoot.
     */
    private fun takePhoto() {
        if (hasCameraPermission()) {
            handleTakePhotoClick()
        } else {
            ActivityHelper.requestPermissions(this, ActivityHelper.cameraPermissions(), 1) {
                startCamera()
            }
        }
    }

    /**
     * In multi mode with numberTip 20 and 20 photos taken, a toast replaces the capture; single
     * mode has no cap here.
     */
    private fun handleTakePhotoClick() {
        if (isMultiMode() && photos.size == numberTip) {
            findViewById<LinearLayout>(R.id.rg_single_more).visibility = View.GONE
            ToastUtil.show("最多支持拍摄$numberTip"+"张")
        } else {
            takePicture()
        }
    }

    /**
     * Every capture and the next button end here; isagin alone picks returning to the caller or
     * opening the preview.
     */
    private fun toPreview() {
        isResume = false
        if (isagin != 0) {
            navigateToResult()
        } else {
            navigateToPreview()
        }
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Selection state is kept by updateModeSelection, not by a radio group.
     */
    private fun isMultiMode() = findViewById<RadioButton>(R.id.rb_take_more).isSelected

    /**
     * Asks for storage permission (request code 5) and, on grant, opens the album with the current
     * mode extras; its answer arrives under REQUEST_CODE_PHOTO_ALBUM.
     */
    private fun openAlbum() {
        ActivityHelper.requestPermissions(this, ActivityHelper.storagePermissions(), 5) {
            val intent = Intent(this, PhotoAlbumActivity::class.java)
                .putExtra("isagin", isagin)
                .putExtra("isSelectorqNumber", isSelectorqNumber)
                .putExtra("contentType", contentType)
            startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM)
        }
    }

    private fun openAlbumWithCardType() {
        ActivityHelper.requestPermissions(this, ActivityHelper.storagePermissions(), 5) {
            val intent = Intent(this, PhotoAlbumActivity::class.java)
                .putExtra("isagin", isagin)
                .putExtra("cardType", cardType)
                .putExtra("contentType", contentType)
                .putExtra("isSelectorqNumber", isSelectorqNumber)
            startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM)
        }
    }

    /**
     * No photos exist on this path, so no dialog is shown; contentType is set before showFunction
     * reads it.
     */
    private fun handleTabSwitch(tabPosition: Int) {
        this.contentType = tabPosition
        resetToInitialState()
        showFunction(tabPosition)
    }

    /**
     * Reached only with no photos, so the mode changes without any reset.
     */
    private fun handleModeSwitch(type: Int) {
        updateSingleType(type)
        ToastUtil.show(if (type == 1) "启用单张拍摄" else "启用多张拍摄")
    }

    /**
     * RESULT_CODE_PHOTOS_RETURNED (601) is the result code that the caller receives.
     */
    private fun navigateToResult() {
        val photo = Photo(photos)
        val intent = Intent().putExtra("photos", photo)
        setResult(RESULT_CODE_PHOTOS_RETURNED, intent)
        finish()
    }


    private fun updateSingleType(type: Int) {
        if (type == 1) {
            updateModeSelection(singleSelected = true, moreSelected = false)
        } else {
            updateModeSelection(singleSelected = false, moreSelected = true)
        }
    }

    /**
     * Builds a Photo from the label, a title made of the label plus the formatted time, cardType
     * or an empty string, 0, and the timestamp. For contentType 2 the title starts with "拍图识字".
     * The reset afterwards swaps in a new list, so the Photo keeps the old one.
     */
    private fun navigateToPreview() {
        val currentTime = System.currentTimeMillis()
        val contentTypeString = getContentTypeString()
        val photo = Photo(
            photos,
            contentTypeString,
            "$contentTypeString${DateUtil.format(currentTime)}",
            cardType ?: "",
            0,
            currentTime
        )
        
        resetToInitialState()
        startActivityForResult(
            Intent(this, PhotoPreviewActivity::class.java)
                .putExtra("photos", photo)
                .putExtra("contentType", contentType)
                .putExtra("cardType", cardType),
            REQUEST_CODE_PHOTO_PREVIEW
        )
    }

    /**
     * Both album buttons share one handler.
     */
    private fun setupAlbumButtons() {
        listOf(R.id.album_button, R.id.album_button_one).forEach { buttonId ->
            ClickHelper.bind(findViewById<TextView>(buttonId), object : ClickHelper.ClickListener {
                override fun onClick() {
                    openAlbum()
                }
            })
        }
    }

    private fun updateModeVisibility(singleVisible: Boolean, moreVisible: Boolean) {
        findViewById<TextView>(R.id.rb_take_single).visibility = if (singleVisible) View.VISIBLE else View.GONE
        findViewById<RadioButton>(R.id.rb_take_more).visibility = if (moreVisible) View.VISIBLE else View.GONE
    }

    /**
     * Any contentType other than 13, 12 or 2 (for example 0) gets the generic image-processing
     * label.
     */
    private fun getContentTypeString(): String {
        return when (contentType) {
            13 -> "营业执照核验"
            12 -> "试卷分析"
            2 -> "拍图识字"
            else -> "图片处理"
        }
    }

    /**
     * isShowBack is not read. In multi mode the count is refreshed while multi is still selected,
     * so it shows "0"; then single mode is selected and both mode buttons are shown again.
     */
    private fun resetToInitialState(isShowBack: Boolean = false) {
        photos = mutableListOf()
        if (isMultiMode()) {
            findViewById<FrameLayout>(R.id.fy_more).visibility = View.INVISIBLE
            showMorePhoto()
        }
        findViewById<TextView>(R.id.tv_take_more_tip).visibility = View.GONE
        findViewById<FrameLayout>(R.id.fy_more).visibility = View.INVISIBLE
        updateModeSelection(true, false)
        updateModeVisibility(true, true)
    }

    /**
     * Only singleSelected decides the styling: the selected button gets the white rounded
     * background and dark text, and the other turns transparent with white text.
     */
    private fun updateModeSelection(singleSelected: Boolean, moreSelected: Boolean) {
        findViewById<TextView>(R.id.rb_take_single).isSelected = singleSelected
        findViewById<RadioButton>(R.id.rb_take_more).isSelected = moreSelected
        if(singleSelected){
            findViewById<TextView>(R.id.rb_take_single).setTextColor(resources.getColor(R.color.color_333333))
            findViewById<TextView>(R.id.rb_take_single).setBackgroundResource(R.drawable.shape_white_r15)
            findViewById<RadioButton>(R.id.rb_take_more).setTextColor(resources.getColor(R.color.color_ffffff))
            findViewById<RadioButton>(R.id.rb_take_more).setBackgroundResource(R.color.transparent)
        }else{
            findViewById<RadioButton>(R.id.rb_take_more).setTextColor(resources.getColor(R.color.color_333333))
            findViewById<RadioButton>(R.id.rb_take_more).setBackgroundResource(R.drawable.shape_white_r15)
            findViewById<TextView>(R.id.rb_take_single).setTextColor(resources.getColor(R.color.color_ffffff))
            findViewById<TextView>(R.id.rb_take_single).setBackgroundResource(R.color.transparent)

        }
    }

    /**
     * Sets selection flags only; colours are applied later, by updateModeSelection.
     */
    private fun setupInitialState() {
        findViewById<TextView>(R.id.rb_take_single).isSelected = true
        findViewById<RadioButton>(R.id.rb_take_more).isSelected = false
    }

    /**
     * Missing extras default to 0. cardType is read only when isagin is non-zero; otherwise it
     * stays null, and navigateToPreview passes "" in its place.
     */
    private fun loadIntentData() {
        intent?.let { data ->
            contentType = data.getIntExtra("contentType", 0)
            isagin = data.getIntExtra("isagin", 0)
            isSelectorqNumber = data.getIntExtra("isSelectorqNumber", 0)
            if (isagin != 0) cardType = data.getStringExtra("cardType")
            lastTabPosition = contentType
        }
    }

    /**
     * Request code and result code are checked independently, so RESULT_CODE_CANCEL finishes the
     * screen even after an album result has been handled.
     */
    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_PHOTO_ALBUM -> if (resultCode == RESULT_CODE_PHOTO_ALBUM) handleAlbumResult(data)
            REQUEST_CODE_APPLY_PERMISSIONS -> ActivityHelper.requestPermissions(this,
                ActivityHelper.cameraPermissions(), 1){
                startCamera()
            }
        }
        
        when (resultCode) {
            RESULT_CODE_CANCEL -> finish()
            // With contentType 0 this result leaves the screen open.
            RESULT_CODE_CLOSE_ALL_ACTIVITIES -> if (contentType == 2 || contentType == 12 || contentType == 13) finish()
        }
    }

    /**
     * The "photos" extra may be absent and yield null, which is then forwarded as is. The reset
     * runs after the preview launch, which is harmless because these photos come from the album,
     * not from `photos`.
     */
    private fun handleAlbumResult(data: Intent?) {
        data?.let { result ->
            val photo = result.getParcelableExtra<Photo>("photos")
            if (isagin != 0) {
                val intent = Intent().putExtra("photos", photo)
                setResult(RESULT_CODE_PHOTOS_RETURNED, intent)
                finish()
            } else {
                startActivityForResult(
                    Intent(this, PhotoPreviewActivity::class.java)
                        .putExtra("photos", photo)
                        .putExtra("contentType", contentType)
                        .putExtra("cardType", cardType),
                    REQUEST_CODE_PHOTO_PREVIEW
                )
                resetToInitialState()
            }
        }
    }

    private fun showCameraError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Exceptions from either call are logged and swallowed, so a failing handler leaves the screen
     * as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            handleActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            Log.e("CameraNewActivity", "Error in onActivityResult", e)
        }
    }
    

    /**
     * The system back press follows the same confirm-if-photos path as the back icon.
     */
    override fun onBackPressed() {
        showCommonTipDialog(4)
    }

    /**
     * Created lazily in showConfirmationDialog, then dismissed and cleared in onDestroy.
     */
    private var commonTipDialog: LaserCommonTipDialog? = null

    /**
     * orientationEventListener is lazy, so disabling it here creates it if onStart never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
        displayManager.unregisterDisplayListener(displayListener)  // 移除显示监听器
        orientationEventListener.disable()
        commonTipDialog?.dismiss()
        commonTipDialog = null
    }

    /**
     * Releases the camera while the screen is covered; the flag is set only when something was
     * bound.
     */
    override fun onPause() {
        super.onPause()
        cameraProvider?.let {
            isPaused = true
            it.unbindAll()
        }
    }

    override fun onStart() {
        super.onStart()
        orientationEventListener.enable()  // 启用方向监听
    }

    /**
     * isPaused is cleared even when permission is missing, so the camera stays off until the next
     * pause and resume.
     */
    override fun onResume() {
        super.onResume()
        isResume = true
        if (isPaused) {
            if (hasCameraPermission()) {
                startCamera()
            }
            isPaused = false
        }
    }

    /**
     * Pairs with onStart: orientation updates run only while the screen is visible.
     */
    override fun onStop() {
        super.onStop()
        isResume = false
        orientationEventListener.disable()
    }
}

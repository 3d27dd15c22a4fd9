/*
 * Lets the user pick one image from a scanned list and returns its URI to the caller as the
 * activity result. initView pads the title bar and bottom container, binds the back and confirm
 * buttons, builds the adapter, and only then starts loading. Loading runs in a lifecycleScope
 * coroutine: it clears the list, then asks MediaScanner for images from MediaSource.OTHER within
 * the size bounds. The completion callback replaces mediaFiles and refreshes the adapter, while
 * errors show a toast. Confirm reads the adapter's selection and either finishes with RESULT_OK or
 * asks the user to pick an image.
 */
package com.evravio.qr.ewmkszs.activity.scan

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.evravio.qr.ewmkszs.R
import com.evravio.qr.ewmkszs.adapter.MediaAdapter
import com.evravio.qr.ewmkszs.base.BaseActivity
import unnamed.ClickHelper
import unnamed.MediaScanner
import unnamed.MediaScanner.MediaSource
import unnamed.MediaScanner.MediaFile
import unnamed.MediaScanner.MediaType
import unnamed.MediaScanner.ScanProgress
import unnamed.StatusBarHelper
import unnamed.ToastUtil
import unnamed.ActivityHelper
import kotlinx.coroutines.launch

class ImageTypeScanActivity : BaseActivity() {

    private val mediaScanner = MediaScanner(this)
    private var mediaAdapter: MediaAdapter? = null
    /**
     * Holds the list shown by the adapter; clearMediaList empties it in place, while a finished
     * scan replaces it with a new list.
     */
    private var mediaFiles = mutableListOf<MediaFile>()


    override fun initView(savedInstanceState: Bundle?) {
        setupStatusBar()
        setupClickListeners()
        setupRecyclerView()
        // Runs after setupRecyclerView so mediaAdapter already exists; every adapter call uses ?.,
        // so a null adapter would silently skip list updates instead of failing.
        loadPhotos()

        //适配底部过度滑动的问题
        val ll = findViewById<FrameLayout>(R.id.fy_image_typr)
        ActivityHelper.adjustBottomPadding(this, ll)

    }

    /**
     * 设置状态栏
     */
    private fun setupStatusBar() {
        val statusbar_add_photo =findViewById<RelativeLayout>(R.id.ry_title)
        StatusBarHelper.applyTopPadding(this, statusbar_add_photo)
    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        val confirmClickListener = object : ClickHelper.ClickListener {
            override fun onClick() {
                handleConfirmClick()
            }
        }
        ClickHelper.bind(findViewById<TextView>(R.id.tv_confirm),confirmClickListener)
    }

    /**
     * 读取图片列表
     */
    private fun loadPhotos() {
        // 定义要扫描的图片源
        val targetSources = setOf(MediaSource.OTHER)

        // 使用协程异步扫描
        lifecycleScope.launch {
            try {
                // 清空现有列表
                clearMediaList()

                // 启动媒体扫描
                startMediaScan(targetSources)

            } catch (e: Exception) {
                // Catches exceptions thrown inside the try block, while failures the scanner
                // reports through onError go to handleScanError instead.
                handleLoadError(e)
            }
        }
    }

    /**
     * 扫描媒体文件，支持进度监听
     */
    private suspend fun startMediaScan(targetSources: Set<MediaSource>) {
        // The bounds are the companion constants, 0 and Long.MAX_VALUE, the widest range a Long
        // allows.
        mediaScanner.getAllMediaWithProgress(
            // 要加载的媒体类型集合
            types = setOf(MediaType.IMAGE),
            // 要扫描的图片来源
            mediaSources = targetSources,
            // 最小文件大小
            minSize = minSize,
            // 最大文件大小
            maxSize = maxSize,
            // 进度回调，不处理进度信息
            onProgress = { progress: ScanProgress -> },
            onComplete = { files ->
                handleScanComplete(files)
            },
            onError = { error ->
                handleScanError(error)
            }
        )
    }

    /**
     * 处理扫描完成逻辑
     */
    private fun handleScanComplete(files: List<MediaFile>) {
        Log.v(tag, "扫描完成，" + "图片数量: " + files.size)
        // toMutableList copies the result, so a later clearMediaList empties this copy rather than
        // the list the scanner passed in.
        mediaFiles = files.toMutableList()
        mediaAdapter?.setList(mediaFiles)
    }

    /**
     * 处理扫描错误逻辑
     */
    private fun handleScanError(error: Throwable) {
        Log.e(tag, "扫描出错: " + error.message)
        Toast.makeText(this, "扫描出错: " + error.message, Toast.LENGTH_SHORT).show()
    }

    /**
     * 加载异常处理逻辑
     */
    private fun handleLoadError(e: Exception) {
        Log.e(tag, "加载失败: " + e.message)
        Toast.makeText(this, "加载失败: " + e.message, Toast.LENGTH_SHORT).show()
    }

    /**
     * 清空媒体列表
     */
    private fun clearMediaList() {
        mediaFiles.clear()
        mediaAdapter?.setList(mediaFiles)
    }

    /**
     * 处理确定按钮点击事件
     */
    private fun handleConfirmClick() {
        // This is null either when nothing is selected or when the adapter was never built, and
        // both cases lead to the same toast.
        val selectedMediaFile = mediaAdapter?.getSelectedMedia()
        if (selectedMediaFile != null) {
            returnSelectedImage(selectedMediaFile)
        } else {
            ToastUtil.show("请先选择图片")
        }
    }

    /**
     * 返回选中的图片
     */
    private fun returnSelectedImage(selectedMediaFile: MediaFile) {
        val resultIntent = Intent().apply {
            // Only the URI travels back, as the Intent's data, so the caller must read the image
            // from that URI.
            data = selectedMediaFile.uri
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        mediaAdapter = MediaAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView_iamge).apply {
            adapter = mediaAdapter
        }
        // Starts the adapter on the empty mediaFiles list, before any scan result arrives.
        mediaAdapter?.setList(mediaFiles)
        mediaAdapter?.setEmptyView(R.layout.layout_empty)
    }

    /**
     * 设置layout_id
     */
    override fun setLayoutId(): Int {
        return R.layout.activity_image_type_scan
    }

    /**
     * 初始化数据
     */
    override fun initData() {
    }

    /**
     * 常量
     */
    companion object {

        const val tag = "ImageTypeScanActivity"

        //设置最小图片大小
        const val minSize = 0L

        //设置最大图片大小
        const val maxSize = Long.MAX_VALUE
    }

}

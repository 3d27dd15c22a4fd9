/*
 * Shows a set of captured photos in a swipeable pager, lets the user crop, rotate, select, delete
 * or retake them, and sends them to an OCR web service for text recognition, document analysis or
 * business-license checking. The photo list comes from the launching intent, and contentType picks
 * the title, the visible buttons and which recognition request is sent. Recognition first fetches
 * an access token, then sends one request per photo, or one compressed request in the license
 * flow. It fills identifiedTexts by page index and shows the result dialog once every response is
 * counted. Edits at an index go to photoData and, when present, marketPhotoData, while selection
 * mode works on a copy in copyPhotoData until confirmed.
 */
package com.evravio.qr.ewmkszs.activity.extract

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.evravio.qr.ewmkszs.R
import com.evravio.qr.ewmkszs.adapter.LaserPhotoPreviewAdapter
import com.evravio.qr.ewmkszs.baidu.LaserCommonTipDialog
import com.evravio.qr.ewmkszs.baidu.LaserIdentifyTextDialog
import com.evravio.qr.ewmkszs.baidu.LaserProgressDialog
import com.evravio.qr.ewmkszs.base.BaseActivity
import com.evravio.qr.ewmkszs.bean.BusinessLicenseResponse
import com.evravio.qr.ewmkszs.bean.DocAnalysisBean
import com.evravio.qr.ewmkszs.bean.SupScanBean
import com.evravio.qr.ewmkszs.bean.WordsResultBean
import com.evravio.qr.ewmkszs.dao.FileDaoBean
import com.evravio.qr.ewmkszs.dao.Photo
import kotlinx.android.synthetic.main.activity_photo_preview.*
import org.json.JSONObject
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import unnamed.CheckFailDialog
import unnamed.ActivityHelper
import unnamed.BitmapUtils
import unnamed.ClickHelper
import unnamed.FileIOUtil
import unnamed.FileUtil
import unnamed.HttpCallback
import unnamed.HttpRequests
import unnamed.LogUtil
import unnamed.StatusBarHelper
import unnamed.SpUtil
import unnamed.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoPreviewActivity : BaseActivity() {
    /**
     * Created on first use by showProgressDialog and then reused; it shows finished responses
     * against the photo count.
     */
    private var progressDialog: LaserProgressDialog? = null
    
    /**
     * Built once with the identifiedTexts list itself, which later runs clear and refill in place,
     * so the same dialog instance is shown again after each run.
     */
    private var identifyTextDialog: LaserIdentifyTextDialog? = null
    
    /**
     * Both tip dialogs are created lazily, and their confirm listener is set again each time they
     * are shown.
     */
    private var retakeConfirmDialog: LaserCommonTipDialog? = null
    
    private var backConfirmDialog: LaserCommonTipDialog? = null

    /**
     * Zero-based pager page, set by onPageSelected and clamped by deleteCurrentPhoto; crop,
     * rotate, delete and retake all act on this index.
     */
    internal var currentIndex: Int = 0

    /**
     * After a token arrives it holds one entry per photo, in page order. Each response writes into
     * its own slot, so the size must match the photo count before any request goes out.
     */
    private val identifiedTexts = mutableListOf<WordsResultBean>()
    
    /**
     * Read from the intent. Values 2, 12 and 13 each pick a title, a button layout and a request;
     * 0, the default when the extra is absent, matches none of these branches.
     */
    private var contentType = 0

    /**
     * Photos from the intent; its images list backs the pager outside selection mode and is the
     * list changed by crop, delete and retake.
     */
    private var photoData: Photo? = null

    /**
     * When non-null it takes precedence over photoData for selection mode and the edit-mode
     * result, and edits at an index are mirrored into it so both lists keep the same order.
     */
    private var marketPhotoData: Photo? = null

    /**
     * Working copy used only in selection mode; rotations there change it, confirmPhotoSelection
     * copies it back, and closing without confirming drops it from the pager.
     */
    private var copyPhotoData: Photo? = null
    
    /**
     * Counts finished recognition responses; it is reset to 0 before each run and only incremented
     * on the main thread.
     */
    private var processingIndex = 0

    /**
     * Hides the delete button and makes the complete action return the photos to the caller
     * instead of building a file record.
     */
    private var isEditMode = false

    /**
     * The page showing when a retake was confirmed, so the camera result replaces that page rather
     * than whatever currentIndex is when the result arrives.
     */
    private var retakeIndex: Int = 0

    internal val photoAdapter by lazy { LaserPhotoPreviewAdapter(this) }
    
    override fun initData() {
    }
    
    /**
     * The order matters: loadIntentData sets contentType and photoData, which setupViewPager and
     * setupInitialUI then read.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setupStatusBar()
        loadIntentData()
        setupViewPager()
        setupClickListeners()
        setupInitialUI()
    }
    
    /**
     * For 2 and 12 the rotate button shows, the watermark button hides, and only 12 keeps the
     * retake button. For 13 the editing controls and complete area are hidden, and the
     * verification button, which also starts recognition, is shown.
     */
    private fun setupInitialUI() {
        when (contentType) {
            2 -> {
                tv_to_left.visibility = View.VISIBLE
                tv_corp_photo.text = "裁剪图片"
                tv_agin_shoot.visibility = View.GONE
            }
            
            12 -> {
                tv_to_left.visibility = View.VISIBLE
                tv_corp_photo.text = "裁剪图片"
                tv_agin_shoot.visibility = View.VISIBLE
            }

            13 -> {
                tv_corp_photo.visibility = View.GONE
                tv_agin_shoot.visibility = View.GONE
                tv_wate_matermark.visibility = View.GONE
                ly_complte.visibility = View.GONE
                tv_immediate_verification.visibility = View.VISIBLE
                tv_immediate_verification.text = "立即核验"
            }
        }

        if (contentType == 2 || contentType == 12) {
            tv_wate_matermark.visibility = View.GONE
            complte_next.visibility = View.VISIBLE
            complte_dui.visibility = View.GONE
        }
    }
    
    override fun setLayoutId(): Int {
        return R.layout.activity_photo_preview
    }
    
    private fun setupStatusBar() {
        StatusBarHelper.applyTopPadding(this, rl_top)
        StatusBarHelper.setLightMode(this, true)
    }
    
    /**
     * A missing intent leaves contentType at 0, photoData null and edit mode off; titles are only
     * set for 2, 12 and 13.
     */
    private fun loadIntentData() {
        intent?.let {
            contentType = it.getIntExtra("contentType", 0)
            photoData = it.getParcelableExtra(PHOTOS_EXTRA_KEY)
            isEditMode = it.getBooleanExtra(IS_EDIT_EXTRA_KEY, false)
            
            if (isEditMode) {
                iv_delete.visibility = View.GONE
            }
        }

        when (contentType) {
            2 -> {
                tv_title.text = "拍图识字"
            }

            12 -> {
                tv_title.text = "试卷分析"
            }

            13 -> {
                tv_title.text = "营业执照核验"
            }
        }
    }
    
    /**
     * offscreenPageLimit 1 keeps one neighbouring page on each side built. The counter starts at
     * 1/n, e.g. 1/3 for three photos, and each page change rewrites it and the arrow states from
     * the new index. With no photoData the adapter stays empty.
     */
    private fun setupViewPager() {
        imgs_viewpager.offscreenPageLimit = 1
        imgs_viewpager.adapter = photoAdapter
        
        photoData?.let { photo ->
            photoAdapter.setNewInstance(photo.images)
            updatePhotoCounter(1, photo.images?.size ?: 0)
        }
        
        imgs_viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                updatePhotoCounter(position + 1, photoData?.images?.size ?: 0)
                updateNavigationButtons()
            }
        })
    }

    /**
     * The back arrow and system back both go through the confirm dialog. tv_to_left rotates the
     * pager page, while tv_to_left_one_action rotates within selection mode.
     */
    private fun setupClickListeners() {
        iv_back.setOnClickListener { showBackConfirmDialog() }
        iv_back_photo.setOnClickListener { navigateToPreviousPhoto() }
        iv_next_photo.setOnClickListener { navigateToNextPhoto() }
        iv_delete.setOnClickListener { deleteCurrentPhoto() }
        ClickHelper.bind(tv_agin_shoot, object : ClickHelper.ClickListener {
            override fun onClick() {
                showRetakeConfirmDialog()
            }
        })
        ClickHelper.bind(tv_copy, object : ClickHelper.ClickListener {
            override fun onClick() {
                copyIdentifiedText()
            }
        })
        ClickHelper.bind(tv_corp_photo, object : ClickHelper.ClickListener {
            override fun onClick() {
                showCropView(true)
            }
        })
        ClickHelper.bind(ly_complte, object : ClickHelper.ClickListener {
            override fun onClick() {
                startRecognition()
            }
        })
        ClickHelper.bind(iv_corp_colse, object : ClickHelper.ClickListener {
            override fun onClick() {
                showCropView(false)
            }
        })
        ClickHelper.bind(iv_corp_complate, object : ClickHelper.ClickListener {
            override fun onClick() {
                performCrop()
            }
        })

        ClickHelper.bind(tv_to_left, object : ClickHelper.ClickListener {
            override fun onClick() {
                rotateCurrentPhoto(-90)
            }
        })
        ClickHelper.bind(tv_to_left_one, object : ClickHelper.ClickListener {
            override fun onClick() {
                showPhotoSelectionMode()
            }
        })
        ClickHelper.bind(iv_left_colse, object : ClickHelper.ClickListener {
            override fun onClick() {
                closePhotoSelectionMode()
            }
        })
        ClickHelper.bind(iv_left_complate, object : ClickHelper.ClickListener {
            override fun onClick() {
                confirmPhotoSelection()
            }
        })
        ClickHelper.bind(tv_to_left_one_action, object : ClickHelper.ClickListener {
            override fun onClick() {
                rotateSelectedPhoto(-90)
            }
        })

        ClickHelper.bind(tv_immediate_verification, object : ClickHelper.ClickListener {
            override fun onClick() {
                startRecognition()
            }
        })
    }
    
    /**
     * Rotates the copyPhotoData image at currentIndex: decoding and turning run on the IO
     * dispatcher, and saving starts on the main thread. Nothing happens when copyPhotoData is null
     * or the index is past its end.
     */
    private fun rotateSelectedPhoto(degrees: Int) {
        copyPhotoData?.let { photo ->
            if ((photo.images?.size ?: 0) > currentIndex) {
                val imagePath = photo.images!![currentIndex]
                lifecycleScope.launch(Dispatchers.IO) {
                    val bitmap = processImageRotation(imagePath, degrees)
                    withContext(Dispatchers.Main) {
                        SaveCopiedRotatedPhotoTask(bitmap, this@PhotoPreviewActivity, photo).execute()
                    }
                }
            }
        }
    }

    /**
     * The select-button listener gets an action type and passes it on through
     * ActivityHelper.runAfterCheck.
     */
    private fun showIdentifyTextDialog() {
        if (identifyTextDialog == null) {
            identifyTextDialog = LaserIdentifyTextDialog(this, identifiedTexts)
        }
        identifyTextDialog?.showDialog(supportFragmentManager)
        identifyTextDialog?.setOnSelectButtonListener { type ->
            ActivityHelper.runAfterCheck(this, ActivityActionCallback(this, type))
        }
    }

    /**
     * E.g. page index 1 of 3 displays "2/3".
     */
    private fun updatePhotoCounter(current: Int, total: Int) {
        tv_photo_number.text = "$current/$total"
    }
    
    /**
     * Only confirming finishes the activity.
     */
    private fun showBackConfirmDialog() {
        if (backConfirmDialog == null) {
            backConfirmDialog = LaserCommonTipDialog(this, "提示", "返回将放弃已拍摄页面，确认返回吗？")
        }
        backConfirmDialog?.setOnConfirmListener(object : LaserCommonTipDialog.OnConfirmListener {
            override fun onConfirm() {
                finish()
            }
        })
        backConfirmDialog?.show()
    }
    
    /**
     * The page is recorded before the camera opens, so handleRetakeResult replaces that exact
     * photo.
     */
    private fun showRetakeConfirmDialog() {
        if (retakeConfirmDialog == null) {
            retakeConfirmDialog = LaserCommonTipDialog(this, "重拍替换", "重拍替换将删除当前图片，确定重拍吗？")
        }
        retakeConfirmDialog?.setOnConfirmListener(object : LaserCommonTipDialog.OnConfirmListener {
            override fun onConfirm() {
                retakeIndex = currentIndex
                startRetakeActivity()
            }
        })
        retakeConfirmDialog?.show()
    }
    
    /**
     * Copies photoData.text, not the recognized results, as plain text; when that text is null
     * nothing is copied and no toast shows.
     */
    private fun copyIdentifiedText() {
        photoData?.text?.let { text ->
            val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("Label", text))
            Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * Shows the dialog, resets the counter and its display to 0, then asks for a token;
     * recognition requests are only sent from the token callback.
     */
    private fun startRecognition() {
        showProgressDialog()
        processingIndex = 0
        updateProgress(0)
        requestBaiduAccessToken(createAccessTokenCallback())
    }
    
    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = LaserProgressDialog(this)
        }
        progressDialog?.showDialog(supportFragmentManager)
    }
    
    /**
     * Does nothing when the dialog was never created.
     */
    internal fun hideProgressDialog() {
        progressDialog?.dismiss()
    }
    
    /**
     * Called from each recognition callback with the page index it was built for. For 2 and 12 it
     * stores that page's text and counts the response, and once the count reaches the photo count
     * the dialog closes and the results show. E.g. with three photos whose responses arrive for
     * pages 2, 0, 1, the counter goes 1, 2, 3 and the dialog closes on the third, whatever the
     * order.
     */
    private fun handleRecognitionResponse(result: String?, index: Int) {
        when (contentType) {
            2 -> {
                val bean: SupScanBean = Gson().fromJson(result, SupScanTypeToken().type)

                val sb = StringBuilder()
                bean.words_result?.let {
                    if (it.isNotEmpty()) {
                        sb.append(it.joinToString(separator = "", transform = WordsResultTextMapper))
                    }
                }
                // One entry per response, put at its page's place whatever order the callbacks run
                // in. An empty word list still gives an empty entry.
                identifiedTexts[index] = WordsResultBean(sb.toString())


                // The counter is bumped through runOnUiThread, so every increment and the final
                // check run on the main thread, one after another.
                runOnUiThread {
                    processingIndex++
                    updateProgress(processingIndex)
                    if (processingIndex == (photoData?.images?.size)) {
                        hideProgressDialog()
                        showRecognitionResult()
                    }
                }
            }
            
            12 -> {
                val bean: DocAnalysisBean = Gson().fromJson(result, DocAnalysisTypeToken().type)
                val results = bean.results
                if (!results.isNullOrEmpty()) {
                    val sb = StringBuffer()
                    // Each word is followed by a space and a newline, e.g. words A and B give "A
                    // \nB \n".
                    results.forEach { words ->
                        sb.append("${words.words?.word} ").append("\n")
                    }
                    identifiedTexts[index] = WordsResultBean(sb.toString())
                } else {
                    // An empty or missing result list stores an empty string for that page.
                    identifiedTexts[index] = WordsResultBean("")
                }

                runOnUiThread {
                    processingIndex++
                    updateProgress(processingIndex)
                    if (processingIndex == (photoData?.images?.size)) {
                        hideProgressDialog()
                        showRecognitionResult()
                    }
                }
            }

            13 -> {
                val response: BusinessLicenseResponse? =
                    Gson().fromJson(result, BusinessLicenseTypeToken().type)
                // Only the first photo is sent for 13, so one response decides. A non-null
                // words_result opens CheckResultActivity for a result with REQUEST_CODE_CHECK. A
                // null body or one without words_result shows the failure dialog, whose confirm
                // closes this screen.
                response?.words_result?.let {
                    val intent = Intent(this, CheckResultActivity::class.java)
                        .putExtra("businessLicenseResult", it)
                    startActivityForResult(intent, REQUEST_CODE_CHECK)
                } ?: run {
                    CheckFailDialog(this).apply {
                        setOnConfirmListener(object : CheckFailDialog.OnConfirmListener {
                            override fun onConfirm() {
                                finish()
                            }
                        })
                    }.show()
                }

                // The dialog closes in both cases, because this single request needs no counter.
                hideProgressDialog()
            }
        }
    }
    
    /**
     * Only updates while the dialog is showing, so calls before it appears or after it is
     * dismissed are skipped.
     */
    private fun updateProgress(index: Int) {
        if (progressDialog?.dialog?.isShowing == true) {
            progressDialog?.setProgress(index, photoData?.images?.size ?: 0)
        }
    }
    
    /**
     * After a token the list has one entry per photo, even if the entries are empty, so the toast
     * only shows when there are no photos.
     */
    private fun showRecognitionResult() {
        if (identifiedTexts.isNotEmpty()) {
            showIdentifyTextDialog()
        } else {
            ToastUtil.show("无识别结果")
        }
    }
    
    /**
     * Maps an action type from the result dialog to screen navigation; any value not listed is
     * ignored.
     */
    internal fun handleNavigationAction(type: Int) {
        when (type) {
            LaserIdentifyTextDialog.ACTION_BACK -> showBackConfirmDialog()
            LaserIdentifyTextDialog.ACTION_COMPLETE -> handleSaveAction()
            LaserIdentifyTextDialog.ACTION_PREVIOUS -> navigateToPreviousPhoto()
            LaserIdentifyTextDialog.ACTION_NEXT, 8, 9, 10 -> navigateToNextPhoto()
        }
    }
    
    private fun handleSaveAction() {
        if (isEditMode) {
            handleEditModeSave()
        } else {
            handleNormalModeSave()
        }
    }
    
    /**
     * Sets the refresh flag and returns marketPhotoData, or photoData when it is null, to the
     * caller with RESULT_PHOTOS_SAVED.
     */
    private fun handleEditModeSave() {
        hideProgressDialog()
        SpUtil.put("isrefresh", true)
        val intent = Intent()
        intent.putExtra(PHOTOS_EXTRA_KEY, marketPhotoData ?: photoData)
        setResult(RESULT_PHOTOS_SAVED, intent)
        finish()
    }
    
    private fun handleNormalModeSave() {
        showProgressDialog()
        // The bean is built off the main thread. The dialog is hidden, the refresh flag and the
        // close-all result set, and the screen closed back on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            createPhotoDaoBean()
            withContext(Dispatchers.Main) {
                SaveAndFinishTask(this@PhotoPreviewActivity).execute()
            }
        }
    }
    
    /**
     * Builds an unchecked record with status 0, fileType 2, an empty remark and the current time,
     * and the name falls back to an empty string. imagePaths is the image list as a JSON array,
     * e.g. paths a.jpg and b.jpg become ["a.jpg","b.jpg"].
     */
    private fun createPhotoDaoBean(): FileDaoBean {
        val bean = FileDaoBean()
        bean.isChecked = false
        bean.fileName = photoData?.name ?: ""
        bean.createTime = System.currentTimeMillis()
        bean.status = 0
        bean.fileType = 2
        bean.remark = ""
        val images = photoData?.images ?: emptyList()
        bean.imagePaths = Gson().toJson(images)
        return bean
    }
    
    /**
     * Opens the camera for a retake, passing contentType and the flags isagin and
     * isSelectorqNumber as 1; onActivityResult only acts on RESULT_CAMERA_EDITED.
     */
    private fun startRetakeActivity() {
        val intent = Intent(this, CameraNewActivity::class.java)
        intent.putExtra("contentType", contentType)
        intent.putExtra("isagin", 1)
        intent.putExtra("isSelectorqNumber", 1)
        startActivityForResult(intent, REQUEST_CODE_CAMERA)
    }

    /**
     * These enable and disable helpers pair each arrow's isEnabled with its normal or grey icon,
     * so the two always change together.
     */
    private fun disableNavigationButtons() {
        iv_next_photo.isEnabled = false
        iv_next_photo.setImageResource(R.mipmap.ic_next_photo_grey)
        iv_back_photo.isEnabled = false
        iv_back_photo.setImageResource(R.mipmap.ic_back_photo_grey)
    }

    private fun disableNextButton() {
        iv_next_photo.isEnabled = false
        iv_next_photo.setImageResource(R.mipmap.ic_next_photo_grey)
    }

    private fun disablePreviousButton() {
        iv_back_photo.isEnabled = false
        iv_back_photo.setImageResource(R.mipmap.ic_back_photo_grey)
    }
    
    private fun enableNavigationButtons() {
        iv_next_photo.isEnabled = true
        iv_next_photo.setImageResource(R.mipmap.ic_next_photo)
        iv_back_photo.isEnabled = true
        iv_back_photo.setImageResource(R.mipmap.ic_back_photo)
    }

    private fun enableNextButton() {
        iv_next_photo.isEnabled = true
        iv_next_photo.setImageResource(R.mipmap.ic_next_photo)
    }

    private fun enablePreviousButton() {
        iv_back_photo.isEnabled = true
        iv_back_photo.setImageResource(R.mipmap.ic_back_photo)
    }

    /**
     * ViewPager2 clamps an index outside the adapter range, so a step past either end leaves the
     * page unchanged.
     */
    private fun navigateToNextPhoto() {
        imgs_viewpager.setCurrentItem(imgs_viewpager.currentItem + 1)
    }
    
    private fun navigateToPreviousPhoto() {
        imgs_viewpager.setCurrentItem(imgs_viewpager.currentItem - 1)
    }
    
    /**
     * E.g. with 3 photos: index 0 disables previous and enables next, index 2 does the reverse,
     * and index 1 enables both; with 0 or 1 photo both stay disabled.
     */
    private fun updateNavigationButtons() {
        val photoCount = photoData?.images?.size ?: 0
        when {
            photoCount <= 1 -> disableNavigationButtons()
            currentIndex == 0 -> {
                disablePreviousButton()
                enableNextButton()
            }
            currentIndex == photoCount - 1 -> {
                enablePreviousButton()
                disableNextButton()
            }
            else -> enableNavigationButtons()
        }
    }
    
    /**
     * Removes the same index from photoData, marketPhotoData and copyPhotoData so the three lists
     * stay aligned. Removing the last photo closes the screen; otherwise the counter, arrows and
     * two thumbnails are refreshed.
     */
    private fun deleteCurrentPhoto() {
        photoData?.let { photo ->
            if ((photo.images?.size ?: 0) > currentIndex) {
                photo.images?.removeAt(currentIndex)
                marketPhotoData?.images?.removeAt(currentIndex)
                copyPhotoData?.images?.removeAt(currentIndex)
                photoAdapter.notifyDataSetChanged()

                val remainingPhotos = photo.images
                if (remainingPhotos.isNullOrEmpty()) {
                    updatePhotoCounter(0, 0)
                    finish()
                } else {
                    // The pager keeps its place, or steps back when the last photo was removed. For
                    // example, removing index 1 or 2 of 3 shows "2/2".
                    currentIndex = minOf(currentIndex, remainingPhotos.size - 1)
                    updatePhotoCounter(currentIndex + 1, remainingPhotos.size)
                    updateNavigationButtons()
                    updateThumbnails()
                }
            }
        }
    }
    
    /**
     * Token request failures close the progress dialog and show a toast; a success hands the body
     * on.
     */
    private fun createAccessTokenCallback() = object : HttpCallback {
        override fun onServerError() {
            hideProgressDialog()
            ToastUtil.show("服务异常，请稍后重试")
        }
        
        override fun onNetworkError() {
            hideProgressDialog()
            ToastUtil.show("当前网络异常，请检查网络")
        }
        
        override fun onSuccess(result: String?) {
            handleAccessTokenResponse(result)
        }
    }
    
    /**
     * A null or malformed body, or one without access_token, throws inside the try and is logged
     * after the dialog closes; an empty token only closes the dialog. On success the list is reset
     * to one empty entry per photo before any request is sent.
     */
    private fun handleAccessTokenResponse(result: String?) {
        try {
            val token = JSONObject(result).getString("access_token")
            if (!token.isNullOrEmpty()) {
                identifiedTexts.clear()
                photoData?.images?.forEach { _ -> identifiedTexts.add(WordsResultBean("")) }
                processPhotosForRecognition(token)
            } else {
                hideProgressDialog()
            }
        } catch (e: Exception) {
            hideProgressDialog()
            LogUtil.log("获取访问令牌失败: " + e.message)
        }
    }
    
    /**
     * For 2 and 12 all requests are sent at once in page order and may finish in any order, so
     * each callback carries its page index. For 12 each file is sent with fixed language_type and
     * result_type values.
     */
    private fun processPhotosForRecognition(accessToken: String) {
        when (contentType) {
            2 -> {
                photoData?.images?.forEachIndexed { index, path ->
                    requestGeneralText(accessToken, path, createRecognitionCallback(index))
                }
            }

            12 -> {
                photoData?.images?.forEachIndexed { index, path ->
                    val bytes = FileIOUtil.readFileBytes(path)
                    // NO_WRAP keeps the encoding on one line; every 3 bytes become 4 characters,
                    // so a 300 KB photo gives about 400 KB of form data.
                    val imgStr = Base64.encode(bytes, Base64.NO_WRAP)
                    val params = mapOf(
                        "image" to String(imgStr),
                        "language_type" to "CHN_ENG",
                        "result_type" to "big"
                    )
                    HttpRequests.post("https://aip.baidubce.com/rest/2.0/ocr/v1/doc_analysis?access_token="+ accessToken)
                        .setFormParams(params)
                        .setBodyType(1)
                        .execute(createRecognitionCallback(index))
                }
            }

            // Only the first image is checked, after compression; ignoreBy(100) tells Luban to
            // leave files under 100 KB as they are.
            13 ->{
                Luban.with(this)
                    .load(photoData!!.images!![0])
                    .ignoreBy(100)
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                        }

                        // A compression error only closes the dialog; no request is sent and no
                        // message shows.
                        override fun onError(e: Throwable) {
                            hideProgressDialog()
                        }

                        // The compressed file is read, Base64-encoded and sent with the default
                        // index 0.
                        override fun onSuccess(file: File) {
                            val bytes = FileIOUtil.readFileBytes(file.absolutePath)
                            val imgStr = Base64.encode(bytes, Base64.NO_WRAP)
                            val params = mapOf("image" to String(imgStr))
                            HttpRequests.post("https://aip.baidubce.com/rest/2.0/ocr/v1/business_license?access_token="+ accessToken)
                                .setFormParams(params)
                                .setBodyType(1)
                                .execute(createRecognitionCallback())
                        }

                    })
                    .launch()
            }
        }
    }
    
    /**
     * index is the page slot the response fills; it defaults to 0 for the single business-license
     * request. Server and network errors close the progress dialog and show a toast.
     */
    private fun createRecognitionCallback(index: Int = 0) = object : HttpCallback {
        override fun onServerError() {
            hideProgressDialog()
            ToastUtil.show("服务异常，请稍后重试")
        }
        
        override fun onNetworkError() {
            hideProgressDialog()
            ToastUtil.show("当前网络异常，请检查网络")
        }
        
        override fun onSuccess(result: String?) {
            handleRecognitionResponse(result, index)
        }
    }

    /**
     * Swaps the pager and bottom bars for the crop frame and back. Showing loads the current
     * page's image into crop_view, and hiding clears its path.
     */
    private fun showCropView(show: Boolean) {
        if (show) {
            fy_imags.visibility = View.GONE
            ly_selector_index.visibility = View.GONE
            ly_buttom.visibility = View.GONE
            fl_crop.visibility = View.VISIBLE
            ry_corp.visibility = View.VISIBLE
            
            val currentPhotoPath = getCurrentPhotoPath()
            crop_view.setFilePath(currentPhotoPath)
        } else {
            fy_imags.visibility = View.VISIBLE
            ly_selector_index.visibility = View.VISIBLE
            ly_buttom.visibility = View.VISIBLE
            fl_crop.visibility = View.GONE
            ry_corp.visibility = View.GONE
            
            crop_view.setFilePath(null)
        }
    }
    
    /**
     * Null when there are no photos or currentIndex is past the end.
     */
    private fun getCurrentPhotoPath(): String? {
        return photoData?.images?.getOrNull(currentIndex)
    }
    
    /**
     * Crops the area inside the overlay frame and saves it as a PNG named by the current
     * milliseconds. Only a successful save recycles the bitmap and writes the new path at
     * currentIndex; the crop view closes in every case, so a failed crop leaves the photo
     * unchanged.
     */
    private fun performCrop() {
        val frameRect = overlay_view.frameRect
        val croppedBitmap = crop_view.crop(frameRect)
        
        croppedBitmap?.let { bitmap ->
            val croppedFile = FileUtil.createImageFile(
                this,
                "${System.currentTimeMillis()}.png"
            )

            val success = BitmapUtils.saveToFile(bitmap, croppedFile)
            if (success) {
                bitmap.recycle()
                setPhotoPath(croppedFile.absolutePath)
                photoAdapter.notifyItemChanged(currentIndex)
            }
        }
        
        showCropView(false)
    }
    
    /**
     * The index must exist in each non-null list, since set throws for an index past the end.
     */
    internal fun setPhotoPath(newPath: String) {
        photoData?.images?.set(currentIndex, newPath)
        marketPhotoData?.images?.set(currentIndex, newPath)
    }

    /**
     * Copies the current list into a new ArrayList, from marketPhotoData when present, so
     * selection-mode changes touch only the copy. When marketPhotoData is null, photoData and its
     * images must be non-null.
     */
    private fun showPhotoSelectionMode() {
        val photos = Photo()
        val list = ArrayList<String>(if (marketPhotoData != null) marketPhotoData!!.images!! else photoData!!.images!!)
        photos.images = list
        copyPhotoData = photos
        photoAdapter.setNewInstance(copyPhotoData!!.images)
        showSelectionModeViews()
    }

    private fun showSelectionModeViews() {
        fy_imags.visibility = View.VISIBLE
        nv_img_two.visibility = View.GONE
        ry_to_left.visibility = View.VISIBLE
        ly_buttom.visibility = View.GONE
        ly_selector_index.visibility = View.VISIBLE
    }

    private fun closePhotoSelectionMode() {
        // The pager leaves the selection copy for the list that the other edits change.
        photoAdapter.setNewInstance((marketPhotoData ?: photoData)?.images)
        hideSelectionModeViews()
    }

    private fun hideSelectionModeViews() {
        fy_imags.visibility = View.GONE
        nv_img_two.visibility = View.VISIBLE
        ry_to_left.visibility = View.GONE
        ly_buttom.visibility = View.VISIBLE
        ly_selector_index.visibility = View.GONE
    }

    /**
     * Copies the selection into a new list, in marketPhotoData when it exists or photoData
     * otherwise, refreshes the two thumbnails from it, then leaves selection mode, which points
     * the pager at that list.
     */
    private fun confirmPhotoSelection() {
        copyPhotoData?.let {
            val list = ArrayList<String>(it.images!!)
            if (marketPhotoData != null) {
                marketPhotoData!!.images = list
                updateThumbnailsFromMarket()
            }else{
                photoData!!.images = list
                updateThumbnailsFromPhoto()
            }
        }
        closePhotoSelectionMode()
    }

    /**
     * iv_one shows the first path, so the list needs at least one image; iv_two shows the second,
     * or is hidden when there is only one.
     */
    private fun updateThumbnailsFromPhoto() {
        photoData?.let {
            val photoList = it.images!!
            Glide.with(this).load(photoList[0]).into(iv_one)
            if (photoList.size >= 2) {
                Glide.with(this).load(photoList[1]).into(iv_two)
            } else {
                iv_two.visibility = View.GONE
            }
        }
    }

    /**
     * Works like updateThumbnailsFromPhoto but reads marketPhotoData.
     */
    private fun updateThumbnailsFromMarket() {
        marketPhotoData?.let {
            val photoList = it.images!!
            Glide.with(this).load(photoList[0]).into(iv_one)
            if (photoList.size >= 2) {
                Glide.with(this).load(photoList[1]).into(iv_two)
            } else {
                iv_two.visibility = View.GONE
            }
        }
    }

    /**
     * Reloads iv_one and iv_two from the first two paths of photoData; later paths are ignored.
     */
    private fun updateThumbnails() {
        photoData?.images?.forEachIndexed { index, path ->
            when (index) {
                0 -> Glide.with(this@PhotoPreviewActivity)
                    .load(path)
                    .into(iv_one)

                1 -> Glide.with(this@PhotoPreviewActivity)
                    .load(path)
                    .into(iv_two)
            }
        }
    }

    /**
     * Rotates the pager's current page: decoding and turning run on the IO dispatcher, and the
     * save task starts on the main thread. Does nothing when there is no image at currentIndex.
     */
    private fun rotateCurrentPhoto(degrees: Int) {
        val path = getCurrentPhotoPath()
        if (path != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = processImageRotation(path, degrees)
                withContext(Dispatchers.Main) {
                    SaveRotatedBitmapTask(bitmap, this@PhotoPreviewActivity).execute()
                }
            }
        }
    }

     private suspend fun processImageRotation(imagePath: String, degrees: Int): Bitmap? {
        return withContext(Dispatchers.IO) {
            // Decodes the image and returns a copy rotated by the given angle. For a quarter turn
            // the width and height swap, e.g. 4000x3000 becomes 3000x4000.
            DecodeRotatedBitmapTask(imagePath, degrees).execute()
        }
    }

     /**
      * A camera retake with RESULT_CAMERA_EDITED replaces the retaken page. A check screen that
      * was cancelled or saved passes RESULT_CHECK_FINISH up and closes this screen. Other codes
      * are ignored, and any exception while handling is printed and otherwise swallowed.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)

            when (requestCode) {
                REQUEST_CODE_CAMERA -> {
                    if (resultCode == RESULT_CAMERA_EDITED) {
                        handleRetakeResult(data)
                    }
                }
                
                REQUEST_CODE_CHECK -> {
                    if (resultCode == RESULT_CHECK_CANCELED || resultCode == RESULT_CHECK_SAVED) {
                        setResult(RESULT_CHECK_FINISH)
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * Only the first returned path is used; a missing extra, null list or empty list changes
     * nothing.
     */
    private fun handleRetakeResult(data: Intent?) {
        data?.getParcelableExtra<Photo>(PHOTOS_EXTRA_KEY)?.let { photos ->
            photos.images?.let { newPaths ->
                newPaths.firstOrNull()?.let { newPath ->
                    photoData?.images?.set(retakeIndex, newPath)
                    marketPhotoData?.images?.set(retakeIndex, newPath)
                    photoAdapter.notifyItemChanged(retakeIndex)
                }
            }
        }
    }
    
    /**
     * System back goes through the same confirm dialog, so back never closes the screen without
     * confirmation.
     */
    override fun onBackPressed() {
        showBackConfirmDialog()
    }
    
    /**
     * The camera and check screens' results are compared with these codes, and RESULT_CHECK_FINISH
     * and RESULT_PHOTOS_SAVED are what this screen returns to its caller.
     */
    companion object {
        const val PHOTOS_EXTRA_KEY = "photos"
        const val IS_EDIT_EXTRA_KEY = "isEdit"
        
        const val REQUEST_CODE_CAMERA = 600
        const val RESULT_CAMERA_EDITED = 601
        
        const val RESULT_CHECK_FINISH = 999
        const val RESULT_PHOTOS_SAVED = 1009
        
        const val REQUEST_CODE_CHECK = 777
        const val RESULT_CHECK_CANCELED = 778
        const val RESULT_CHECK_SAVED = 779

        /** The OCR API's token call; the photo-to-text and the photo translation screens both start with it. */
        @JvmStatic
        fun requestBaiduAccessToken(callback: HttpCallback) {
            val API_KEY = "YOUR_API_KEY"
            val SECRET_KEY = "YOUR_SECRET_KEY"

            // Form fields of an OAuth 2.0 client-credentials grant; a successful body carries
            // access_token, which handleAccessTokenResponse reads.
            val params = mapOf(
                "grant_type" to "client_credentials",
                "client_id" to API_KEY,
                "client_secret" to SECRET_KEY
            )

            // 请求
            HttpRequests.post("https://aip.baidubce.com/oauth/2.0/token")
                .setFormParams(params)
                .setBodyType(1)
                .execute(callback)
        }

        /** General text recognition (general_basic) of the picture at [path], with a token of the token call. */
        @JvmStatic
        fun requestGeneralText(accessToken: String, path: String, callback: HttpCallback) {
            // The whole file is read into memory and Base64-encoded without line breaks, and every
            // optional flag is sent as false.
            val bytes = FileIOUtil.readFileBytes(path)
            val imgStr = Base64.encode(bytes, Base64.NO_WRAP)
            val params = mapOf(
                "image" to String(imgStr),
                "detect_direction" to "false",
                "detect_language" to "false",
                "paragraph" to "false",
                "probability" to "false"
            )
            HttpRequests.post("https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic?access_token="+ accessToken)
                .setFormParams(params)
                .setBodyType(1)
                .execute(callback)
        }
    }
}

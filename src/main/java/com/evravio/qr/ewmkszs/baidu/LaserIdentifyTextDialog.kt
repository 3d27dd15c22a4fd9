/*
 * Shows recognized text results one page at a time in an editable dialog, with a 1-based page
 * counter for stepping between several results. initView wires every control once the view exists.
 * Navigation changes currentIndex first, then refreshes the editor, the counter and the arrow
 * states. A text watcher writes each edit back into the words of the bean at currentIndex, so the
 * beans in the list are updated in place. Copy, share and the image toggle act only on the editor
 * text or the layout, while back, complete, previous and next are reported to
 * OnSelectActionListener as action codes.
 */
package com.evravio.qr.ewmkszs.baidu

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.evravio.qr.ewmkszs.R
import com.evravio.qr.ewmkszs.bean.WordsResultBean
import com.evravio.qr.ewmkszs.dialog.CommonFragmentDialog
import unnamed.ToastUtil
import unnamed.applyToggledState

/** Both arguments may be left out (the system re-creates the dialog so): the host activity and the saved texts stand in. */
class LaserIdentifyTextDialog(private val activity: Activity? = null, private var identifyTextData: List<WordsResultBean>? = null) : CommonFragmentDialog() {
    /**
     * Receives the ACTION_* codes; both this property and setOnSelectButtonListener set it, and
     * while it is null the events are simply dropped.
     */
    var listener: OnSelectActionListener? = null

    /**
     * True while ly_content is hidden; it starts false, so the first tap on tv_check_photo hides
     * the content.
     */
    private var isImageHidden = false
    /**
     * 1-based position in identifyTextData, read as element currentIndex - 1 and kept between 1
     * and the list size by the navigation methods. It is not put into the saved state, so after
     * re-creation it starts at 1 again.
     */
    private var currentIndex = 1

    /**
     * 接口
     */
    fun interface OnSelectActionListener {
        fun onSelectAction(type: Int)
    }

    fun setOnSelectButtonListener(listener: OnSelectActionListener?) {
        this.listener = listener
    }


    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initView, since every setup step reads identifyTextData; restored
        // entries are new beans built from the saved strings.
        identifyTextData = identifyTextData ?: savedInstanceState?.getStringArrayList("identifyTexts")?.map { WordsResultBean(it) }
        initView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the words of each bean are saved, which is all viewCreated rebuilds.
        outState.putStringArrayList("identifyTexts", identifyTextData?.mapTo(ArrayList()) { it.words })
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_identify_text
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Codes passed to the listener by the back, complete, previous and next taps.
     */
    companion object {
        const val ACTION_BACK = 0
        const val ACTION_COMPLETE = 1
        const val ACTION_PREVIOUS = 3
        const val ACTION_NEXT = 7
    }

    @SuppressLint("SuspiciousIndentation")
    private fun initView() {

        // Order matters: setupPhotoData fills the editor before setupTextWatcher attaches, so the
        // first setText is not written back into the data.
        setupBackButton()
        setupPhotoData()
        setupClickButton()
        setupCompleteButton()
        setupTextWatcher()
    }

    private fun setupBackButton() {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {

            listener?.onSelectAction(ACTION_BACK)

        }
    }

    private fun setupClickButton() {
        requireView().findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            copyTextToClipboard()
        }
        requireView().findViewById<TextView>(R.id.tv_check_photo).setOnClickListener {
            toggleImageVisibility()
        }
        requireView().findViewById<TextView>(R.id.tv_share).setOnClickListener {
            openTextByApp(activity ?: requireActivity(), requireView().findViewById<EditText>(R.id.et_content).text.toString().trim())
        }
    }

    private fun setupCompleteButton() {
        requireView().findViewById<LinearLayout>(R.id.ly_complte).setOnClickListener {
            // The listener sees the complete action before the dialog is dismissed.
            listener?.onSelectAction(ACTION_COMPLETE)
            this.dismiss()
        }
    }

    /**
     * 设置图片数据
     */
    private fun setupPhotoData() {
        identifyTextData?.let { data ->
            if (data.isNotEmpty()) {
                // Page 1 reads element 0; a null words leaves the editor as the layout set it.
                val word = data[currentIndex - 1].words
                if (word != null) {
                    updateContentDisplay(word)
                }

                // 如果有多张照片，则显示选择导航条
                if (data.size > 1) {
                    // With a single result the selector stays as laid out and no arrow handlers
                    // are set. Arrow enabled states are set only by updateNavigationState, which
                    // first runs on a page change.
                    requireView().findViewById<LinearLayout>(R.id.ly_selector_index).visibility = View.VISIBLE
                    updatePhotoNumber()

                    setupPhotoNavigation()
                }
            }
        }
    }

    private fun setupPhotoNavigation() {
        requireView().findViewById<ImageView>(R.id.iv_back_photo).setOnClickListener {
            navigateToPreviousPhoto()
        }
        requireView().findViewById<ImageView>(R.id.iv_next_photo).setOnClickListener {
           navigateToNextPhoto()
        }
    }

    private fun setupTextWatcher() {
        requireView().findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val wordsResultBeanList = identifyTextData
                wordsResultBeanList?.let { list ->
                    if (currentIndex in 1..list.size) {
                        // Any change, including the setText done by updatePhotoDisplay, is trimmed
                        // and stored into the current bean. Because navigation moves currentIndex
                        // before refilling the editor, the new page's text lands in its own bean.
                        // The range check skips an empty list.
                        list[currentIndex - 1].words = s.toString().trim()
                    }
                }
            }
        })
    }

    private fun toggleImageVisibility() {
        isImageHidden = !isImageHidden

        // The label and arrow icon switch together with ly_content's visibility, so the text
        // always matches the current state.
        if (isImageHidden) {
            requireView().findViewById<TextView>(R.id.tv_check_photo).setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.ic_up_gray), null)
            requireView().findViewById<TextView>(R.id.tv_check_photo).text = "隐藏图片"
            requireView().findViewById<LinearLayout>(R.id.ly_content).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_check_photo).applyToggledState()
        } else {
            requireView().findViewById<TextView>(R.id.tv_check_photo).setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.ic_down), null)
            requireView().findViewById<TextView>(R.id.tv_check_photo).text = "校验图片"
            requireView().findViewById<LinearLayout>(R.id.ly_content).visibility = View.VISIBLE
        }
    }

    private fun updateContentDisplay(text: String) {
        requireView().findViewById<EditText>(R.id.et_content).setText(text)
    }

    private fun navigateToNextPhoto() {
        identifyTextData?.let { data ->
            if (currentIndex < data.size) {
                // Steps only while a later page exists, e.g. 2 of 3 becomes 3 of 3; ACTION_NEXT is
                // sent only when the index moved, after the display is refreshed.
                currentIndex++
                updatePhotoDisplay()
                listener?.onSelectAction(ACTION_NEXT)
            }
        }
    }

    private fun navigateToPreviousPhoto() {
        // Stops at page 1, so no ACTION_PREVIOUS is sent from the first page.
        if (currentIndex > 1) {
            currentIndex--
            updatePhotoDisplay()
            listener?.onSelectAction(ACTION_PREVIOUS)
        }
    }

    private fun updatePhotoDisplay() {
        identifyTextData?.let { data ->
            val word = data[currentIndex - 1].words
            // With a null words the previous page's text stays on screen, though the counter and
            // arrows still move.
            if (word != null) {
                updateContentDisplay(word)
            }
            updatePhotoNumber()
            updateNavigationState()
        }
    }

    private fun updatePhotoNumber() {
        identifyTextData?.let { data ->
            requireView().findViewById<TextView>(R.id.tv_photo_number).text = "$currentIndex/${data.size}"
        }
    }

    private fun updateNavigationState() {
        val data = identifyTextData ?: return

        // Page 1 is matched before data.size, so with one result the first branch wins. With 3
        // results, page 3 takes the second branch and page 2 the else branch.
        when (currentIndex) {
            1 -> {
                // 第一张图片：禁用上一张，启用下一张
                requireView().findViewById<ImageView>(R.id.iv_back_photo).isEnabled = false
                requireView().findViewById<ImageView>(R.id.iv_back_photo).setImageResource(R.mipmap.ic_back_photo_grey)
                requireView().findViewById<ImageView>(R.id.iv_next_photo).isEnabled = true
            }

            data.size -> {
                // 最后一张图片：启用上一张，禁用下一张
                requireView().findViewById<ImageView>(R.id.iv_back_photo).isEnabled = true
                requireView().findViewById<ImageView>(R.id.iv_back_photo).setImageResource(R.mipmap.ic_back_photo)
                requireView().findViewById<ImageView>(R.id.iv_next_photo).isEnabled = false
            }

            else -> {
                // 中间图片：启用两个按钮
                requireView().findViewById<ImageView>(R.id.iv_back_photo).isEnabled = true
                requireView().findViewById<ImageView>(R.id.iv_back_photo).setImageResource(R.mipmap.ic_back_photo)
                requireView().findViewById<ImageView>(R.id.iv_next_photo).isEnabled = true
            }
        }
        // Applied after every branch: grey where next was disabled above.
        requireView().findViewById<ImageView>(R.id.iv_next_photo).setImageResource(if (currentIndex < data.size) R.mipmap.ic_next_photo else R.mipmap.ic_next_photo_grey)
    }

    private fun openTextByApp(context: Context, content: String?): Boolean {
        return try {
            // Null or empty text shows a toast and returns false before any intent is built; this
            // return leaves the function from inside the try.
            if (content.isNullOrEmpty()) {
                Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show()
                return false
            }

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, content)

            // NEW_TASK lets startActivity work when the given context is not an activity; the
            // chooser wraps the send intent.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            context.startActivity(Intent.createChooser(intent, "分享文件"))
            true
        } catch (e: Exception) {
            // Any exception from building or starting the chooser is printed and turned into
            // false.
            e.printStackTrace()
            false
        }
    }

    fun canNavigateToNext(): Boolean {
        // False when there is no data; this is the same bound navigateToNextPhoto checks.
        return identifyTextData?.let { currentIndex < it.size } ?: false
    }

    fun canNavigateToPrevious(): Boolean {
        return currentIndex > 1
    }

    fun getCurrentIndex(): Int = currentIndex

    /**
     * requireView throws if this is called before the view exists or after it is destroyed.
     */
    fun getCurrentText(): String = requireView().findViewById<EditText>(R.id.et_content).text.toString().trim()

    /**
     * Gives 0 when there is no data, while getCurrentIndex still returns 1.
     */
    fun getTotalCount(): Int = identifyTextData?.size ?: 0

    fun hasData(): Boolean = !identifyTextData.isNullOrEmpty()

    /**
     * 复制文字到剪切板
     */
    private fun copyTextToClipboard() {
        // Uses the constructor activity if one was given, else the host activity; the copied text
        // is trimmed the same way as the shared text.
        val clipboard = (activity ?: requireActivity()).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("文字识别", requireView().findViewById<EditText>(R.id.et_content).text.toString().trim()))
        ToastUtil.show("复制成功")
    }
}

/*
 * Shows the outcome of a scan, picking one of four layout sections (plain text, barcode, Wi-Fi or
 * URL) from the scan_type intent extra. initView pads the status bar area, wires the back button,
 * then dispatches once on that extra. An unmatched type shows a toast and finishes the screen. A
 * barcode starts an HTTP GET to a lookup service, whose JSON reply is parsed with Gson into
 * BarBean to fill the text fields and load a product picture with Glide. Copy buttons put values
 * on the clipboard, and the open button passes the URL to another app through ACTION_VIEW.
 */
package com.evravio.qr.ewmkszs.activity.scan

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evravio.qr.ewmkszs.R
import com.evravio.qr.ewmkszs.base.BaseActivity
import com.evravio.qr.ewmkszs.bean.BarBean
import com.evravio.qr.ewmkszs.bean.Result

import unnamed.ClickHelper
import unnamed.HttpRequests
import unnamed.LogUtil
import unnamed.HttpCallback
import unnamed.StatusBarHelper
import unnamed.ToastUtil

class ScanResultActivity : BaseActivity() {

    /**
     * Keys read from the launching intent and the scan_type values that handleScanResult matches;
     * any other value, including a missing extra, ends in handleUnknownType.
     */
    companion object {
        const val scanTypeKey = "scan_type"
        const val scanContentKey = "scan_content"
        const val isBarKey = "isBar"
        const val ssidKey = "ssid"
        const val passwordKey = "password"
        const val typeKey = "type"

        const val txtType = "txt"
        const val urlType = "url"
        const val wifiType = "wifi"

        /**
         * Sent as the appkey query parameter with every barcode lookup.
         */
        const val appKey = "YOUR_APP_KEY"
    }

    // ======================== BaseActivity 生命周期 ========================

    override fun setLayoutId(): Int = R.layout.activity_scan_result

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        setupStatusBar()
        setupClickListeners()
        handleScanResult()
        StatusBarHelper.applyTopPadding(this, findViewById<FrameLayout>(R.id.fy_scan_result))
    }

    // ======================== UI 初始化 ========================

    private fun setupStatusBar() {
        StatusBarHelper.applyTopPadding(this, findViewById<RelativeLayout>(R.id.ry_title))
    }

    private fun setupClickListeners() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }

    // ======================== 业务处理 ========================

    private fun handleScanResult() {
        // getStringExtra gives null when the extra is absent, and null matches none of the three
        // branches, so it falls to else.
        when (intent.getStringExtra(scanTypeKey)) {
            txtType -> handleTextResult()
            wifiType -> handleWifiResult()
            urlType -> handleUrlResult()
            else -> handleUnknownType()
        }
    }

    private fun handleUnknownType() {
        ToastUtil.show("未知的扫描类型")
        finish()
    }

    private fun handleTextResult() {
        val content = intent.getStringExtra(scanContentKey)
        // The flag defaults to false, so text without it is shown as plain text and no network
        // lookup is made.
        val isBar = intent.getBooleanExtra(isBarKey, false)
        if (isBar) handleBarcodeResult(content)
        else handlePlainTextResult(content)
    }

    private fun handlePlainTextResult(content: String?) {
        findViewById<LinearLayout>(R.id.ly_txt).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_txt).text = "内容：$content"
        ClickHelper.bind(findViewById<TextView>(R.id.tv_copy_txt), object : ClickHelper.ClickListener {
            override fun onClick() {
                // copyToClipboard returns early on null, so this button does nothing when the
                // content extra was missing.
                copyToClipboard("txt", content)
            }
        })
    }

    private fun handleBarcodeResult(barcode: String?) {
        findViewById<TextView>(R.id.tv_title).text = "条形码内容"
        findViewById<LinearLayout>(R.id.ly_bar).visibility = View.VISIBLE
        // Only the section is revealed here; its fields keep their layout defaults until a
        // successful lookup reaches displayBarData.
        queryBarData(barcode)
    }

    private fun handleWifiResult() {
        findViewById<LinearLayout>(R.id.ly_wifi).visibility = View.VISIBLE
        val ssid = intent.getStringExtra(ssidKey)
        val password = intent.getStringExtra(passwordKey)
        // SSID, password and encryption type come from three separate extras rather than being
        // parsed out of the scan content.
        val type = intent.getStringExtra(typeKey)

        findViewById<TextView>(R.id.tv_wifi_name).text = "名称：$ssid"
        findViewById<TextView>(R.id.tv_wifi_password).text = "密码：$password"
        findViewById<TextView>(R.id.tv_wifi_way).text = "加密方式：$type"

        ClickHelper.bind(findViewById<TextView>(R.id.iv_copy_password), object : ClickHelper.ClickListener {
            override fun onClick() {
                copyToClipboard("wifi密码", password)
            }
        })
    }

    private fun handleUrlResult() {
        findViewById<LinearLayout>(R.id.ly_url).visibility = View.VISIBLE
        val url = intent.getStringExtra(scanContentKey)
        findViewById<TextView>(R.id.tv_url).text = "网址：$url"

        ClickHelper.bind(findViewById<TextView>(R.id.tv_copy_url), object : ClickHelper.ClickListener {
            override fun onClick() {
                copyToClipboard("url", url)
            }
        })
        ClickHelper.bind(findViewById<TextView>(R.id.tv_open_url), object : ClickHelper.ClickListener {
            override fun onClick() {
                openUrl(url)
            }
        })
    }

    private fun openUrl(url: String?) {
        // A null URL returns without any message. startActivity throws when no installed app
        // handles the URI, for example a string without a scheme, and that case is caught and
        // reported as a toast.
        url ?: return
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "打开链接失败", Toast.LENGTH_SHORT).show()
        }
    }

    // ======================== 条形码 API ========================

    private fun queryBarData(barcode: String?) {
        // A null or empty barcode shows a toast and sends no request, leaving the already visible
        // barcode section unfilled.
        if (barcode.isNullOrEmpty()) {
            ToastUtil.show("该条形码不存在，请重新扫码")
            return
        }

        // For barcode 6901234567892 the request carries two parameters, appkey and
        // barcode=6901234567892.
        val params = mutableMapOf<String, String>().apply {
            put("appkey", appKey)
            put("barcode", barcode)
        }

        HttpRequests.get("https://api.jisuapi.com/barcode2/query")
            .setQueryParams(params)
            .execute(createBarDataCallback())
    }

    /**
     * Only onSuccess can change the screen; both failure paths just show a toast and leave the
     * barcode fields as they were.
     */
    private fun createBarDataCallback(): HttpCallback = object : HttpCallback {
        override fun onSuccess(response: String?) {
            handleBarDataResponse(response)
        }

        override fun onNetworkError() {
            ToastUtil.show("当前网络异常，请检查网络")
        }

        override fun onServerError() {
            ToastUtil.show("服务异常，请稍后重试")
        }
    }

    private fun handleBarDataResponse(response: String?) {
        try {
            // Gson returns null for null or empty input, which the next line handles; malformed
            // JSON throws and is caught below, where it is only logged.
            val barBean: BarBean? = Gson().fromJson(
                response,
                object : TypeToken<BarBean>() {}.type
            )
            barBean ?: return
            LogUtil.log(barBean.toString())

            // Status 0 is treated as success; any other status, or a missing result, leaves the
            // section unfilled without telling the user.
            if (barBean.status != 0 || barBean.result == null) return
            displayBarData(barBean.result!!)
        } catch (e: Exception) {
            LogUtil.log("解析条形码数据失败: ${e.message}")
        }
    }

    /**
     * Every field falls back to the placeholder text when the service left it null, so the labels
     * always show.
     */
    private fun displayBarData(result: Result) {
        findViewById<TextView>(R.id.tv_brand).text = "商品/品名：${result.brand ?: "无"}"
        findViewById<TextView>(R.id.tv_name).text = "商品名称：${result.name ?: "无"}"
        findViewById<TextView>(R.id.tv_company).text = "厂商：${result.company ?: "无"}"
        findViewById<TextView>(R.id.tv_price).text = "价格：${result.price ?: "无"}"
        findViewById<TextView>(R.id.tv_type).text = "规格：${result.type ?: "无"}"
        findViewById<TextView>(R.id.tv_bar).text = "条形码：${result.barcode ?: "无"}"
        findViewById<TextView>(R.id.unspsc).text = "UNSPSC分类：${result.unspsc ?: "无"}"
        findViewById<TextView>(R.id.tv_origincountry).text = "原产国：${result.origincountry ?: "无"}"
        findViewById<TextView>(R.id.tv_packagetype).text = "包装类型：${result.packagetype ?: "无"}"

        loadProductImage(result.pic)
    }

    /**
     * The same drawable serves as placeholder and error image, so while the picture loads or after
     * a failed load the default picture stays.
     */
    private fun loadProductImage(imageUrl: String?) {
        val options = RequestOptions()
            .placeholder(R.mipmap.icon_good_defalut)
            .error(R.mipmap.icon_good_defalut)

        Glide.with(this)
            .load(imageUrl)
            .apply(options)
            .into(findViewById<ShapeableImageView>(R.id.iv_good))
    }

    // ======================== 剪贴板 ========================

    private fun copyToClipboard(label: String, content: String?) {
        content ?: return
        // The label only describes the clip; what the user pastes is the content string.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, content))
        ToastUtil.show("复制成功")
    }

}

/*
 * Runs a chain of three network calls when the screen opens: fetch an access token, send the photo
 * for text recognition, then post the joined lines to the translation service as a signed form.
 * Each step starts only in the success callback of the one before it, and every failure ends in a
 * toast through ToastingCallback. The photo path and both language codes come from the intent
 * extras read in initView. BaseActivity always runs initView before initData, so the values are
 * set before the chain starts.
 */
package com.evravio.qr.ewmkszs.activity.pzfy;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.activity.extract.PhotoPreviewActivity;
import com.evravio.qr.ewmkszs.base.BaseActivity;
import com.evravio.qr.ewmkszs.bean.SupScanBean;
import com.evravio.qr.ewmkszs.bean.WordsResultBean;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickHelper;
import unnamed.HttpCallback;
import unnamed.HttpRequests;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil;

/**
 * 拍照翻译结果页: reads the text of the photo through the OCR call of the photo-to-text flow, then has it translated
 * from `from` into `to` and shows both. Back returns to the camera for another photo; 完成 returns 996, which closes
 * the camera screen too.
 */
public final class TranslateNextActivity extends BaseActivity {
    /** The translation API; the language codes are those of TranslationDialog. */
    public static final String TRANSLATE_URL = "https://fanyi-api.baidu.com/api/trans/vip/translate";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static final int RESULT_CLOSE_CAMERA = 996;

    /**
     * Path of the picture to read, taken from the photos extra.
     */
    public String photo;
    /**
     * Language codes sent as the from and to form fields of the translation request.
     */
    public String from;
    public String to;

    @Override
    public int setLayoutId() {
        return R.layout.activity_translate_next;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.INSTANCE.applyTopPadding(this, findCachedView(R.id.ly_top_title));
        photo = getIntent().getStringExtra("photos");
        from = getIntent().getStringExtra("from");
        to = getIntent().getStringExtra("to");
        ((TextView) findCachedView(R.id.tv_language)).setText(
                getIntent().getStringExtra("fromTxt") + " → " + getIntent().getStringExtra("toTxt"));
        findCachedView(R.id.iv_back).setOnClickListener(v -> finish());
        // 完成 sets RESULT_CLOSE_CAMERA before finishing. The back arrow finishes without setting a
        // result, so the caller gets RESULT_CANCELED.
        ClickHelper.INSTANCE.bind(findCachedView(R.id.tv_complete), () -> {
            setResult(RESULT_CLOSE_CAMERA);
            finish();
        });
    }

    @Override
    public void initData() {
        // The token answer is JSON holding access_token. An answer without that key counts as a
        // server error and stops the chain.
        PhotoPreviewActivity.requestBaiduAccessToken(new ToastingCallback() {
            @Override
            public void onSuccess(String result) {
                String token;
                try {
                    token = new JSONObject(result).getString("access_token");
                } catch (JSONException e) {
                    onServerError();
                    return;
                }
                // Nested so the recognition request uses the token just received; photo is read
                // here, after initView set it.
                PhotoPreviewActivity.requestGeneralText(token, photo, new ToastingCallback() {
                    @Override
                    public void onSuccess(String result) {
                        showText(result);
                    }
                });
            }
        });
    }

    /** Shows the recognized lines of the OCR answer and sends them to be translated. */
    private void showText(String result) {
        // Gson gives null for an empty answer and leaves words_result null when the key is absent;
        // both cases lead to empty text.
        SupScanBean bean = new Gson().fromJson(result, SupScanBean.class);
        List<String> lines = new ArrayList<>();
        if (bean != null && bean.getWords_result() != null) {
            for (WordsResultBean words : bean.getWords_result()) {
                lines.add(words.getWords());
            }
        }
        // For example, the lines Hello and World become "Hello\nWorld"; that same string is shown,
        // signed and sent.
        String text = TextUtils.join("\n", lines);
        ((TextView) findCachedView(R.id.tv_source_text)).setText(text);
        // Nothing is sent when recognition found no text, and the translation view keeps whatever
        // it showed before.
        if (text.isEmpty()) {
            ToastUtil.show("未识别到文字");
            return;
        }
        // The current time in milliseconds is the salt. The same value must appear in the salt
        // field and inside the signature.
        String salt = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("q", text);
        params.put("from", from);
        params.put("to", to);
        params.put("appid", APP_ID);
        params.put("salt", salt);
        // The signature is the MD5 of appid, query, salt and key joined in that order with no
        // separators; any other order gives a different hash.
        params.put("sign", md5(APP_ID + text + salt + SECRET_KEY));
        HttpRequests.post(TRANSLATE_URL)
                .setFormParams(params)
                .setBodyType(1)
                .execute(new ToastingCallback() {
                    @Override
                    public void onSuccess(String result) {
                        showTranslation(result);
                    }
                });
    }

    /** Shows the translated lines (trans_result[].dst); an error answer carries none. */
    private void showTranslation(String result) {
        try {
            // getJSONArray throws when trans_result is absent, so an error answer lands in the
            // catch and shows the failure toast.
            JSONArray results = new JSONObject(result).getJSONArray("trans_result");
            List<String> lines = new ArrayList<>();
            for (int i = 0; i < results.length(); i++) {
                // Each result object carries one translated segment in dst, and the segments are
                // shown one per line.
                lines.add(results.getJSONObject(i).getString("dst"));
            }
            ((TextView) findCachedView(R.id.tv_translation)).setText(TextUtils.join("\n", lines));
        } catch (JSONException e) {
            ToastUtil.show("翻译失败，请稍后重试");
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as a positive number. %032x pads with leading zeros, so
            // the hex is always 32 characters; a digest starting with byte 0x0a keeps its leading
            // 0.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** A failed call shows the photo-to-text flow's toasts. */
    private abstract static class ToastingCallback implements HttpCallback {
        /**
         * Subclasses supply only onSuccess, and both kinds of failure share these toasts.
         */
        @Override
        public void onServerError() {
            ToastUtil.show("服务异常，请稍后重试");
        }

        @Override
        public void onNetworkError() {
            ToastUtil.show("当前网络异常，请检查网络");
        }
    }
}

package com.evravio.qr.ewmkszs.web;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.bean.AgreementResponse;
import com.evravio.qr.ewmkszs.bean.NormalObjData;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.HttpCallback;
import unnamed.HttpRequests;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KotlinMetadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.SpUtil;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil;

/**
 * 协议页面
 */
@KotlinMetadata(d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0010\u001a\u00020\u0011H\u0002J\u0010\u0010\u0012\u001a\u00020\u00112\u0006\u0010\u0013\u001a\u00020\u0014H\u0004J\u0006\u0010\u0015\u001a\u00020\u0011J\u0006\u0010\u0016\u001a\u00020\u0011J\u0006\u0010\u0017\u001a\u00020\u0011J\b\u0010\u0018\u001a\u00020\u0011H\u0004J\b\u0010\u0019\u001a\u00020\u0011H\u0002J\b\u0010\u001a\u001a\u00020\u0011H\u0002J\u0012\u0010\u001b\u001a\u00020\u00112\b\u0010\u001c\u001a\u0004\u0018\u00010\u0014H\u0014J\b\u0010\u001d\u001a\u00020\u0011H\u0014J\u001a\u0010\u001e\u001a\u00020\u001f2\u0006\u0010 \u001a\u00020\u00062\b\u0010!\u001a\u0004\u0018\u00010\"H\u0016J\b\u0010#\u001a\u00020\u0011H\u0014J\u0006\u0010$\u001a\u00020\u0006R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\b\u001a\u00020\t\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR\u0011\u0010\f\u001a\u00020\r\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000f\u00a8\u0006%", d2 = {"Lcom/evravio/qr/ewmkszs/web/HtmlActivityJS;", "Landroidx/appcompat/app/AppCompatActivity;", "()V", "mInitTitle", "", "mType", "", "mUrl", "webChomrClient", "Landroid/webkit/WebChromeClient;", "getWebChomrClient", "()Landroid/webkit/WebChromeClient;", "webClien", "Landroid/webkit/WebViewClient;", "getWebClien", "()Landroid/webkit/WebViewClient;", "getAgreementList", "", "getBundleExtras", "extras", "Landroid/os/Bundle;", "initData", "initImmersionBar", "initLisenter", "initViewsAndEvents", "initWebView", "loadWebView", "onCreate", "savedInstanceState", "onDestroy", "onKeyDown", "", "keyCode", "event", "Landroid/view/KeyEvent;", "onResume", "setLayoutId", "app_huaweisdeRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class HtmlActivityJS extends AppCompatActivity {
    @Nullable
    public String title;
    public int type;
    @Nullable
    public String url;
    @NotNull
    public final WebChromeClient webChomrClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(@Nullable WebView view, @Nullable String receivedTitle) {
            super.onReceivedTitle(view, receivedTitle);
            TextView titleView = (TextView)HtmlActivityJS.this.getCachedView(R.id.tv_title);
            Intrinsics.checkNotNull(titleView);
            titleView.setText(receivedTitle);
        }
    };
    @NotNull
    public final WebViewClient webClien = new DefaultWebViewClient();

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    // 获取协议配置
    private void getAgreementList() {
        HttpRequests.post("https://app-api.example/ntyyap/agmbrv/protocol/config/getConfig.json")
            .execute(new HttpCallback() {
                @Override
                public void onSuccess(@Nullable String responseJson) {
                    try {
                        Gson gson = new Gson();
                        Type type = new AgreementListType().getType();
                        NormalObjData<List<AgreementResponse>> response = gson.fromJson(responseJson, type);

                        if (response == null) {
                            return;
                        }
                        if (response.getCode() == 200 && response.getData() != null) {
                            List<AgreementResponse> agreements = response.getData();
                            for (AgreementResponse agreement : agreements) {
                                if (agreement != null && agreement.getProtocolType() != null && agreement.getProtocolType() == 1) {
                                    SpUtil.putString("privacy_agreement", agreement.getProtocolUrl());
                                } else if (agreement != null && agreement.getProtocolType() != null && agreement.getProtocolType() == 2) {
                                    SpUtil.putString("user_agreement", agreement.getProtocolUrl());
                                }
                            }
                        }
                        // 数据返回后加载页面
                        loadAgreementPage();
                    } catch (Exception e) {
                        ToastUtil.show("\u670d\u52a1\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        loadAgreementPage();
                    }
                }

                @Override
                public void onNetworkError() {
                    ToastUtil.show("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }

                @Override
                public void onServerError() {
                    ToastUtil.show("\u670d\u52a1\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }

                @Override
                public void onFinish() {
                    HttpCallback.DefaultImpls.onFinish(this);
                }
            });
    }

    // 加载协议页面
    private void loadAgreementPage() {
        if (Intrinsics.areEqual(url, "privacy_agreement")) {
            MobclickAgent.onEvent(this, "ysxy");
            CharSequence agreementUrl = SpUtil.getString("privacy_agreement");
            if (agreementUrl == null || agreementUrl.length() == 0) {
                if (((WebView)getCachedView(R.id.webView)) != null) {
                    ((WebView)getCachedView(R.id.webView)).loadUrl("https://error/");
                }
            } else {
                if (((WebView)getCachedView(R.id.webView)) != null) {
                    ((WebView)getCachedView(R.id.webView)).loadUrl(SpUtil.getString("privacy_agreement"));
                }
            }
        } else if (Intrinsics.areEqual(url, "user_agreement")) {
            MobclickAgent.onEvent(this, "yhxy");
            CharSequence agreementUrl = SpUtil.getString("user_agreement");
            if (agreementUrl == null || agreementUrl.length() == 0) {
                if (((WebView)getCachedView(R.id.webView)) != null) {
                    ((WebView)getCachedView(R.id.webView)).loadUrl("https://error/");
                }
            } else {
                if (((WebView)getCachedView(R.id.webView)) != null) {
                    ((WebView)getCachedView(R.id.webView)).loadUrl(SpUtil.getString("user_agreement"));
                }
            }
        } else {
            if (((WebView)getCachedView(R.id.webView)) != null) {
                ((WebView)getCachedView(R.id.webView)).loadUrl("https://error/");
            }
        }
    }

    // 设置WebView
    private void setupWebView() {
        WebSettings webSettings = ((WebView)getCachedView(R.id.webView)).getSettings();
        Intrinsics.checkNotNullExpressionValue(webSettings, "webView.settings");
        webSettings.setJavaScriptEnabled(true);
        ((WebView)getCachedView(R.id.webView)).setWebViewClient(getWebClien());
        ((WebView)getCachedView(R.id.webView)).setWebChromeClient(getWebChomrClient());
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ((WebView)getCachedView(R.id.webView)).clearCache(true);
        ((WebView)getCachedView(R.id.webView)).clearFormData();
        ((WebView)getCachedView(R.id.webView)).clearHistory();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultFontSize(12);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Nullable
    public View getCachedView(int viewId) {
        View cachedView = (View)this.viewCache.get(viewId);
        Map cache = (Map)this.viewCache;
        View view = cachedView;
        if (cachedView == null) {
            view = this.findViewById(viewId);
            if (view == null) {
                view = null;
            } else {
                cache.put(viewId, view);
            }
        }

        return view;
    }

    public final void getBundleExtras(@NotNull Bundle extras) {
        this.url = extras.getString("url", "");
        this.title = extras.getString("title", "");
        this.type = extras.getInt("type", 0);
    }

    @NotNull
    public final WebChromeClient getWebChomrClient() {
        return this.webChomrClient;
    }

    @NotNull
    public final WebViewClient getWebClien() {
        return this.webClien;
    }

    public final void initData() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.getBundleExtras(extras);
        }

        this.initViewsAndEvents();
    }

    public final void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_ffffff).init();
    }

    public final void initLisenter() {
        ((ImageView)this.getCachedView(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HtmlActivityJS.this.finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutId());

        try {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }

        this.initImmersionBar();
        this.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            ((WebView)this.getCachedView(R.id.webView)).removeAllViews();
            ((WebView)this.getCachedView(R.id.webView)).destroy();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @Nullable KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((WebView)this.getCachedView(R.id.webView)).resumeTimers();
        ((WebView)this.getCachedView(R.id.webView)).onResume();
    }

    public final void initViewsAndEvents() {
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        RelativeLayout topLayout = (RelativeLayout)this.getCachedView(R.id.rl_top);
        Intrinsics.checkNotNullExpressionValue(topLayout, "rl_top");
        statusBarHelper.applyTopPadding(this, topLayout);
        StatusBarHelper.INSTANCE.setLightMode(this, true);

        // 先设置WebView
        setupWebView();

        // 然后根据URL进行处理
        if (Intrinsics.areEqual(this.url, "privacy_agreement")) {
            MobclickAgent.onEvent(this, "ysxy");
            CharSequence privacyUrl = SpUtil.getString("privacy_agreement");
            boolean privacyUrlEmpty;
            if (privacyUrl != null && privacyUrl.length() != 0) {
                privacyUrlEmpty = false;
            } else {
                privacyUrlEmpty = true;
            }

            if (privacyUrlEmpty) {
                // 没有协议链接，发起请求获取
                getAgreementList();
            } else {
                // 已有协议链接，直接加载
                if (((WebView)this.getCachedView(R.id.webView)) != null) {
                    ((WebView)this.getCachedView(R.id.webView)).loadUrl(SpUtil.getString("privacy_agreement"));
                }
            }
        } else if (Intrinsics.areEqual(this.url, "user_agreement")) {
            MobclickAgent.onEvent(this, "yhxy");
            CharSequence userUrl = SpUtil.getString("user_agreement");
            boolean userUrlEmpty;
            if (userUrl != null && userUrl.length() != 0) {
                userUrlEmpty = false;
            } else {
                userUrlEmpty = true;
            }

            if (userUrlEmpty) {
                // 没有协议链接，发起请求获取
                getAgreementList();
            } else {
                // 已有协议链接，直接加载
                if (((WebView)this.getCachedView(R.id.webView)) != null) {
                    ((WebView)this.getCachedView(R.id.webView)).loadUrl(SpUtil.getString("user_agreement"));
                }
            }
        } else {
            // 对于其他URL，直接加载传入的地址
            String pageUrl;
            boolean urlEmpty;
            if (this.url != null && this.url.length() != 0) {
                urlEmpty = false;
            } else {
                urlEmpty = true;
            }

            if (urlEmpty) {
                if (((WebView)this.getCachedView(R.id.webView)) != null) {
                    ((WebView)this.getCachedView(R.id.webView)).loadUrl("https://error/");
                }
            } else {
                if (((WebView)this.getCachedView(R.id.webView)) != null) {
                    pageUrl = this.url;
                    Intrinsics.checkNotNull(pageUrl);
                    ((WebView)this.getCachedView(R.id.webView)).loadUrl(pageUrl);
                }
            }
        }

        this.initLisenter();
    }

    public final int getLayoutId() {
        return R.layout.activity_web;
    }
}

package com.evravio.qr.ewmkszs.web;

import android.webkit.WebViewClient;

/**
 * 默认 WebViewClient，未覆盖任何回调
 */
public final class DefaultWebViewClient extends WebViewClient {
}

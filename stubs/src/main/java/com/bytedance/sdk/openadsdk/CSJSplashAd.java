// Stand-in for the Pangle/CSJ splash ad type (not served): only the type is used here.
package com.bytedance.sdk.openadsdk;

public class CSJSplashAd {
}

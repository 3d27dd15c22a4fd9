// Stand-in for the Pangle/CSJ feed ad type (not served): only the type is used here.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd {
}

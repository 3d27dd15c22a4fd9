// Stand-in for ByteDance AppLog's view-exposure event parameter (not served): only the type is used here.
package com.bytedance.applog.exposure;

public class ViewExposureParam {
}

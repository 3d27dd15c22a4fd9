// Stand-in for ByteDance AppLog's identity-binding callback (not served): only the type is used here.
package com.bytedance.applog.oneid;

public interface IDBindCallback {
}

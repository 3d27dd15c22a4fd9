// Stand-in for ByteDance ad conversion's broadcast action maker (not served): the action is the package name with
// a fixed suffix; nothing encrypts or decodes it.
package com.bytedance.ads.convert.broadcast.common;

public final class EncryptionTools {
    private EncryptionTools() {}

    public static String encryptionAction(String packageName) {
        return packageName + ".convert.STICKY_BROADCAST";
    }
}

// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose native decoder cannot load on this
// host: a code that BarcodeScanning (ZXing underneath) found in an image.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

/**
 * Only ten formats and five value types are defined here, with the same numbers as ML Kit, whose
 * Barcode also has Aztec, Data Matrix and PDF417 and types such as email, phone and contact info,
 * with getters for them.
 */
public class Barcode {
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;

    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;

    private final int format;
    private final int valueType;
    private final String rawValue;
    private final Rect boundingBox;
    private final UrlBookmark url;
    private final WiFi wifi;

    public Barcode(int format, int valueType, String rawValue, Rect boundingBox, UrlBookmark url, WiFi wifi) {
        this.format = format;
        this.valueType = valueType;
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
        this.url = url;
        this.wifi = wifi;
    }

    public int getFormat() {
        return format;
    }

    public int getValueType() {
        return valueType;
    }

    public String getRawValue() {
        return rawValue;
    }

    /** The code's box in the upright image's pixels. */
    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** Set for TYPE_URL. */
    public UrlBookmark getUrl() {
        return url;
    }

    /** Set for TYPE_WIFI. */
    public WiFi getWifi() {
        return wifi;
    }

    public static class UrlBookmark {
        private final String url;

        public UrlBookmark(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class WiFi {
        public static final int TYPE_OPEN = 1;
        public static final int TYPE_WPA = 2;
        public static final int TYPE_WEP = 3;

        private final String ssid;
        private final String password;
        private final int encryptionType;

        public WiFi(String ssid, String password, int encryptionType) {
            this.ssid = ssid;
            this.password = password;
            this.encryptionType = encryptionType;
        }

        public String getSsid() {
            return ssid;
        }

        public String getPassword() {
            return password;
        }

        public int getEncryptionType() {
            return encryptionType;
        }
    }
}

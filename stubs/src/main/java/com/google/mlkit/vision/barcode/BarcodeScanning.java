// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose native decoder cannot load on this
// host: the scanners it makes hand the decoding to ZXing (served) and type the values as ML Kit does (URL, Wi-Fi,
// product, ISBN, text). Images are read as ML Kit's InputImage holds them: a bitmap (fromFilePath, fromBitmap, JPEG
// frames) or a YUV_420_888 media image (camera frames, whose Y plane is the luminance).
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.ISBNParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ProductParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BarcodeScanning {
    private static final int[] ML_KIT_FORMATS = {Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93,
            Barcode.FORMAT_CODABAR, Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_ITF,
            Barcode.FORMAT_QR_CODE, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E};
    private static final BarcodeFormat[] ZXING_FORMATS = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E};
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "BarcodeScanning");
        thread.setDaemon(true);
        return thread;
    });

    private BarcodeScanning() {}

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int format : options.formats) {
            for (int i = 0; i < ML_KIT_FORMATS.length; i++) {
                if (ML_KIT_FORMATS[i] == format) formats.add(ZXING_FORMATS[i]);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return image -> {
            TaskCompletionSource<List<Barcode>> result = new TaskCompletionSource<>();
            try {
                // read while the caller still holds the image open
                LuminanceSource source = luminance(image);
                DECODER.execute(() -> result.setResult(decode(source, hints)));
            } catch (RuntimeException e) {
                result.setException(e);
            }
            return result.getTask();
        };
    }

    /**
     * The image's rotation degrees are never read, so codes are sought and boxed in the frame as
     * stored, while ML Kit turns the image upright first.
     */
    private static LuminanceSource luminance(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap != null) {
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        Image media = image.getMediaImage();
        // Images built from a byte array or byte buffer (NV21, YV12) fail the task here, though ML
        // Kit reads them.
        if (media == null) throw new IllegalArgumentException("only bitmap and media images are read");
        Image.Plane plane = media.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer().duplicate();
        buffer.rewind();
        byte[] y = new byte[buffer.remaining()];
        buffer.get(y);
        return new PlanarYUVLuminanceSource(y, plane.getRowStride(), media.getHeight(), 0, 0, media.getWidth(),
                media.getHeight(), false);
    }

    private static List<Barcode> decode(LuminanceSource source, Map<DecodeHintType, Object> hints) {
        List<Barcode> barcodes = new ArrayList<>();
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return barcodes;
        }
        for (Result result : results) {
            int format = 0;
            for (int i = 0; i < ZXING_FORMATS.length; i++) {
                if (ZXING_FORMATS[i] == result.getBarcodeFormat()) format = ML_KIT_FORMATS[i];
            }
            ParsedResult parsed = ResultParser.parseResult(result);
            // Email, phone, SMS, geo, contact and calendar payloads stay TYPE_TEXT here, where ML
            // Kit gives each of them its own value type.
            int type = Barcode.TYPE_TEXT;
            Barcode.UrlBookmark url = null;
            Barcode.WiFi wifi = null;
            if (parsed instanceof URIParsedResult) {
                type = Barcode.TYPE_URL;
                url = new Barcode.UrlBookmark(((URIParsedResult) parsed).getURI());
            } else if (parsed instanceof WifiParsedResult) {
                type = Barcode.TYPE_WIFI;
                WifiParsedResult w = (WifiParsedResult) parsed;
                wifi = new Barcode.WiFi(w.getSsid(), w.getPassword(), encryption(w.getNetworkEncryption()));
            } else if (parsed instanceof ProductParsedResult) {
                type = Barcode.TYPE_PRODUCT;
            } else if (parsed instanceof ISBNParsedResult) {
                type = Barcode.TYPE_ISBN;
            }
            barcodes.add(new Barcode(format, type, result.getText(), box(result.getResultPoints()), url, wifi));
        }
        return barcodes;
    }

    private static int encryption(String type) {
        if (type == null || type.isEmpty() || type.equalsIgnoreCase("nopass")) return Barcode.WiFi.TYPE_OPEN;
        return type.equalsIgnoreCase("WEP") ? Barcode.WiFi.TYPE_WEP : Barcode.WiFi.TYPE_WPA;
    }

    /** The smallest box around the points ZXing located (finder patterns of a QR code, the ends of a 1D code). */
    private static Rect box(ResultPoint[] points) {
        // For a 1D code, ZXing's points lie on one scan row, so the box has no height, and for a
        // QR code it joins the finder-pattern centres; ML Kit's box covers the whole code.
        if (points == null || points.length == 0) return null;
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (ResultPoint point : points) {
            if (point == null) continue;
            left = Math.min(left, point.getX());
            top = Math.min(top, point.getY());
            right = Math.max(right, point.getX());
            bottom = Math.max(bottom, point.getY());
        }
        return new Rect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
    }
}

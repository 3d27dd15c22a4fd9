// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose native decoder cannot load on this
// host: a scanner made by BarcodeScanning.getClient.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import java.util.List;

public interface BarcodeScanner {
    /** Finds the codes of the scanner's formats in the image; the task's listeners run on the main thread. */
    Task<List<Barcode>> process(InputImage image);

    /** Releases the scanner; the ZXing decoding holds nothing to release. */
    default void close() {
    }
}

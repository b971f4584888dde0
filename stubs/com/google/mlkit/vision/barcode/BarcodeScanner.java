// Stand-in for ML Kit's BarcodeScanner: the on-device ML Kit can't be had here; the scanner from
// BarcodeScanning.getClient() decodes with ZXing instead.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface BarcodeScanner {
    /** Every barcode found in the image (an empty list when there is none). */
    Task<List<Barcode>> process(InputImage image);

    /** Releases the scanner; the ZXing stand-in holds nothing to release. */
    default void close() {
    }
}

// Stand-in for ML Kit's Barcode (the com.google.mlkit.vision.barcode package layout of
// barcode-scanning 16.x): the on-device ML Kit can't be had here; one code that ZXing found.
package com.google.mlkit.vision.barcode;

public final class Barcode {
    private final String rawValue;

    Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}

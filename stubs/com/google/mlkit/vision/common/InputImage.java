// Stand-in for ML Kit's InputImage: the on-device ML Kit can't be had here; it holds a camera frame
// and the clockwise rotation that makes it upright, for the stand-in BarcodeScanner.
package com.google.mlkit.vision.common;

import android.media.Image;

public final class InputImage {
    private final Image mediaImage;
    private final int rotationDegrees;

    private InputImage(Image mediaImage, int rotationDegrees) {
        this.mediaImage = mediaImage;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * Any rotation is taken here, while ML Kit throws IllegalArgumentException unless it is 0, 90,
     * 180 or 270.
     */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image, rotationDegrees);
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}

// Stand-in for CameraX's ImageProxy: a device can't be had here; one analysis frame, made by
// ImageAnalysis from a picture file. Closing it lets the next frame come.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}

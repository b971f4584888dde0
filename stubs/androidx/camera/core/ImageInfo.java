// Stand-in for CameraX's ImageInfo: a device can't be had here; the metadata of one analysis frame.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}

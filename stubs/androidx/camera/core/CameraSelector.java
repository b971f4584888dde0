// Stand-in for CameraX's CameraSelector: a device can't be had here, so there is one camera, the
// back one, played by the picture file that ImageAnalysis reads.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}

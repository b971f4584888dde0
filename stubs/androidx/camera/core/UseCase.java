// Stand-in for CameraX's UseCase: a device can't be had here. The base of Preview, ImageAnalysis and
// ImageCapture; ProcessCameraProvider tells a bound use case when its camera opens and closes.
package androidx.camera.core;

public abstract class UseCase {
    /** The camera of this use case's binding is open (its lifecycle reached STARTED). */
    public void onStateAttached() {
    }

    /** The camera of this use case's binding is closed (stopped, destroyed or unbound). */
    public void onStateDetached() {
    }
}

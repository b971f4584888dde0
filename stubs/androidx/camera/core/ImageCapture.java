// Stand-in for CameraX's ImageCapture: a device can't be had here, so nothing is captured; the use
// case is only built and bound.
package androidx.camera.core;

public final class ImageCapture extends UseCase {
    private ImageCapture() {
    }

    public static final class Builder {
        /** Rotation of captured pictures; there are none here. */
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}

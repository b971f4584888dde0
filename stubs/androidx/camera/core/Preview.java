// Stand-in for CameraX's Preview: a device can't be had here, so nothing is drawn; the use case is
// only built and bound.
package androidx.camera.core;

public final class Preview extends UseCase {
    /** Where a preview would be drawn; with no camera no surface is ever asked for. */
    public interface SurfaceProvider {
    }

    private Preview() {
    }

    /**
     * Ignored here; CameraX asks the provider for a surface.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}

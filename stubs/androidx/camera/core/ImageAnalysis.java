// Stand-in for CameraX's ImageAnalysis: a device can't be had here. While its binding's camera is
// open it hands the analyzer, on the analyzer's executor, FRAMES_PER_BIND frames of the picture file
// that the system property camera.frames.image names (unset or unreadable: no frames), one at a
// time: the next comes only once the previous one is closed, as with STRATEGY_KEEP_ONLY_LATEST.
package androidx.camera.core;

import android.media.Image;
import android.util.Size;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    /** How many frames of the same picture one opening of the camera delivers. */
    static final int FRAMES_PER_BIND = 3;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private Executor executor;
    private Analyzer analyzer;
    private boolean attached;
    private boolean frameOpen;
    private int framesLeft;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        synchronized (this) {
            this.executor = executor;
            this.analyzer = analyzer;
        }
        deliverNext();
    }

    @Override
    public void onStateAttached() {
        synchronized (this) {
            attached = true;
            framesLeft = FRAMES_PER_BIND;
        }
        deliverNext();
    }

    @Override
    public void onStateDetached() {
        synchronized (this) {
            attached = false;
        }
    }

    private void deliverNext() {
        final Executor toRun;
        final Analyzer toCall;
        synchronized (this) {
            // Delivery ends after FRAMES_PER_BIND frames per opening, whereas CameraX keeps
            // sending frames for as long as the camera is open.
            if (!attached || frameOpen || framesLeft <= 0 || analyzer == null) {
                return;
            }
            toRun = executor;
            toCall = analyzer;
        }
        final FileFrameImage image = FileFrameImage.read();
        if (image == null) {
            return;
        }
        synchronized (this) {
            framesLeft--;
            frameOpen = true;
        }
        toRun.execute(() -> toCall.analyze(new Frame(image)));
    }

    private final class Frame implements ImageProxy, ImageInfo {
        private final Image image;
        private boolean closed;

        Frame(Image image) {
            this.image = image;
        }

        @Override
        public Image getImage() {
            return image;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public int getRotationDegrees() {
            // Always 0 here; CameraX gives the rotation that turns the frame upright for the
            // target rotation.
            return 0;
        }

        @Override
        public void close() {
            synchronized (ImageAnalysis.this) {
                if (closed) {
                    return;
                }
                closed = true;
                frameOpen = false;
            }
            image.close();
            deliverNext();
        }
    }

    public static final class Builder {
        /** The camera picks the size nearest this; the file's picture keeps its own. */
        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}

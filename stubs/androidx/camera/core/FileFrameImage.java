// Stand-in for a camera frame (android.media.Image in YUV_420_888): a device can't be had here, so
// the frame is the picture file that the system property camera.frames.image names, read with
// javax.imageio. Plane 0 holds its luminance; the chroma planes are neutral grey.
package androidx.camera.core;

import android.graphics.ImageFormat;
import android.media.Image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.imageio.ImageIO;

final class FileFrameImage extends Image {
    /** The system property naming the picture that the camera "sees"; unset: no frames. */
    static final String PROPERTY = "camera.frames.image";

    private final int width;
    private final int height;
    /**
     * Taken when the frame is built from the file, not from the sensor as in camera frames.
     */
    private final long timestamp = System.nanoTime();
    private final Plane[] planes;

    private FileFrameImage(int width, int height, byte[] luminance) {
        this.width = width;
        this.height = height;
        // Rows here are exactly the plane width and the chroma pixel stride is 1, while
        // YUV_420_888 frames from a camera may pad rows and may interleave U and V with a pixel
        // stride of 2.
        byte[] chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
        Arrays.fill(chroma, (byte) 128);
        planes = new Plane[] {
                new BytePlane(luminance, width), new BytePlane(chroma, (width + 1) / 2),
                new BytePlane(chroma.clone(), (width + 1) / 2)};
    }

    /** A frame of the picture file that the property names, or null when none can be read. */
    static FileFrameImage read() {
        String path = System.getProperty(PROPERTY);
        if (path == null || path.isEmpty()) {
            return null;
        }
        BufferedImage picture;
        try {
            picture = ImageIO.read(new File(path));
        } catch (IOException e) {
            return null;
        }
        if (picture == null) {
            return null;
        }
        int w = picture.getWidth();
        int h = picture.getHeight();
        byte[] luminance = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = picture.getRGB(x, y);
                int r = (rgb >> 16) & 0xff;
                int g = (rgb >> 8) & 0xff;
                int b = rgb & 0xff;
                luminance[y * w + x] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
            }
        }
        return new FileFrameImage(w, h, luminance);
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public int getTransform() {
        return 0;
    }

    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        return planes;
    }

    @Override
    public void close() {
        mIsImageValid = false;
    }

    private static final class BytePlane extends Plane {
        private final byte[] bytes;
        private final int rowStride;

        BytePlane(byte[] bytes, int rowStride) {
            this.bytes = bytes;
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(bytes).asReadOnlyBuffer();
        }
    }
}

// Stand-in for ZXingScannerView (me.dm7 barcodescanner): a device can't be had here, so the camera
// "sees" the picture file that the system property camera.frames.image names (unset or unreadable:
// nothing is seen). Once the camera is started, each startCamera() or resumeCameraPreview() decodes
// that picture with ZXing's MultiFormatReader and hands a found code to the result handler on the
// main thread, once: the handler is then cleared until the preview is resumed with one.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ZXingScannerView extends FrameLayout {
    /** The system property naming the picture that the camera "sees". */
    static final String PROPERTY = "camera.frames.image";

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ResultHandler resultHandler;
    private boolean cameraOn;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraOn = true;
        scan();
    }

    /**
     * Only the flag is cleared here, while dm7's stopCamera also stops the preview and releases
     * the camera.
     */
    public void stopCamera() {
        cameraOn = false;
    }

    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        scan();
    }

    private void scan() {
        // The picture is read and decoded on the calling thread, once per call, while dm7 decodes
        // each preview frame the camera delivers, off the main thread.
        final Result result = cameraOn ? decodeFile() : null;
        if (result == null) {
            return;
        }
        mainHandler.post(() -> {
            ResultHandler handler = resultHandler;
            if (cameraOn && handler != null) {
                resultHandler = null;
                handler.handleResult(result);
            }
        });
    }

    private static Result decodeFile() {
        String path = System.getProperty(PROPERTY);
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            BufferedImage picture = ImageIO.read(new File(path));
            if (picture == null) {
                return null;
            }
            int width = picture.getWidth();
            int height = picture.getHeight();
            int[] pixels = picture.getRGB(0, 0, width, height, null, 0, width);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (IOException | ReaderException e) {
            return null;
        }
    }
}

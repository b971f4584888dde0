/*
 * Finishes camera start-up on the full-screen scanner once the CameraX provider future completes,
 * by storing the provider on the activity and binding its camera use cases.
 */
package app.ui.scan.listeners;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import com.zalrolix.rapidmobilefsap.ui.BarcodeScan.FullScannerActivity;

import java.util.concurrent.ExecutionException;

public class ScanResultRunnable implements Runnable {
    public final FullScannerActivity scanActivity;

    public final ListenableFuture resultFuture;

    public ScanResultRunnable(FullScannerActivity activity, ListenableFuture resultFuture) {
        this.scanActivity = activity;
        this.resultFuture = resultFuture;
    }

    @Override
    public void run() {
        try {
                // Run as the future's listener, so get() returns the completed provider instead of
                // blocking.
                scanActivity.cameraProvider = (ProcessCameraProvider) resultFuture.get();
                // On failure both exceptions are swallowed, so cameraProvider may be left unset.
                scanActivity.bindCameraUseCases(scanActivity.cameraProvider);
        } catch (ExecutionException e) {
            // Ignored: the camera stays unbound
        } catch (InterruptedException e) {
            // Ignored: the camera stays unbound
        }
    }
}

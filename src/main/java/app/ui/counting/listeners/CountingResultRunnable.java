/*
 * Finishes camera start-up on the counting screen once the CameraX provider future completes. It
 * stores the provider on the activity and starts the camera with it.
 */
package app.ui.counting.listeners;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;

import java.util.concurrent.ExecutionException;

public class CountingResultRunnable implements Runnable {
    public final CountingActivity countingActivity;
    public final ListenableFuture resultFuture;


    public CountingResultRunnable(CountingActivity countingActivity, ListenableFuture resultFuture) {
        this.countingActivity = countingActivity;
        this.resultFuture = resultFuture;
    }

    @Override
    public void run() {
        try {
            // CountingToggleClickListener runs this as the future's listener, so get() returns at
            // once without blocking the main thread.
            countingActivity.cameraProvider = (ProcessCameraProvider) resultFuture.get();
            // Starts only after cameraProvider is set, so the toggle listener can later unbind and
            // clear it.
            countingActivity.startCamera(countingActivity.cameraProvider);
        } catch (ExecutionException e) {
            // Ignored: the camera stays unbound
        } catch (InterruptedException e) {
            // Ignored: the camera stays unbound
        }
    }
}

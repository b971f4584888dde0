package app.ui.counting.listeners;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;

import java.util.concurrent.ExecutionException;

/**
 * Completion callback for the provider future: it stores the provider and starts the camera on the
 * activity.
 */
public class CountingResultRunnable implements Runnable {
    public final CountingActivity countingActivity;
    public final e.b.d.d.a.a resultFuture;


    public CountingResultRunnable(CountingActivity countingActivity, e.b.d.d.a.a resultFuture) {
        this.countingActivity = countingActivity;
        this.resultFuture = resultFuture;
    }

    @Override
    public void run() {
        // Either exception leaves cameraProvider unassigned, so a later start requests a provider
        // again.
        try {
            countingActivity.cameraProvider = (d.e.d.c_2) resultFuture.get();
            countingActivity.startCamera(countingActivity.cameraProvider);
        } catch (ExecutionException e) {
            // Ignored: the camera stays unbound
        } catch (InterruptedException e) {
            // Ignored: the camera stays unbound
        }
    }
}

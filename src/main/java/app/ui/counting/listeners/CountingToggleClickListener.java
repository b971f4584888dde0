package app.ui.counting.listeners;

import android.content.Intent;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.BarcodeScan.FullScannerActivity;
import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;

import java.util.concurrent.Executor;

import app.state.AppState;

/**
 * When retryCount is 0 this toggles the inline camera preview; otherwise it opens the full-screen
 * scanner.
 */
public class CountingToggleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        // Reads AppState.settings, so loadSettings must have run first.
        if (AppState.settings.retryCount == 0) {

            // scanBusy false means the preview is off, so this branch turns it on. Both branches
            // flip the flag at the end.
            if (!countingActivity.scanBusy) {
                countingActivity.overlayView.setVisibility(View.VISIBLE);
                // A provider is requested only when none is held, so a repeated start does not
                // build a second one.
                if (countingActivity.cameraProvider == null) {
                    if (countingActivity.hasCameraPermission()) {
                        e.b.d.d.a.a<d.e.d.c_2> resultFuture = d.e.d.c_2.b(countingActivity);
                        CountingResultRunnable resultRunnable = new CountingResultRunnable(countingActivity,resultFuture);
                        Executor mainExecutor = d.k.e.a.h(countingActivity);
                        // Start the camera once the provider future completes
                        ((d.e.b.h3.g2.k.e_2) resultFuture).l.g(resultRunnable,mainExecutor);
                    } else {
                        // Without permission, only the request is made. The preview is still
                        // shown, but no camera starts on this press.
                        d.k.d.a.n(countingActivity, countingActivity.requiredPermissions, countingActivity.cameraRequestCode);
                    }
                    countingActivity.previewView.setVisibility(View.VISIBLE);
                }
            } else {
                boolean isCountingVisible = countingActivity.cameraProvider != null;
                if (isCountingVisible) {
                    // Calls d() on the provider and drops it, so the next start requests a new
                    // one.
                    countingActivity.cameraProvider.d();
                    countingActivity.cameraProvider = null;
                }
                countingActivity.previewView.setVisibility(View.GONE);
                countingActivity.overlayView.setVisibility(View.GONE);
            }
            countingActivity.scanBusy = !countingActivity.scanBusy;
        } else {


            Intent scanActivity = new Intent(countingActivity.getBaseContext(), FullScannerActivity.class);
            countingActivity.startActivity(scanActivity);
        }
    }

    public final CountingActivity countingActivity;
    public CountingToggleClickListener(CountingActivity countingActivity) {
        this.countingActivity = countingActivity;
    }
}

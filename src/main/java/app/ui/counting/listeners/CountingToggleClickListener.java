package app.ui.counting.listeners;

import android.content.Intent;
import android.view.View;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import com.zalrolix.rapidmobilefsap.ui.BarcodeScan.FullScannerActivity;
import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;


import app.state.AppState;

/**
 * When scannerMode is 0 this toggles the inline camera preview; otherwise it opens the full-screen
 * scanner.
 */
public class CountingToggleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        // Reads AppState.settings, so loadSettings must have run first.
        if (AppState.settings.scannerMode == 0) {

            // previewShown false means the preview is off, so this branch turns it on. Both
            // branches flip the flag at the end.
            if (!countingActivity.previewShown) {
                countingActivity.scanArea.setVisibility(View.VISIBLE);
                // A provider is requested only when none is held, so a repeated start does not
                // build a second one.
                if (countingActivity.cameraProvider == null) {
                    if (countingActivity.hasCameraPermission()) {
                        ListenableFuture<ProcessCameraProvider> resultFuture = ProcessCameraProvider.getInstance(countingActivity);
                        // Start the camera once the provider future completes
                        resultFuture.addListener(new CountingResultRunnable(countingActivity,resultFuture), ContextCompat.getMainExecutor(countingActivity));
                    } else {
                        // Without permission, only the request is made. The preview is still
                        // shown, but no camera starts on this press.
                        ActivityCompat.requestPermissions(countingActivity, countingActivity.requiredPermissions, countingActivity.cameraRequestCode);
                    }
                    countingActivity.previewView.setVisibility(View.VISIBLE);
                }
            } else {
                if (countingActivity.cameraProvider != null) {
                    // Calls unbindAll() on the provider and drops it, so the next start requests a new
                    // one.
                    countingActivity.cameraProvider.unbindAll();
                    countingActivity.cameraProvider = null;
                }
                countingActivity.previewView.setVisibility(View.GONE);
                countingActivity.scanArea.setVisibility(View.GONE);
            }
            countingActivity.previewShown = !countingActivity.previewShown;
        } else {


            Intent scanIntent = new Intent(countingActivity.getBaseContext(), FullScannerActivity.class);
            countingActivity.startActivity(scanIntent);
        }
    }

    public final CountingActivity countingActivity;
    public CountingToggleClickListener(CountingActivity countingActivity) {
        this.countingActivity = countingActivity;
    }
}

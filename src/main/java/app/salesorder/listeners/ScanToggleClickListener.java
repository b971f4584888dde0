/*
 * Toggles the camera scanner inside the order-collect screen when scannerMode is 0, using the
 * activity's islemde flag to tell whether it is shown. Showing makes the scanner area visible. If
 * there is no camera provider yet, it either fetches one asynchronously, with ScannerInitRunnable
 * storing and binding it, or requests camera permission. Hiding unbinds and clears the provider,
 * then hides both views.
 */
package app.salesorder.listeners;

import android.content.Intent;
import android.view.View;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import com.zalrolix.rapidmobilefsap.ui.BarcodeScan.FullScannerActivity;
import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

import app.state.AppState;

public class ScanToggleClickListener implements View.OnClickListener {

	public final OrderCollectActivity activity;

	@Override
	public void onClick(View view) {

		// Mode 0 shows the camera inside this activity; any other mode opens FullScannerActivity
		// and leaves islemde unchanged.
		if (AppState.settings.scannerMode==0) {
			if (!activity.islemde) {
				activity.scannerArea.setVisibility(View.VISIBLE);

				// cameraView is made visible only in this branch, so if a provider already exists,
				// showing the scanner leaves cameraView's visibility as it was.
				if (activity.cameraProvider == null) {
					if (activity.hasCameraPermission()) {
						ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(activity);
						// The listener runs on the main executor, so ScannerInitRunnable sets the
						// activity's fields and binds the camera on the UI thread.
						cameraProviderFuture.addListener(new ScannerInitRunnable(activity, cameraProviderFuture),
								ContextCompat.getMainExecutor(activity));
					} else {
						// No provider is created on this path, yet cameraView is still made
						// visible and islemde still flips below.
						ActivityCompat.requestPermissions(activity, activity.requiredPermissions,activity.cameraRequestCode);
					}
					activity.cameraView.setVisibility(View.VISIBLE);
				}
			} else {
				if (activity.cameraProvider != null) {
					activity.cameraProvider.unbindAll();
					// Cleared after unbindAll() so the next show builds and binds a new provider.
					activity.cameraProvider = null;
				}
				activity.cameraView.setVisibility(View.GONE);

				activity.scannerArea.setVisibility(View.GONE);
			}
			// The flip runs after either branch, so the next tap takes the opposite path even if
			// the camera never started.
			activity.islemde = !activity.islemde;
		} else {
			Intent intent = new Intent(activity.getBaseContext(), FullScannerActivity.class);
			activity.startActivity(intent);
		}
	}

	public ScanToggleClickListener(OrderCollectActivity activity) {
		this.activity = activity;
	}
}

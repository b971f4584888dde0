package app.salesorder.listeners;

import android.content.Intent;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.BarcodeScan.FullScannerActivity;
import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

import app.state.AppState;

public class ScanToggleClickListener implements View.OnClickListener {

	public final OrderCollectActivity activity;

	@Override
	public void onClick(View view) {

		// Mode 0 shows the camera inside this activity; any other mode opens FullScannerActivity
		// and leaves scannerVisible unchanged.
		if (AppState.settings.scannerMode==0) {
			if (!activity.scannerVisible) {
				activity.scannerContainer.setVisibility(View.VISIBLE);

				if (activity.cameraProvider == null) {
					// Without permission this tap only requests it, so no provider is bound yet.
					if (activity.hasCameraPermission()) {
						e.b.d.d.a.a<d.e.d.c_2> cameraProviderFuture = d.e.d.c_2.b(activity);
						Runnable runnable = new ScannerInitRunnable(activity, cameraProviderFuture);

						// ScannerInitRunnable runs once the provider future completes.
						cameraProviderFuture.g(runnable,
								d.k.e.a.h(activity));
					} else {
						d.k.d.a.n(activity, activity.requiredPermissions,activity.permissionRequestCode);
					}
					activity.cameraPreview.setVisibility(View.VISIBLE);
				}
			} else {
				if (activity.cameraProvider != null) {
					activity.cameraProvider.d();
					// Cleared after d() so the next show builds and binds a new provider.
					activity.cameraProvider = null;
				}
				activity.cameraPreview.setVisibility(View.GONE);

				activity.scannerContainer.setVisibility(View.GONE);
			}
			activity.scannerVisible = !activity.scannerVisible;
		} else {
			Intent intent = new Intent(activity.getBaseContext(), FullScannerActivity.class);
			activity.startActivity(intent);
		}
	}

	public ScanToggleClickListener(OrderCollectActivity activity) {
		this.activity = activity;
	}
}

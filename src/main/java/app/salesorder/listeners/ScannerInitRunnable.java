/*
 * Finishes camera setup once the provider future has completed: it stores the provider on the
 * activity and binds the camera to it. If the future failed or was interrupted, the exception is
 * swallowed and no provider is stored.
 */
package app.salesorder.listeners;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

import java.util.concurrent.ExecutionException;

public class ScannerInitRunnable implements Runnable {

	public final OrderCollectActivity activity;
	public final ListenableFuture future;

	public ScannerInitRunnable(OrderCollectActivity activity, ListenableFuture future) {
		this.activity = activity;
		this.future = future;
	}
	public void run() {
		try {
			// Run as the future's listener, get() returns the completed result without waiting;
			// the cast is needed because the field is a raw ListenableFuture.
			activity.cameraProvider = (ProcessCameraProvider) future.get();
			activity.bindCamera(activity.cameraProvider);
		} catch (ExecutionException | InterruptedException ignored) {
		}
	}
}

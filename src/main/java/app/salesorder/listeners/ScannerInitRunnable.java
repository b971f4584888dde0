package app.salesorder.listeners;

import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

import java.util.concurrent.ExecutionException;

public class ScannerInitRunnable implements Runnable {

	public final OrderCollectActivity activity;
	public final e.b.d.d.a.a future;

	public ScannerInitRunnable(OrderCollectActivity activity, e.b.d.d.a.a future) {
		this.activity = activity;
		this.future = future;
	}
	public void run() {
		// A failed future is ignored, leaving cameraProvider unset and no preview bound.
		try {
			activity.cameraProvider = (d.e.d.c_2) future.get();
			activity.bindPreview(activity.cameraProvider);
		} catch (ExecutionException | InterruptedException ignored) {
		}
	}
}

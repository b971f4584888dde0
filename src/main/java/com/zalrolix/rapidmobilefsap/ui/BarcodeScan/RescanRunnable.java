package com.zalrolix.rapidmobilefsap.ui.BarcodeScan;

/**
 * Feeds the stored result back into the activity's handleResult, repeating the lookup.
 */
public class RescanRunnable implements Runnable {
    public final AddNewItemListener listener;

    public RescanRunnable(AddNewItemListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.activity.handleResult(listener.barcodeResult);
    }
}

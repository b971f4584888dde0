package com.zalrolix.rapidmobilefsap.ui.BarcodeScan;

import android.content.DialogInterface;

import app.state.AppState;
import e.b.b.b.g.k.z4;
import e.b.h.l;

/**
 * Positive button of the not-found alert. It clears the pending message first.
 */
public class AddNewItemListener implements DialogInterface.OnClickListener {
    public final FullScannerActivityYarimSayfaTest activity;
    public final l barcodeResult;
    public AddNewItemListener(FullScannerActivityYarimSayfaTest activity, l barcodeResult) {
        this.activity = activity;
        this.barcodeResult = barcodeResult;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        AppState.clearPendingMessage();

        RescanRunnable rn = new RescanRunnable(this);

        // Receives the barcode text and a RescanRunnable that runs y again with the same result.
        z4.a(activity, barcodeResult.a.toString(),rn);
    }
}

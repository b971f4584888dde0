/*
 * Handles the Add New Item button of the not-found dialog in FullScannerActivityYarimSayfaTest by
 * clearing the pending message and opening the add-item dialog for the scanned text.
 */
package com.zalrolix.rapidmobilefsap.ui.BarcodeScan;

import android.content.DialogInterface;

import app.state.AppState;
import common.util.AppHelper;
import com.google.zxing.Result;

public class AddNewItemListener implements DialogInterface.OnClickListener {
    /**
     * Kept so that RescanRunnable can reach handleResult along with the original result.
     */
    public final FullScannerActivityYarimSayfaTest activity;
    public final Result barcodeResult;
    public AddNewItemListener(FullScannerActivityYarimSayfaTest activity, Result barcodeResult) {
        this.activity = activity;
        this.barcodeResult = barcodeResult;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        AppState.clearPendingMessage();

        // Receives the barcode text and a RescanRunnable that runs handleResult again with the same result.
        AppHelper.showAddItemDialog(activity, barcodeResult.getText().toString(),new RescanRunnable(this));
    }
}

/*
 * Clears AppState's pending message and its flag when a scanner dialog button is tapped; the
 * stored activity is not used.
 */
package app.ui.scan.listeners;

import android.content.DialogInterface;

import app.state.AppState;

import com.zalrolix.rapidmobilefsap.ui.BarcodeScan.FullScannerActivity;

public class ClearMessageListener implements DialogInterface.OnClickListener
{
    public final FullScannerActivity scanActivity;
    public ClearMessageListener(FullScannerActivity activity) {
        scanActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppState.clearPendingMessage();
    }
}

/*
 * Serves as a scanner dialog button listener that takes no action, so the tap only closes the
 * dialog.
 */
package app.ui.scan.listeners;

import android.content.DialogInterface;

import com.zalrolix.rapidmobilefsap.ui.BarcodeScan.FullScannerActivity;

public class DoNothingClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    public final FullScannerActivity scanActivity;


    public DoNothingClickListener(FullScannerActivity activity) {
        this.scanActivity = activity;
    }
}

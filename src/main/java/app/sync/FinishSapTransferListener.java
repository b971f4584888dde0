/*
 * Button handler for a SapTransferTask's result dialog: it clears AppState's pending message and
 * finishes the task's Activity only when succeeded is true.
 */
package app.sync;

import android.app.Activity;
import android.content.DialogInterface;

import app.state.AppState;

public class FinishSapTransferListener implements DialogInterface.OnClickListener {

    public final SapTransferTask owner;

    public FinishSapTransferListener (SapTransferTask owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        AppState.clearPendingMessage();
        if ( this.owner.succeeded ) {

            // Requires the task's context to be an Activity; any other Context type makes this
            // cast throw ClassCastException.
            Activity activity   =   (Activity) this.owner.context;
            activity.finish();
        }
    }
}

/*
 * Clears the pending message held in AppState when the dialog button is pressed.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

import app.state.AppState;

public class SyncClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        AppState.clearPendingMessage();
    }
}

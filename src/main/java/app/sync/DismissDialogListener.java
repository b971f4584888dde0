/*
 * Dialog button handler that only clears AppState's pending message and leaves closing the dialog
 * to the platform.
 */
package app.sync;

import android.content.DialogInterface;

import app.state.AppState;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener ( ItemDefinitionImportTask owner) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        AppState.clearPendingMessage();

    }
}

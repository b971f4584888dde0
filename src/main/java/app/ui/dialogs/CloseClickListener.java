/*
 * Closes the pressed dialog by cancelling it, the same as cancel.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

public class CloseClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}

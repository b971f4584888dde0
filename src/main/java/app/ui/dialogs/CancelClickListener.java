/*
 * Cancels the dialog whose button was pressed when the click arrives.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}

/*
 * Closes the dialog on click by cancelling it rather than dismissing it.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}

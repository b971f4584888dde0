/*
 * Asks the user to confirm before sending the collected results. Choosing "NO" closes the activity
 * without sending. Choosing "SEND" builds a SapTransferTask from the activity's context, order
 * number, entry and document type, then starts it.
 */
package app.salesorder.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.salesordercoll.OrderCollectActivity;

import app.sync.SapTransferTask;

public class SendOrderClickListener implements View.OnClickListener{

    public final OrderCollectActivity activity;

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setMessage("Send the counting results to Sap b1 now?")
                .setNegativeButton("NO. I am not completed yet.", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // This closes the whole screen, not just the dialog, so declining also
                        // leaves order collection.
                        activity.finish();
                    }
                })
                .setPositiveButton("SEND ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new task is built on each confirmation. docNum and docEntry are
                        // converted with String.valueOf, so a null value would be passed as the
                        // text "null".
                        SapTransferTask sapTransferTask = new SapTransferTask();
                        sapTransferTask.context = activity;
                        sapTransferTask.documentNumber = String.valueOf(activity.orderKey.docNum);
                        sapTransferTask.documentRef = String.valueOf(activity.orderKey.docEntry);
                        sapTransferTask.transferType = activity.documentType;
                        sapTransferTask.execute((Void) null);
                    }
                }).show();
    }

    public SendOrderClickListener(OrderCollectActivity activity) {
        this.activity = activity;
    }
}

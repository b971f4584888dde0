/*
 * Asks for confirmation before sending the count results. Declining closes the counting screen
 * without sending; confirming starts a StockCountTransferTask with the screen as its context.
 */
package app.ui.counting.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.zalrolix.rapidmobilefsap.ui.Counting.CountingActivity;

import app.sync.StockCountTransferTask;

public class CountingSendClickListener implements View.OnClickListener
{
    public final CountingActivity countingActivity;

    public CountingSendClickListener(CountingActivity activity) {
        countingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(countingActivity).setMessage("Send the counting results to Sap b1 now?").
                setNegativeButton("NO. I am not completed yet.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        countingActivity.finish();
                    }
                })
                .setPositiveButton("SEND ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A new task is built on each confirmation, and its context is set before
                        // execute starts it.
                        StockCountTransferTask transferTask = new StockCountTransferTask();
                        transferTask.context = countingActivity;
                        // The task receives a single null Void argument.
                        transferTask.execute(new Void[]{null});
                    }
                })
                .show();
    }
}

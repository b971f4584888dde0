/*
 * Applies a shipped quantity typed in a dialog to one order line and to its stored collect
 * records. The entry is parsed and checked against the line's open quantity before the line's
 * collected and remaining quantities change in memory. A zero or a ticked remove box deletes the
 * stored collects and shows 0 in the row. Any other value overwrites the first stored collect's
 * quantity and shows the new value. The adapter is notified at the end so the list redraws.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.adapter.OrderLineAdapter;
import app.model.settings.AppSettings;
import app.count.store.EasyCountDatabase;
import app.model.CollectRecord;

import com.zalrolix.rapidmobilefsap.R;

import common.util.AppHelper;

import java.util.List;

public class ShippedQuantityListener implements DialogInterface.OnClickListener {
    public final EditText quantityInput;
    public final AppSettings item;
    public final OrderLineAdapter adapter;
    public final View row;
    public final CheckBox removeCheck;
    public final AdapterView listView;

    public ShippedQuantityListener(EditText quantityInput, AppSettings item, OrderLineAdapter adapter,
                            View row, CheckBox removeCheck, AdapterView listView) {
        this.quantityInput = quantityInput;
        this.item = item;
        this.adapter = adapter;
        this.row = row;
        this.removeCheck = removeCheck;
        this.listView = listView;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        double shippedQuantity;
        try {
            // Empty or non-numeric text throws here and ends the click with a message before any
            // field changes.
            shippedQuantity = Double.parseDouble(quantityInput.getText().toString());
        } catch (NumberFormatException e) {
            AppHelper.showMessage(adapter.getContext(), "Quantity is not a number");
            return;
        }
        // openQuantity is the upper limit; an entry above it is rejected with a message and nothing
        // changes, while an equal entry is accepted.
        if (shippedQuantity > item.openQuantity) {
            AppHelper.showMessage(adapter.getContext(), "Maximum Accept Qty Exedeed");
            return;
        }
        // The database is opened only after the entry has passed both checks.
        EasyCountDatabase db = new EasyCountDatabase(row.getContext());
        item.collectedQuantity = shippedQuantity;
        // remainingQuantity keeps the remainder: with openQuantity 10 and 4 shipped it becomes 6.
        item.remainingQuantity = item.openQuantity - shippedQuantity;
        // Zero or a ticked DELETE ROW box deletes the collect records for collectId and shows 0.
        if (shippedQuantity == 0 || removeCheck.isChecked()) {
            db.deleteOrderCollect(item.collectId);
            item.collectedQuantity = 0;
            // Deleting resets remaining to the full open quantity, undoing the subtraction above:
            // for open 10 the line ends with 0 shipped and 10 remaining.
            item.remainingQuantity = item.openQuantity;
            TextView shippedCell = row.findViewById(R.id.txtShipppedQuantity);
            shippedCell.setText("0");
        } else {
            // Fetches the collects for collectId. Only the first one returned receives the new
            // quantity, so at least one must exist or get(0) throws.
            List<CollectRecord> records = db.getOrderCollects(item.collectId, -1, "", "", "", "", "", false, false);
            records.get(0).quantity = item.collectedQuantity;
            db.saveOrderCollects(records);
            TextView shippedCell = row.findViewById(R.id.txtShipppedQuantity);
            // The row shows the double's text, so an entry of 4 appears as 4.0.
            shippedCell.setText(String.valueOf(item.collectedQuantity));
        }
        // Notifying the adapter lets the list redraw from the changed line values.
        adapter.notifyDataSetChanged();
    }
}

/*
 * Saves or removes one counted item after its quantity is edited in a dialog. The typed text is
 * parsed into the item's quantity. A zero or a ticked remove box then deletes the item from the
 * database and from the shown list. Any other value saves the item and writes the new quantity
 * into its row.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.adapter.StockCountAdapter;
import app.count.store.EasyCountDatabase;
import app.model.CountItem;

import com.zalrolix.rapidmobilefsap.R;

import common.util.AppHelper;

import java.util.ArrayList;

public class UpdateQuantityListener implements DialogInterface.OnClickListener {
    public final CountItem item;
    public final EditText quantityInput;
    public final View row;
    public final CheckBox removeCheck;
    public final ArrayList items;
    public final int position;
    public final StockCountAdapter adapter;
    public final AdapterView listView;

    public UpdateQuantityListener(CountItem item, EditText quantityInput, View row,
                           CheckBox removeCheck, ArrayList items, int position,
                           StockCountAdapter adapter, AdapterView listView) {
        this.item = item;
        this.quantityInput = quantityInput;
        this.row = row;
        this.removeCheck = removeCheck;
        this.items = items;
        this.position = position;
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The input must parse as a number; empty or non-numeric text is refused before anything
        // is saved.
        try {
            item.quantity = Double.parseDouble(quantityInput.getText().toString());
        } catch (NumberFormatException e) {
            AppHelper.showMessage(row.getContext(), "Quantity is not a number");
            return;
        }
        EasyCountDatabase db = new EasyCountDatabase(row.getContext());
        // Deletion needs position to still index this item in items; the adapter is refreshed so
        // the row disappears from the list.
        if (item.quantity == 0 || removeCheck.isChecked()) {
            db.deleteCountItem(item.id);
            items.remove(position);
            adapter.notifyDataSetChanged();
        } else {
            ArrayList<CountItem> itemList = new ArrayList();
            itemList.add(item);
            // Saved through a one-element list. The adapter is not notified; only this row's text
            // changes, so an entry of 3 is shown as 3.0.
            db.saveCountItems(itemList);
            TextView tv = row.findViewById(R.id.txtQuantity);
            tv.setText(item.quantity.toString());
        }
    }
}

/*
 * Lists AppSettings entries as order-line rows from the lv_item_order_line layout and lets the
 * user edit a row through a dialog. getView reuses recycled rows through a ViewHolder kept in the
 * tag and binds barcode, item code, description and three quantities. onItemClick checks the
 * tapped entry's collectedQuantity. A non-zero value opens an "Update Row." dialog prefilled from
 * the entry, while zero shows "Not Collected" through AppHelper. OK hands the quantity field, the
 * entry, this adapter, the tapped view, the delete checkbox and the AdapterView to
 * ShippedQuantityListener, and Cancel uses CloseClickListener.
 */
package app.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalrolix.rapidmobilefsap.R;

import common.util.AppHelper;

import app.model.settings.AppSettings;
import app.ui.dialogs.CloseClickListener;
import app.ui.dialogs.ShippedQuantityListener;

import java.util.ArrayList;

public class OrderLineAdapter extends ArrayAdapter implements OnItemClickListener{

	public final ArrayList<AppSettings> items;
	public final LayoutInflater inflater;
	/**
	 * Kept for the "Not Collected" message; the dialog and its fields are built from the tapped
	 * view's context instead.
	 */
	public final Context context;
	
	public ViewHolder holder;
	

	public OrderLineAdapter(Context context,ArrayList<AppSettings> items) {
		super(context,0, items);
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the entry's hashCode, not from its position in the list.
		return items.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Rows are inflated and looked up only when no recycled view is offered; otherwise the
		// holder stored in the tag is reused.
		if (convertView == null){
			convertView = inflater.inflate(R.layout.lv_item_order_line, null);
            
            	holder = new ViewHolder();
            	
            	holder.itemCode 			= (TextView)convertView.findViewById(R.id.txtItemCode);
            	holder.barcode 			= (TextView)convertView.findViewById(R.id.txtBarcode);
            	holder.itemName 		    = (TextView)convertView.findViewById(R.id.txtItemName);
            	holder.quantity 			= (TextView)convertView.findViewById(R.id.txtQuantity);
            	holder.shippedQuantity 	= (TextView)convertView.findViewById(R.id.txtShipppedQuantity);
            	holder.remainingQuantity 	= (TextView)convertView.findViewById(R.id.txtRemQuantity);
            	holder.lineNote 			    = (TextView)convertView.findViewById(
						R.id.txtLineNote);
            	          	
            	// Without this tag the else branch would have no holder to read back for a
            	// recycled row.
            	convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		AppSettings line = items.get(position);
		
		// A null entry skips binding, so a recycled row keeps the text of the line it last showed.
		if (line != null){
			
			holder.barcode.setText(line.barcode);
			holder.itemCode.setText(line.itemCode);
			holder.itemName.setText(line.itemDescription);
			// Nothing is computed here: openQuantity, collectedQuantity and remainingQuantity are
			// shown as stored, each turned into text by String.valueOf.
			holder.quantity.setText(String.valueOf(line.openQuantity));
			holder.shippedQuantity.setText(String.valueOf(line.collectedQuantity));
			holder.remainingQuantity.setText(String.valueOf(line.remainingQuantity));
			// itemDescription fills both the name view and the note view.
			holder.lineNote.setText(line.itemDescription);				
		}		
		return convertView;	
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id){

		// Only entries with a non-zero collectedQuantity open the dialog; an entry with exactly 0.0
		// gets the message instead.
		if (items.get(position).collectedQuantity!= 0.0){

			AppSettings item = items.get(position);

				// Each click builds a fresh dialog with new views, so anything typed into a
				// cancelled dialog is not carried into the next one.
				AlertDialog.Builder countBuilder = new AlertDialog.Builder(view.getContext());
				countBuilder.setTitle("Update Row.");
				// Initialize a new layout
				LinearLayout layout = new LinearLayout(view.getContext());
				layout.setOrientation(LinearLayout.VERTICAL);
				final EditText itemCode = new EditText(view.getContext()); // for stock code
				itemCode.setHint("Item/Stock Code");
				itemCode.setText(item.itemCode);
				itemCode.setMaxLines(1);
				final EditText barcode = new EditText(view.getContext()); // for barcode
				barcode.setHint("Item/Stock Barcode");
				barcode.setText(item.barcode);
				barcode.setMaxLines(1);
				final EditText itemName = new EditText(view.getContext()); // for info
				itemName.setHint("Item Description");
				itemName.setInputType(InputType.TYPE_CLASS_TEXT);
				itemName.setMaxLines(1);
				itemName.setText(item.itemDescription);
				// The description is shown but disabled, so only the code, barcode, quantity and
				// delete box can be changed by the user.
				itemName.setEnabled(false);
				final EditText quantity = new EditText(view.getContext());// for quantity
				quantity.setHint("Quantity");
				// Number input has no decimal flag, while the prefill comes from String.valueOf,
				// so a collectedQuantity of 5 shows as "5.0".
				quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
				quantity.setMaxLines(1);
				quantity.setText(String.valueOf(item.collectedQuantity));

				final CheckBox chkBox = new CheckBox(view.getContext()); // Delete
				chkBox.setText("DELETE ROW");
				// Starts unchecked on every open; the listener receives the checkbox and quantity
				// field themselves rather than their values, so it gets what the user set before
				// pressing OK.
				chkBox.setChecked(false);


				layout.addView(itemCode); // adding to layout
				layout.addView(barcode);
				layout.addView(itemName);
				layout.addView(quantity);
				layout.addView(chkBox);

				// Specifies a custom view to display in the AlertDialog
				countBuilder.setView(layout);

				// Update
				countBuilder.setPositiveButton("OK", new ShippedQuantityListener(quantity, item, this,
						view, chkBox, adapterView));

				countBuilder.setNegativeButton("Cancel", new CloseClickListener());

				countBuilder.show();
		}else{
			AppHelper.showMessage(context, "Not Collected");
		}
	}
	
	/**
	 * Holder class for the list row in view
	 */
	public static class ViewHolder
	{
		  public TextView barcode;
		  public TextView itemCode;
		  public TextView itemName;
		  public TextView quantity;
		  public TextView shippedQuantity;
		  public TextView remainingQuantity;
		  public TextView lineNote;
			
		
	}
		
}

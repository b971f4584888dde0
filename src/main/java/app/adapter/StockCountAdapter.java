/*
 * Lists CountItem entries of a stock count as rows of the lv_item_sayim layout and opens an edit
 * dialog for a tapped row. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag and shows barcode, stock code, name and quantity. Unlike the order line list, onItemClick
 * has no precondition, so every tap builds an "Update Counting Row." dialog prefilled from the
 * item. OK passes the item, the quantity field, the delete checkbox, the whole items list, the
 * position, this adapter and the AdapterView to UpdateQuantityListener. Cancel uses
 * DismissClickListener.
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

import app.model.CountItem;
import app.ui.dialogs.DismissClickListener;
import app.ui.dialogs.UpdateQuantityListener;

import java.util.ArrayList;

/**
 * Sayim icin Custom List<countItem> Adapter
 * 
 */
public class StockCountAdapter extends ArrayAdapter implements OnItemClickListener{

	public final ArrayList<CountItem> items;
	public final LayoutInflater inflater;
	
	public ViewHolder holder;
	

	public StockCountAdapter(Context context,ArrayList<CountItem> items) {
		super(context,0, items);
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
		// The id is the item's hashCode, so it depends on CountItem's hashCode rather than on the
		// row's position.
		return items.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated and its four views looked up only when the list offers no recycled
		// view.
		if (convertView == null){
			convertView = inflater.inflate(R.layout.lv_item_sayim, null);
            
            	holder = new ViewHolder();
            	
            	holder.stockCode 			 = (TextView)convertView.findViewById(R.id.txtStockCode);
            	holder.barcode 			 = (TextView)convertView.findViewById(R.id.txtBarcode);
            	holder.stockDescription 	 = (TextView)convertView.findViewById(R.id.txtStockDesc);
            	holder.quantity 		 = (TextView)convertView.findViewById(R.id.txtQuantity);
            	          	
            	
            	// The stored holder is what the else branch casts back, avoiding repeated
            	// findViewById calls on reused rows.
            	convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		CountItem count = items.get(position);
		
		// A null entry skips binding, leaving a recycled row with the previous item's text.
		if (count != null){
			
			holder.barcode.setText(count.barcode);
			holder.stockCode.setText(count.stockCode);
			holder.stockDescription.setText(count.stockName);
			// quantity must be non-null, since toString is called on it directly; its text form
			// depends on the quantity's own type.
			holder.quantity.setText(count.quantity.toString());
			
		}		
		return convertView;	
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id){




		CountItem item = items.get(position);

		// A new dialog and new views are created on each tap, so edits from a cancelled dialog do
		// not carry over.
		AlertDialog.Builder countBuilder = new AlertDialog.Builder(view.getContext());
		countBuilder.setTitle("Update Counting Row.");
		// Initialize a new layout
		LinearLayout layout = new LinearLayout(view.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText itemCode = new EditText(view.getContext()); // for stock code
		itemCode.setHint("Item/Stock Code");
		itemCode.setText(item.stockCode);
		itemCode.setMaxLines(1);
		final EditText barcode = new EditText(view.getContext()); // for barcode
		barcode.setHint("Item/Stock Barcode");
		barcode.setText(item.barcode);
		barcode.setMaxLines(1);
		final EditText itemName = new EditText(view.getContext()); // for info
		itemName.setHint("Item Description");
		itemName.setInputType(InputType.TYPE_CLASS_TEXT);
		itemName.setMaxLines(1);
		itemName.setText(item.stockName);
		// The stock name is shown but disabled, so the user can change only the code, barcode,
		// quantity and delete box.
		itemName.setEnabled(false);
		final EditText quantity = new EditText(view.getContext());// for quantity
		quantity.setHint("Quantity");
		quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
		quantity.setMaxLines(1);
		// As in getView, quantity must be non-null here because toString is called on it directly.
		quantity.setText(item.quantity.toString());

		final CheckBox chkBox = new CheckBox(view.getContext()); // Delete
		chkBox.setText("DELETE ROW");
		chkBox.setChecked(false);


		layout.addView(itemCode); // adding to layout
		layout.addView(barcode);
		layout.addView(itemName);
		layout.addView(quantity);
		layout.addView(chkBox);

		// Specifies a custom view to display in the AlertDialog
		countBuilder.setView(layout);

		// Update
		countBuilder.setPositiveButton("OK", new UpdateQuantityListener(item,
				quantity, view, chkBox, items, position, this, adapterView));

		countBuilder.setNegativeButton("Cancel", new DismissClickListener());

		countBuilder.show();

	}
	
	/**
	 * Holder class for the list row in view
	 */
	public static class ViewHolder
	{
		  public TextView barcode;
		  public TextView stockCode;
		  public TextView stockDescription;
		  public TextView quantity;
			
		
	}
		
}

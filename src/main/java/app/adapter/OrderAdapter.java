/*
 * Shows a list of OrderKey records as ListView rows built from the lv_item_order_fiche layout. The
 * list given to the constructor is both handed to ArrayAdapter and kept in items, and getCount,
 * getItem and getItemId read it by position. getView inflates a row only when no recycled view is
 * offered. It caches the row's eight TextViews in a ViewHolder stored as the view's tag, then
 * fills them from the order at that position. The holder field is overwritten on every getView
 * call, so it refers to whichever row was bound last.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalrolix.rapidmobilefsap.R;

import app.model.settings.OrderKey;

import java.util.ArrayList;

public class OrderAdapter extends ArrayAdapter implements OnItemClickListener{

	public final ArrayList<OrderKey> items;
	public final LayoutInflater inflater;
	
	public ViewHolder holder;
	

	public OrderAdapter(Context context,ArrayList<OrderKey> items) {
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
		// The id is the element's hashCode, so it follows how OrderKey defines hashCode rather
		// than the row position.
		return items.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The list passes a previously used row as convertView when it has one; only when none is
		// offered is a new row inflated and its views looked up.
		if (convertView == null){
			convertView = inflater.inflate(R.layout.lv_item_order_fiche, null);
            
            	holder = new ViewHolder();
            	
   
            	holder.code 			 = (TextView)convertView.findViewById(R.id.txtCompnayCode);
            	holder.companyName 		 = (TextView)convertView.findViewById(R.id.txtCompanyName);
            	holder.orderDate 		 = (TextView)convertView.findViewById(R.id.txtOrderDate);
            	holder.orderNumber 		 = (TextView)convertView.findViewById(R.id.txtOrderNumber);
            	holder.quantity 		 = (TextView)convertView.findViewById(R.id.txtQuantity);
            	holder.shippedQuantity = (TextView)convertView.findViewById(R.id.txtShipppedQuantity);
            	holder.remainingQuantity = (TextView)convertView.findViewById(R.id.txtRemQuantity);
            	holder.address 		 = (TextView)convertView.findViewById(R.id.txtAdress);
            	           	
            	
            	// Keeping the holder in the tag lets the else branch reuse these lookups instead
            	// of calling findViewById again for a recycled row.
            	convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		OrderKey order = items.get(position);
		
		// A null entry skips every setText call, so a reused row keeps the values of the order it
		// showed before.
		if (order!= null){
			
			holder.code.setText(order.cardCode);
			holder.companyName.setText(order.cardName);
			holder.orderNumber.setText(String.valueOf(order.docNum));
			// docDate must be non-null, or toString throws.
			holder.orderDate.setText(order.docDate.toString());
			holder.quantity.setText(String.valueOf(order.totalQuantity));
			holder.shippedQuantity.setText(String.valueOf(order.totalDeliveredQuantity));
			holder.remainingQuantity.setText(String.valueOf(order.totalOpenQuantity));
			// String.valueOf turns null comments into the text "null".
			holder.address.setText(String.valueOf(order.comments));
		
		}
	
	return convertView;
	
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		
	}
	
	/**
	 * Holder class for the list row in view
	 */
	public static class ViewHolder
	{
		  public TextView code;
		  public TextView companyName;
		  public TextView orderNumber;
		  public TextView orderDate;
		  public TextView quantity;
		  public TextView shippedQuantity;
		  public TextView remainingQuantity;
		  public TextView address;
			
		
	}
		
}

/*
 * Shows a list of OrderFiche records as ListView rows, reusing the same lv_item_order_fiche layout
 * and view ids as the order list. The constructor's list is handed to ArrayAdapter and also kept
 * in items, and getCount, getItem and getItemId read it by position. getView inflates a row only
 * when no recycled view is offered. It caches the row's TextViews in a ViewHolder stored as the
 * view's tag, then writes the fiche's fields into them. The holder field is replaced on every
 * getView call and so points at the row bound last.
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

import app.model.settings.OrderFiche;

import java.util.ArrayList;

public class OrderFicheAdapter extends ArrayAdapter implements OnItemClickListener{

	public final ArrayList<OrderFiche> items;
	public final LayoutInflater inflater;
	
	public ViewHolder holder;
	

	public OrderFicheAdapter(Context context,ArrayList<OrderFiche> items) {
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
		// The id is the element's hashCode, so it depends on OrderFiche's hashCode rather than on
		// the position.
		return items.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row is built only when the list offers no recycled view; otherwise the cached
		// holder is fetched from the tag.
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
            	           	
            	
            	// The tag is what the else branch reads back, so skipping this would make later
            	// casts of getTag fail on recycled rows.
            	convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		OrderFiche order = items.get(position);
		
		// A null entry leaves the row untouched, so a reused row still shows the previous fiche's
		// text.
		if (order!= null){
			
			// The order layout's company views are reused here: fromWarehouse goes into the code
			// view and toWarehouse into the company name view.
			holder.code.setText(order.fromWarehouse);
			holder.companyName.setText(order.toWarehouse);
			holder.orderNumber.setText(String.valueOf(order.docNum));
			// docDate must be non-null, or toString throws.
			holder.orderDate.setText(order.docDate.toString());
			// quantity, completed and remaining fill the quantity, shipped and remaining views in
			// that order.
			holder.quantity.setText(String.valueOf(order.quantity));
			holder.shippedQuantity.setText(String.valueOf(order.completed));
			holder.remainingQuantity.setText(String.valueOf(order.remaining));
			// String.valueOf turns a null comment into the text "null".
			holder.address.setText(String.valueOf(order.comment));
		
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

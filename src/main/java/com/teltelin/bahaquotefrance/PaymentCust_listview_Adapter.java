/*
 * Binds each Payment_model to a paymentcustomer_list_row view showing the company name and the
 * total prefixed by the currency symbol held in MyApp, reusing recycled row views through a
 * ViewHolder kept in each view's tag.
 */
package com.teltelin.bahaquotefrance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

//---------------- Customer Payment List View Adapter class--------------//
public class PaymentCust_listview_Adapter extends ArrayAdapter<Payment_model>{

	Context context;
	NumberFormat format = NumberFormat.getInstance();
	MyApp app = MyApp.getInstance();
	// ---------- constructor to initialize values---------//
	public PaymentCust_listview_Adapter(Context context, int resourceid,
			List<Payment_model> items) {
		super(context, resourceid, items);
		this.context = context;
	} 

	/*private view holder class*/
	private class ViewHolder {
		/**
		 * Caches the two TextViews so a recycled row skips findViewById.
		 */
		TextView txtcompanyname, txttotal;
	}

	//------To return the view of listview row based on the values in Payment_model object ------//
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Payment_model rowItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A row is inflated only when the ListView has none to recycle; otherwise the holder
		// stored in its tag is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.paymentcustomer_list_row,
					null);
			holder = new ViewHolder();
			holder.txtcompanyname = (TextView) convertView
					.findViewById(R.id.tvcompanyName);
			holder.txttotal = (TextView) convertView.findViewById(R.id.tvPaymentTotal);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.txtcompanyname.setText(rowItem.getCompanyname());
		// The currency comes from MyApp, which PaymentCustomer.loadPreferences sets from the
		// "currency" preference; a symbol € and total text 1250.00 show as "€ 1250.00".
		holder.txttotal.setText(app.getCurrency()+" "+rowItem.getTotal());
		return convertView;
	}

}

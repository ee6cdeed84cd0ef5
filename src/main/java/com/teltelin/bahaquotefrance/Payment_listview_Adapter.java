/*
 * Turns each Payment_model into one row of R.layout.payment_list_row and fills five TextViews:
 * order number, company name, total, amount received and payment date. A newly inflated row stores
 * its looked-up views in a ViewHolder tag, and a recycled convertView reuses them, so findViewById
 * runs only once per row view.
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

public class Payment_listview_Adapter extends ArrayAdapter<Payment_model> {
	Context context;
	NumberFormat format = NumberFormat.getInstance();

	MyApp app = MyApp.getInstance();

	public Payment_listview_Adapter(Context context, int resourceId,
			List<Payment_model> items) {
		super(context, resourceId, items);
		this.context = context;

	}

	/**
	 * Caches the five TextViews of one inflated row so that recycled rows skip the view lookups.
	 */
	private class ViewHolder {

		TextView txtorderno;
		TextView txtcompanyname;
		TextView txttotal;
		TextView txtrecieved;
		TextView txtbalance;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Payment_model rowItem = (Payment_model) getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Rows are inflated only when the list has no view to recycle; otherwise the cached holder
		// is read from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.payment_list_row, null);
			holder = new ViewHolder();
			holder.txtorderno = (TextView) convertView
					.findViewById(R.id.tvorderNo);
			holder.txtcompanyname = (TextView) convertView
					.findViewById(R.id.tvcompanyName);
			holder.txttotal = (TextView) convertView
					.findViewById(R.id.tvPaymentTotal);
			holder.txtrecieved = (TextView) convertView
					.findViewById(R.id.tvrecieved);
			holder.txtbalance = (TextView) convertView
					.findViewById(R.id.tvbalance);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// the balance column shows the payment date
		holder.txtbalance.setText(FormatList.dateformat(rowItem.getPaymentdateformat(), rowItem.getPaymentdate()));

		holder.txtorderno.setText(rowItem.getOrderno());
		holder.txtcompanyname.setText(rowItem.getCompanyname());
		// The total and the received amount are both prefixed with the quote's currency and a
		// space. Both were already formatted when the model was filled.
		holder.txttotal.setText(rowItem.getPaymentcurrency() + ' '
				+ rowItem.getTotal());
		holder.txtrecieved.setText(rowItem.getPaymentcurrency() + ' '
				+ rowItem.getRecieved());

		return convertView;
	}

}

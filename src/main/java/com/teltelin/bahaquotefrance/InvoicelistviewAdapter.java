/*
 * Turns a list of Invoice_model items into invoice_list_row rows. getView inflates a row only when
 * no recycled view is passed, and it caches the row's seven text views in a ViewHolder stored as
 * the view tag. It then fills them from the item: currency and total joined by a space, the status
 * code mapped to a label and background, and both dates formatted through FormatList.dateformat
 * with the item's date format.
 */
package com.teltelin.bahaquotefrance;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

/**
 * invoice listview adapter class
 *
 */
public class InvoicelistviewAdapter extends ArrayAdapter<Invoice_model> {
	Context context;
	NumberFormat format = NumberFormat.getInstance();
	MyApp app = MyApp.getInstance();

	/*private view holder class*/
		private class ViewHolder {
		TextView txtorderno, txtordername, txtordertotal, txtorderstatus, txtorderdate,
				 txtordercompany, txtorderduedate;
	}

	public InvoicelistviewAdapter(Context context, int resourceId,
			List<Invoice_model> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Invoice_model rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = null;

		// A recycled row already carries its holder as its tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.invoice_list_row, null);
			holder = new ViewHolder();

			holder.txtorderno = (TextView) convertView
					.findViewById(R.id.tvorderNo);
			holder.txtordername = (TextView) convertView
					.findViewById(R.id.tvorderName);
			holder.txtordertotal = (TextView) convertView
					.findViewById(R.id.tvordertotal);
			holder.txtorderstatus = (TextView) convertView
					.findViewById(R.id.orderpending);
			
			holder.txtorderdate = (TextView) convertView
					.findViewById(R.id.tvorderDate);
			holder.txtordercompany = (TextView) convertView
					.findViewById(R.id.ordercompany);
			holder.txtorderduedate = (TextView) convertView
					.findViewById(R.id.duedate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtorderno.setText(rowItem.getOrderno());
		holder.txtordername.setText(rowItem.getOrdername());
		// For example, currency "EUR" and total "120.00" show as "EUR 120.00". The total is not
		// reformatted.
		holder.txtordertotal.setText(rowItem.getOrdercurrency()+" "+rowItem.getOrdertotal());
		holder.txtorderstatus.setText(rowItem.getOrderstatus());
		// setWidth(120) in the "PP" branch fixes both the minimum and maximum width. These two
		// resets undo that on a recycled row before another status is shown.
		holder.txtorderstatus.setMinWidth(0);
		holder.txtorderstatus.setMaxWidth(Integer.MAX_VALUE);
		// Only "UP" and "PP" are matched. Any other status, including an empty one, shows as Paid.
		if(rowItem.getOrderstatus().equals("UP")){
			holder.txtorderstatus.setText(context.getResources().getString(R.string.Unpaid));
			holder.txtorderstatus.setBackgroundColor(Color.RED);
			holder.txtorderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button));
		}else if(rowItem.getOrderstatus().equals("PP")){
			holder.txtorderstatus.setText(context.getResources().getString(R.string.Partially));
			holder.txtorderstatus.setWidth(120);
			holder.txtorderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button_pp));
		}else{
			holder.txtorderstatus.setText(context.getResources().getString(R.string.Paid));
			holder.txtorderstatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button_pa));
		}
		holder.txtorderdate.setText(FormatList.dateformat(rowItem.getOrderdateformat(),rowItem.getOrderdate()));
		holder.txtordercompany.setText(rowItem.getOrdercompany());
		
		holder.txtorderduedate.setText(FormatList.dateformat(rowItem.getOrderdateformat(),rowItem.getOrderduedate()));
		return convertView;
	}

}

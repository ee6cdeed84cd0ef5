/*
 * Fills each row of an invoice list with one Invoice_model's number, name, company, currency and
 * total, and dates, plus a fixed overdue badge. getView inflates invoice_list_row only when no
 * recycled view is offered. It caches the row's seven TextViews in a ViewHolder stored as the
 * view's tag and reuses that holder on later calls.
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

public class OverdueListViewAdapter extends ArrayAdapter<Invoice_model> {

	Context context;
	NumberFormat format = NumberFormat.getInstance();
	 MyApp app = MyApp.getInstance();

	public OverdueListViewAdapter(Context context, int resourceId,
								  List<Invoice_model>items) {
		super(context, resourceId, items);
		this.context = context;

	}

	/* private view holder class */
	private class ViewHolder {
		TextView txtorderno;
		TextView txtordername;
		TextView txtordercompany;
		TextView txtordertotal;
		TextView txtorderstatus;
		TextView txtorderdate;
		TextView txtorderduedate;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Invoice_model rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled convertView must come from this adapter, since its tag is cast to ViewHolder
		// below.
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
		}

		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtorderno.setText(rowItem.getOrderno());


		holder.txtordername.setText(rowItem.getOrdername());
		// Currency and total are joined with one space; for example, "EUR" and "120.00" give "EUR
		// 120.00".
		holder.txtordertotal.setText(rowItem.getOrdercurrency()+" "+rowItem.getOrdertotal());
		holder.txtorderstatus.setText(rowItem.getOrderstatus());
		// Replaces the text just set from getOrderstatus, so every row shows the overdue label.
		holder.txtorderstatus.setText(context.getResources()
				.getString(R.string.overdue));

		holder.txtorderstatus.setBackgroundColor(Color.RED);

		// Replaces the red background colour set above with the round_button_overdue drawable.
		holder.txtorderstatus.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.round_button_overdue));

		holder.txtordercompany.setText(rowItem.getOrdercompany());

		// FormatList.dateformat receives the row's own date format plus the raw date; the due date
		// below uses the same format.
		holder.txtorderdate.setText(FormatList.dateformat(rowItem.getOrderdateformat(),rowItem.getOrderdate()));

		holder.txtorderduedate.setText(FormatList.dateformat(rowItem.getOrderdateformat(),rowItem.getOrderduedate()));

		return convertView;
	}
}

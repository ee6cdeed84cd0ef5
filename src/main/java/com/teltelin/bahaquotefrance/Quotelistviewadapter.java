/*
 * Binds Quote_model items to quote_list_row views for a list, reusing recycled rows through a
 * ViewHolder stored in each view's tag. Each row shows the quote number, the title, the total
 * prefixed with the currency symbol held in MyApp, a date formatted from the stage value, and the
 * quote name in the due-date view.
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

public class Quotelistviewadapter extends ArrayAdapter<Quote_model> {
	NumberFormat format = NumberFormat.getInstance(); 
	MyApp app=MyApp.getInstance();
	Context context;

	public Quotelistviewadapter(Context context, int resourceId,
			List<Quote_model> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/**
	 * Caches the looked-up text views in the row's tag so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		TextView txtQuoteNo;
		TextView txtQuoteName;
		TextView txtQuoteTitle;
		TextView txtQuoteTotal;
		TextView txtQuoteStage;
		TextView txtDueDate;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		Quote_model rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = null;
		// Inflates and looks up views only when there is no recycled row to reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.quote_list_row, null);
			holder = new ViewHolder();
			holder.txtQuoteNo = (TextView) convertView
					.findViewById(R.id.tvQuoteNo);
			holder.txtQuoteName = (TextView) convertView
					.findViewById(R.id.tvQuoteName);
			holder.txtQuoteTotal = (TextView) convertView
					.findViewById(R.id.tvQuoteTotal);
			holder.txtQuoteStage = (TextView) convertView
					.findViewById(R.id.tvQuoteStage);
			holder.txtDueDate = (TextView) convertView
					.findViewById(R.id.duedate);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.txtQuoteNo.setText(rowItem.getQuoteNo());
		// The title fills the view with id tvQuoteName, and the name fills the duedate view below.
		holder.txtQuoteName.setText(rowItem.getQuoteTitle());
		// The currency comes from MyApp at bind time, so a symbol stored later shows on rows bound
		// after that.
		holder.txtQuoteTotal.setText(app.getCurrency() + " " + rowItem.getQuoteTotal());
		holder.txtQuoteStage.setText(FormatList.dateformat(rowItem.getQuoteDateFormat(), rowItem.getQuoteStage()));
		holder.txtDueDate.setText(rowItem.getQuoteName());
		return convertView;
	}
}

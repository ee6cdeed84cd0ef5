/*
 * Fills a list with customer rows, showing each customer_model's company name, address, mail and
 * phone in the customer_list_row layout. Row views are recycled, with a ViewHolder kept in the
 * view's tag, so the four findViewById lookups run only once per inflated row.
 */
package com.teltelin.bahaquotefrance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

@SuppressLint("DefaultLocale")
public class CustomListViewAdapter extends ArrayAdapter<customer_model> {
	/**
	 * Used in getView to obtain the layout inflater.
	 */
	Context context;

	public CustomListViewAdapter(Context context, int resourceId,
			List<customer_model> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView txtcompanyname;
		TextView txtcompanyadd;
		TextView txtcompanymail;
		TextView txtcompanyphone;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		customer_model rowItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// A null convertView means there is no row to recycle, so one is inflated and its holder
		// stored as the tag; recycled rows read the holder back from that tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.customer_list_row, null);
			holder = new ViewHolder();	
			holder.txtcompanyname = (TextView) convertView.findViewById(R.id.tvCompanyname);
			holder.txtcompanyadd = (TextView) convertView.findViewById(R.id.tvCompanyAdd);
			holder.txtcompanymail=(TextView) convertView.findViewById(R.id.tvCompanymail);
			holder.txtcompanyphone=(TextView) convertView.findViewById(R.id.tvCompanyphone);
			convertView.setTag(holder);
		} 
		else
			holder = (ViewHolder) convertView.getTag();
		// All four fields are set on every call, so a recycled row never keeps text from its
		// previous item.
		holder.txtcompanyname.setText(rowItem.getCompanyname());
		holder.txtcompanyadd.setText(rowItem.getCompanyadd());
		holder.txtcompanymail.setText(rowItem.getCompanymail());
		holder.txtcompanyphone.setText(rowItem.getCompanyphone());
		return convertView;
	}

}

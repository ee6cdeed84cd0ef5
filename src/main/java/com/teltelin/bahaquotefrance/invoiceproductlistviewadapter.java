package com.teltelin.bahaquotefrance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Fills invoice_product_row views from invoice_product_model items: code, name, unit price,
 * quantity, tax and line total. Price and total are formatted with the row's number settings.
 */
public class invoiceproductlistviewadapter extends ArrayAdapter<invoice_product_model> {
	Context context;

	public invoiceproductlistviewadapter(Context context, int resourceId,
			List<invoice_product_model> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView txtproductcode;
		TextView txtproductname;
		TextView txtproductprice;
		TextView txtproductquantity;
		TextView txtproducttax;
		TextView txtproducttotal;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		invoice_product_model rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated only when no recycled view is given; a recycled row keeps its
		// ViewHolder in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.invoice_product_row, null);
			holder = new ViewHolder();
			holder.txtproductcode = (TextView) convertView
					.findViewById(R.id.tvQuoteproductcodeNo);
			holder.txtproductname = (TextView) convertView
					.findViewById(R.id.tvQuoteproductName);
			holder.txtproductprice = (TextView) convertView
					.findViewById(R.id.tvQuoteproductprice);
			holder.txtproductquantity = (TextView) convertView
					.findViewById(R.id.tvproduuctquantity);
			holder.txtproducttax = (TextView) convertView
					.findViewById(R.id.tvproduucttax);
			holder.txtproducttotal = (TextView) convertView
					.findViewById(R.id.tvQuoteproductTotal);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtproductcode.setText(rowItem.getProductcode());
		holder.txtproductname.setText(rowItem.getProductname());
		// Price and total are plain numbers such as "12.5"; with format ",", thoushand "." and
		// place "2" they show as "12,50".
		holder.txtproductprice.setText(FormatList.numberformat(rowItem.getProductprice(),
				rowItem.getProductformat(), rowItem.getProductthoushand(), rowItem.getProductplace()));
		holder.txtproductquantity.setText(rowItem.getProductquantity());
		holder.txtproducttax.setText(rowItem.getProducttax());
		holder.txtproducttotal.setText(FormatList.numberformat(rowItem.getProducttotal(),
				rowItem.getProductformat(), rowItem.getProductthoushand(), rowItem.getProductplace()));
		return convertView;
	}
}

package com.teltelin.bahaquotefrance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Fills qoute_product_row views from quote_product_model items: code, name, unit price, quantity,
 * line total and an optional mark. Price and total are formatted with the row's number settings.
 */
public class quoteproductlistviewadapter extends ArrayAdapter<quote_product_model> {
	Context context;

	public quoteproductlistviewadapter(Context context, int resourceId,
			List<quote_product_model> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView txtproductcode;
		TextView txtproductname;
		TextView txtproductprice;
		TextView txtproductquantity;
		TextView txtproducttotal;
		TextView txtproductoptional;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		quote_product_model rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated only when no recycled view is given; a recycled row keeps its
		// ViewHolder in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.qoute_product_row, null);
			holder = new ViewHolder();
			holder.txtproductcode = (TextView) convertView
					.findViewById(R.id.tvQuoteproductcodeNo);
			holder.txtproductname = (TextView) convertView
					.findViewById(R.id.tvQuoteproductName);
			holder.txtproductprice = (TextView) convertView
					.findViewById(R.id.tvQuoteproductprice);
			holder.txtproductquantity = (TextView) convertView
					.findViewById(R.id.tvproduuctquantity);
			holder.txtproducttotal = (TextView) convertView
					.findViewById(R.id.tvQuoteproductTotal);
			holder.txtproductoptional = (TextView) convertView
					.findViewById(R.id.tvproduuctoptional);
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
		holder.txtproducttotal.setText(FormatList.numberformat(rowItem.getProducttotal(),
				rowItem.getProductformat(), rowItem.getProductthoushand(), rowItem.getProductplace()));
		// "1" marks an optional line, which Quote_Detail leaves out of the subtotal.
		if ("1".equals(rowItem.getProductisoptional())) {
			holder.txtproductoptional.setText(context.getResources().getString(R.string.optional));
		} else {
			holder.txtproductoptional.setText("");
		}
		return convertView;
	}
}

/*
 * Binds a list of Product_model items to rows showing product code, name, and price prefixed by
 * the app's currency. getView inflates product_list_row only when no recycled view is given. It
 * caches the three TextViews in a ViewHolder stored as the view's tag.
 */
package com.teltelin.bahaquotefrance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.text.NumberFormat;
import java.util.List;

public class ProductListViewAdapter extends ArrayAdapter<Product_model> {
	  String curname;
	  DataBaseHandler  dataBaseHandler;
     NumberFormat format = NumberFormat.getInstance();
	   
	    MyApp app=MyApp.getInstance();
	    Context context;

	    public ProductListViewAdapter(Context context, int resourceId,  List<Product_model> items) {
		    super(context, resourceId, items);
		    this.context=context;
		}
	   
	/* private view holder class */
	private class ViewHolder {
		TextView txtProductcode;
		TextView txtProductname;
		TextView txtproductprice;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Product_model rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A recycled convertView already carries its holder in the tag, so inflation and
		// findViewById run only for new rows.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.product_list_row, null);
			holder = new ViewHolder();
			
			holder.txtProductcode = (TextView) convertView
					.findViewById(R.id.tvProduct_code);
			holder.txtProductname = (TextView) convertView
					.findViewById(R.id.tvProduct_name);
			holder.txtproductprice = (TextView) convertView
					.findViewById(R.id.tvProduct_price);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.txtProductcode.setText(rowItem.getProductcode());
		holder.txtProductname.setText(rowItem.getProductname());
	
		// The price text is the MyApp currency, a space, then the stored price string: currency
		// "$" and price "12.50" show "$ 12.50".
		holder.txtproductprice.setText(app.getCurrency()+" "+rowItem.getProductprice());

		return convertView;
	}
}

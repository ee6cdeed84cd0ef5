/*
 * Binds customer report rows into a list, showing each customer's name and, when the flag given at
 * construction is true, the amount with its currency in front; otherwise the amount view is
 * hidden. Row views are recycled through a holder kept in each view's tag.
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

public class ReportCustomerAdapter  extends ArrayAdapter<CustomerReportModel> {

    Context context;
    /**
     * Fixed at construction, so every row of one adapter takes the same branch, and a recycled row
     * hidden with GONE never has to be made visible again.
     */
    boolean custStatus;
    NumberFormat format =NumberFormat.getInstance();
	MyApp app=MyApp.getInstance();
    public ReportCustomerAdapter(Context context, int resourceId, List<CustomerReportModel> items,boolean custstatus) {
        super(context, resourceId, items);
         this.context = context;
         this.custStatus=custstatus;
     }


    /*private view holder class*/
    private class ViewHolder {
        TextView txtordertotal;
        TextView txtordercompany;


    }

     public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
         CustomerReportModel rowItem = getItem(position);
         LayoutInflater mInflater = (LayoutInflater) context
                 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         // Only a newly inflated row looks up its two text views; a recycled row reuses the holder
         // saved in its tag, which avoids repeated findViewById calls.
         if (convertView == null) {
             convertView = mInflater.inflate(R.layout.customer_report_row, null);
             holder = new ViewHolder();
             holder.txtordertotal = (TextView) convertView.findViewById(R.id.tvordertotal);
             holder.txtordercompany =(TextView) convertView.findViewById(R.id.ordercompany);

             convertView.setTag(holder);

         } else
             holder = (ViewHolder) convertView.getTag();

        if(custStatus) {
		    // The amount is stored as a string, parsed to a float and formatted to two decimals:
		    // currency "$" with amount "12.5" gives "$ 12.50".
		    holder.txtordertotal.setText(rowItem.getOrderCurrency()+" "+String.format("%.2f",Float.valueOf(rowItem.getCustomerAmount())));
        }
        if (!custStatus){
            holder.txtordertotal.setVisibility(View.GONE);
        }

		holder.txtordercompany.setText(rowItem.getCustomerName());

		return convertView;
	}

}

/*
 * Fills customer_report_row rows from CustomerReportModel items, caching the amount and company
 * TextViews in a ViewHolder kept as the row's tag. Each amount string is parsed back to a float
 * and shown with two decimals after the row's own currency.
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

public class ReportAgingAdapter extends ArrayAdapter<CustomerReportModel>{
    Context context;
    NumberFormat format = NumberFormat.getInstance();
    MyApp app = MyApp.getInstance();
    boolean custStatus;
    public ReportAgingAdapter(Context context, int resourceId,
                                   List<CustomerReportModel> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    private class ViewHolder {
        TextView txtordertotal;
        TextView txtordercompany;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportAgingAdapter.ViewHolder holder = null;
        CustomerReportModel rowItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.customer_report_row, null);
            holder = new ReportAgingAdapter.ViewHolder();
            holder.txtordertotal = (TextView) convertView.findViewById(R.id.tvordertotal);
            holder.txtordercompany = (TextView) convertView.findViewById(R.id.ordercompany);
            convertView.setTag(holder);
        } else
            holder = (ReportAgingAdapter.ViewHolder) convertView.getTag();
        // String.format uses the default locale, so an amount "120.5" with currency "$" shows "$
        // 120.50" in English but uses a decimal comma under French. A null or empty amount throws.
        holder.txtordertotal.setText(rowItem.getOrderCurrency()+" "+String.format("%.2f",Float.valueOf(rowItem.getCustomerAmount())));
        holder.txtordercompany.setText(rowItem.getCustomerName());
        return convertView;
    }

}

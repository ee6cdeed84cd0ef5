/*
 * Binds a list of Quote_model items to rows inflated from reccurring_list_row, using the same
 * ViewHolder-in-tag recycling as the other list adapters. Each row shows the quote number, title,
 * name and total prefixed with MyApp's currency. The stage text is passed through
 * FormatList.dateformat together with the quote's date format.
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

public class Reccurringlistviewadapter extends ArrayAdapter<Quote_model> {

    Context context;
    NumberFormat format = NumberFormat.getInstance();
    MyApp app = MyApp.getInstance();

    public Reccurringlistviewadapter(Context context, int resourceId, List<Quote_model> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    private class ViewHolder {
        TextView txtQuoteNo;
        TextView txtQuoteName;
        TextView txtQuoteTitle;
        TextView txtQuoteTotal;
        TextView txtQuoteStage;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Quote_model rowItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Views are looked up by the tvQuote ids, so the inflated layout must contain them for
            // the holder fields to be usable.
            convertView = mInflater.inflate(R.layout.reccurring_list_row, null);
            holder = new ViewHolder();
            holder.txtQuoteNo = (TextView) convertView.findViewById(R.id.tvQuoteNo);
            holder.txtQuoteName = (TextView) convertView.findViewById(R.id.tvQuoteName);
            holder.txtQuoteTitle = (TextView) convertView.findViewById(R.id.tvQuoteTitle);
            holder.txtQuoteTotal = (TextView) convertView.findViewById(R.id.tvQuoteTotal);
            holder.txtQuoteStage = (TextView) convertView.findViewById(R.id.tvQuoteStage);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtQuoteNo.setText(rowItem.getQuoteNo());
        // The view cached as txtQuoteName receives the quote title and txtQuoteTitle receives the
        // name, so editing either line changes which value appears in which view.
        holder.txtQuoteName.setText(rowItem.getQuoteTitle());
        holder.txtQuoteTitle.setText(rowItem.getQuoteName());
        // The total is shown as stored, without the NumberFormat that this class also holds.
        holder.txtQuoteTotal.setText(app.getCurrency() +" "+ rowItem.getQuoteTotal());
        holder.txtQuoteStage.setText(FormatList.dateformat(rowItem
                .getQuoteDateFormat(), rowItem.getQuoteStage()));

        return convertView;
    }
}

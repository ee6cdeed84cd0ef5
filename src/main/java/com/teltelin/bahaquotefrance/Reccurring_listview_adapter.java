/*
 * Binds a list of Reccuring_model items to rows inflated from reccurring_list_row. Each row's six
 * TextViews are cached in a ViewHolder kept as the view's tag, so a recycled row skips the
 * lookups. getView prefixes the total with MyApp's currency and formats it with a default-locale
 * NumberFormat. It shows "Infinite" when the end date is empty.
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

public class Reccurring_listview_adapter  extends ArrayAdapter<Reccuring_model> {

    Context context;
    /**
     * Default-locale formatter with grouping, so a total of 1500 shows as 1,500 under an English
     * locale.
     */
    NumberFormat format = NumberFormat.getInstance();
    MyApp app = MyApp.getInstance();

    public Reccurring_listview_adapter(Context context, int resourceId, List<Reccuring_model> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    private class ViewHolder {
        TextView txtorderno;
        TextView txtordercompany;
        TextView txtordertotal;
        TextView txtorderstartdate;
        TextView txtorderenddate;
        TextView txtorderfreq;
        
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Reccuring_model rowItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a new row is inflated and searched for views; a recycled row takes its cached
        // holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.reccurring_list_row, null);
            holder = new ViewHolder();
            holder.txtorderno = (TextView) convertView.findViewById(R.id.tvorderNo);
            holder.txtordercompany = (TextView) convertView.findViewById(R.id.ordercompany);
            holder.txtordertotal = (TextView) convertView.findViewById(R.id.tvordertotal);
            holder.txtorderstartdate = (TextView) convertView.findViewById(R.id.startdated);
            holder.txtorderenddate = (TextView) convertView.findViewById(R.id.enddated);
            holder.txtorderfreq = (TextView) convertView.findViewById(R.id.frequency1);
            // The holder is stored on the row so the else branch can recover it when the list
            // hands this view back.
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtorderno.setText(rowItem.getOrderno());
        holder.txtordercompany.setText(rowItem.getOrdercompany());
        // Float.valueOf throws on a null, empty or non-numeric total, so stored totals must be
        // numeric text; with currency "$" and total "1500" this gives "$ 1,500" in English.
        holder.txtordertotal.setText(app.getCurrency() +" "+format.format(Float.valueOf(rowItem.getOrdertotal())));
        // The trailing "  to  " makes the start and end views read as a range.
        holder.txtorderstartdate.setText(rowItem.getOrderstartdate() +"  to  ");
        // An empty end date means the order has no end, shown as "Infinite"; a null end date would
        // throw here.
        if (rowItem.getOrderenddate().equals("")){
            
            holder.txtorderenddate.setText("Infinite");
        }
        else{
            holder.txtorderenddate.setText(rowItem.getOrderenddate());
        }
        holder.txtorderfreq.setText(rowItem.getOrderfreq());
        

        return convertView;
    }
}

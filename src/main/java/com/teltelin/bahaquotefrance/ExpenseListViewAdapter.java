/*
 * Binds each Expense_model to an expense_list_row view, reusing recycled rows through a ViewHolder
 * kept in the view's tag. It swaps the English status key set by the list screen for a localized,
 * coloured label and prefixes the amount with the currency held in MyApp.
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

public class ExpenseListViewAdapter extends ArrayAdapter<Expense_model> {
 Context context;
 
 NumberFormat format = NumberFormat.getInstance();
 MyApp app=MyApp.getInstance();
 
 public ExpenseListViewAdapter(Context context,
   int resourceId, List<Expense_model> items) {

  super(context, resourceId, items);
  this.context = context; 
 }
 
 /*private view holder class*/
 private class ViewHolder {

  TextView txtexpcategory;
  TextView txtexpcompany;
  TextView txtinvoice;
  TextView txtexpdate;
  TextView txtexpamount;
  TextView txtexpstatus;

 }
 /**
  * A row is inflated only when no recycled view is passed in, and its TextViews are stored in a
  * ViewHolder tag. Recycled views reuse that holder, and every field is set again for the new
  * position.
  */
 public View getView(int position, View convertView, ViewGroup parent) {

  ViewHolder holder = null;
  Expense_model rowItem = getItem(position);
  LayoutInflater mInflater = (LayoutInflater) context
    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  
  if (convertView == null) {

   convertView = mInflater.inflate(R.layout.expense_list_row, null);
   holder = new ViewHolder();
   
   holder.txtexpdate = (TextView) convertView.findViewById(R.id.tvexpdate);
   holder.txtexpcategory = (TextView) convertView.findViewById(R.id.tvexpcategory);
   holder.txtexpcompany = (TextView) convertView.findViewById(R.id.tvexpcompany);
   holder.txtexpstatus = (TextView) convertView.findViewById(R.id.tvexpstatus);
   holder.txtexpamount=(TextView) convertView.findViewById(R.id.tvexpamount);

   convertView.setTag(holder);
   
  } else
   holder = (ViewHolder) convertView.getTag();
  
  // The date is formatted with the date-format string stored on the row itself.
  holder.txtexpdate.setText(FormatList.dateformat(rowItem.getExpdateformat(),rowItem.getExpdate()));
  holder.txtexpcategory.setText(rowItem.getExpcategory());
  holder.txtexpcompany.setText(rowItem.getExpcompany());  
  
  holder.txtexpstatus.setText(rowItem.getExpstatus());
  // The English key written by Expence_List is replaced by the localized string: Paid in green,
  // Unbilled in red, Inquote in magenta.
  if(holder.txtexpstatus.getText().toString().equals("Paid"))
  {
	  holder.txtexpstatus.setText(context.getResources().getString(R.string.Paid));
	  holder.txtexpstatus.setTextColor(Color.GREEN);
  }
  else if(holder.txtexpstatus.getText().toString().equals("Unbilled"))
  {
	  holder.txtexpstatus.setText(context.getResources().getString(R.string.unbilled));
	  holder.txtexpstatus.setTextColor(Color.RED);
  }
  else if(holder.txtexpstatus.getText().toString().equals("Inquote"))
  {
	  holder.txtexpstatus.setText(context.getResources().getString(R.string.inquote));
	  holder.txtexpstatus.setTextColor(Color.MAGENTA);
  }
 
  // The amount is shown after the currency from MyApp and a single space.
  holder.txtexpamount.setText(app.getCurrency()+" "+ rowItem.getExpamount());
  
  
  
  return convertView;
 }

}

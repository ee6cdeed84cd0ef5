package com.teltelin.bahaquotefrance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Fills usercustomer_list_row views from usercustomer_model items: company name, e-mail, the
 * user the customer belongs to and a check box. UserCustomerList puts its ListView in
 * CHOICE_MODE_MULTIPLE and reads the selection with getCheckedItemPositions(), so the check box
 * shows the ListView's checked state of the row and a tap on the row toggles that state.
 */
public class UsercustomerListViewAdapter extends ArrayAdapter<usercustomer_model> {
	Context context;

	public UsercustomerListViewAdapter(Context context, int resourceId,
			List<usercustomer_model> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView txtcompanyname;
		TextView txtcompanymail;
		TextView txtusername;
		CheckBox chkselect;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		usercustomer_model rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.usercustomer_list_row, null);
			holder = new ViewHolder();
			holder.txtcompanyname = (TextView) convertView
					.findViewById(R.id.tvUsername);
			holder.txtcompanymail = (TextView) convertView
					.findViewById(R.id.tvUsermail);
			holder.txtusername = (TextView) convertView
					.findViewById(R.id.tvusername);
			holder.chkselect = (CheckBox) convertView
					.findViewById(R.id.myCheckBox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtcompanyname.setText(rowItem.getCompanyname());
		holder.txtcompanymail.setText(rowItem.getCompanymail());
		holder.txtusername.setText(rowItem.getUsername());

		final ListView listView = (ListView) parent;
		final int pos = position;
		final CheckBox chkselect = holder.chkselect;
		chkselect.setChecked(listView.isItemChecked(position));
		// The check box takes no clicks itself; a tap anywhere on the row flips the row's
		// checked state in the ListView and the box with it.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean checked = !listView.isItemChecked(pos);
				listView.setItemChecked(pos, checked);
				chkselect.setChecked(checked);
			}
		});
		return convertView;
	}
}

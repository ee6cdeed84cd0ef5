/*
 * Shows the dashboard layout as a fragment and wires seven buttons, each opening a list or report
 * screen through an explicit intent. Every intent carries the store and userid fields as extras;
 * the customer and product lists also get fromquote "0", and the invoice, expense and report
 * screens get expense "abc". Clicks go to the per-button anonymous listeners, so the fragment's
 * own onClick receives nothing from these buttons.
 */
package com.teltelin.bahaquotefrance;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class Dash extends Fragment implements View.OnClickListener {

	/**
	 * Sent as the storeid and userid extras by every button.
	 */
	String store, userid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater
				.inflate(R.layout.new_dashboard, container, false);

		Button b1 = (Button) rootView.findViewById(R.id.groups_button_bg1);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent1 = new Intent(getActivity(), Customer_List.class);

				intent1.putExtra("storeid", store);
				intent1.putExtra("userid", userid);
				// fromquote "0" keeps Customer_List in browse mode, with the status tabs shown and
				// a tap opening the edit form.
				intent1.putExtra("fromquote", "0");
				startActivity(intent1);
			}
		});

		Button b2 = (Button) rootView.findViewById(R.id.groups_button_bg2);
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent2 = new Intent(getActivity(), Product_List.class);

				intent2.putExtra("storeid", store);
				intent2.putExtra("userid", userid);
				intent2.putExtra("fromquote", "0");
				startActivity(intent2);
			}
		});

		Button b3 = (Button) rootView.findViewById(R.id.groups_button_bg3);
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent3 = new Intent(getActivity(), Quote_List.class);

				intent3.putExtra("storeid", store);
				intent3.putExtra("userid", userid);
				startActivity(intent3);
			}
		});

		Button b4 = (Button) rootView.findViewById(R.id.groups_button_bg4);
		b4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent4 = new Intent(getActivity(), Invoice_List.class);

				intent4.putExtra("storeid", store);
				intent4.putExtra("userid", userid);
				intent4.putExtra("expense", "abc");
				startActivity(intent4);
			}
		});

		Button b5 = (Button) rootView.findViewById(R.id.groups_button_bg5);
		b5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent5 = new Intent(getActivity(), Paymentdone_List.class);
				intent5.putExtra("storeid", store);
				intent5.putExtra("userid",userid);
				startActivity(intent5);
			}
		});

		Button b6 = (Button) rootView.findViewById(R.id.groups_button_bg6);
		b6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent6 = new Intent(getActivity(), Expence_List.class);

				intent6.putExtra("storeid", store);
				intent6.putExtra("userid", userid);
				intent6.putExtra("expense", "abc");
				startActivity(intent6);
			}
		});

		Button b7 = (Button) rootView.findViewById(R.id.groups_button_bg7);
		b7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {



				Intent intent6 = new Intent(getActivity(),
						DashBoardReport.class);

				intent6.putExtra("storeid", store);
				intent6.putExtra("userid", userid);
				intent6.putExtra("expense", "abc");
				startActivity(intent6);

			
			}
		});

		return rootView;
	}

	@Override
	public void onClick(View v) {

	}

}

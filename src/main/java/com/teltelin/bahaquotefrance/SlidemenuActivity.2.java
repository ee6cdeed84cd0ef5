package com.teltelin.bahaquotefrance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.teltelin.bahaquote_database.DataBaseHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Main screen with the expandable navigation drawer. On creation it seeds per-store default rows
 * (stages, terms, currencies, settings), may start the first-run web sync, and builds a drawer
 * whose group numbering depends on logintype.
 */
public class SlidemenuActivity extends Activity {
	private DrawerLayout mDrawerLayout;
	private ExpandableListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	/**
	 * Static, so it is shared by every instance for the life of the process. At 1 the first-run
	 * sync has not started yet; it becomes 2 once a sync is launched, which keeps recreated
	 * instances from syncing again.
	 */
	static int firsttime = 1;
	DataBaseHandler dbh;
	String store, userid, firstTimeLoString, user, stage[],terms[];
	String result, defDate, logintype, login = "";
	Button home;
	String emailid = "", companyname, phone, weburl,
			street, city, state, country, zip, logoimg = "", taxnm = "",
			taxamnt = "0.00", curname = "$",password;

	ExpandableListAdapter listAdapter;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	String format;
	Context context = this;
	List<String[]> settfields = new ArrayList<String[]>();
	List<String[]> quoteProdfields = new ArrayList<String[]>();
	String settTable = "settings", quoteProdTable = "quoteproducts",
			decimaltok = ",", thoustok = "", placetok = "2", datetok = "MM/dd/yyyy";
	String curNm[],curVl[];
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidemenu);

		ImageView view = (ImageView) findViewById(android.R.id.home);
		view.setPadding(25, 0, 0, 0);
		mTitle = mDrawerTitle = getTitle();
		try {
			loadPreferences();
			Intent intent = getIntent();
			login = intent.getStringExtra("login");
			firstTimeLoString = intent
					.getStringExtra("firsttime");
			System.out.println("login :" + login);
			String myFormat = "MM/dd/yyyy";
			// Locale.US keeps the default date in ASCII digits in MM/dd/yyyy form whatever the
			// device locale is.
			SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
			defDate = sdf.format(new Date());
			dbh = new DataBaseHandler(this);
			dbh = dbh.open();
			settfields=dbh.SettArrToList();
			quoteProdfields=dbh.QuoteProdArrToList();
			stage=getResources().getStringArray(R.array.Stages_arrays);
			
				// Defaults are seeded only when the store/user has no rows yet, so repeated
				// launches never insert the stage list twice.
				if (dbh.getStageValue(store, userid).getCount()==0) {
					for (int i = 0; i < stage.length; i++) {
						Long.valueOf(dbh.insertIntoStageTable(store, userid, stage[i]));
					}
				}
			
			
			
			terms=getResources().getStringArray(R.array.Terms_arrays);
			
				// Same seed-once rule as stages, applied to the terms list.
				if (dbh.getTermsValue(store, userid).getCount()==0) {
					for (int i = 0; i < terms.length; i++) {
						Long.valueOf(dbh.insertIntoTermsTable(store, userid, terms[i]));
					}
				}

			curNm=getResources().getStringArray(R.array.currency_icons);
			curVl=getResources().getStringArray(R.array.currency_values);
			
				// curNm and curVl are paired by index, so curVl needs at least as many entries as
				// curNm. A shorter curVl throws, and the catch below then skips every remaining
				// setup step in this block.
				if (dbh.getAllCurrencyValue(store, userid).getCount() == 0) {
					for (int i = 0; i < curNm.length; i++) {
						Long.valueOf(dbh.insertIntoCurrencyTable(store, userid, curNm[i], curVl[i]));
					}
				}
			
			
			taxnm=getResources().getString(R.string.SalesTax);
			// Settings get one row per store on first use, with defaults of "," as decimal
			// separator, no thousands separator, 2 decimal places and MM/dd/yyyy dates.
			if (dbh.getSettings(store).getCount() == 0) {
				
				Long result=dbh.insertIntoSettingsTable(store, userid, emailid, companyname, phone, weburl, street, city, state, country, zip,
						logoimg, taxnm, taxamnt, curname,password,"0","","1","N",decimaltok,thoustok,placetok,datetok);
				System.out.println("result :"+result);
			}
				System.out.println("createQuoteProductsTable");
			createSettingsTable(settTable, settfields, 24);
			createQuoteProductsTable(quoteProdTable, quoteProdfields, 20);
			

			System.out.println("firstTimeLoString :"+firstTimeLoString);
			System.out.println("firsttime :"+firsttime);
			
			if (firsttime == 0) {
				firsttime = savedInstanceState.getInt("firsttime");
				
			}
			
			// Sync runs only when the caller passed "firsttime" (any case) and the static flag is
			// still 1. The flag moves to 2 only when online, so an offline launch leaves it at 1
			// and a later launch can still sync.
			if (firstTimeLoString != null
					&& firstTimeLoString.equalsIgnoreCase("firsttime") &&firsttime==1) {

				if(isOnline())
				{
					Notification();
					new SyncAllDataFromWeb().execute();
					firsttime = 2;
					
				}
				else
				{
					Toast.makeText(getApplicationContext(),
							R.string.Internetmsj, Toast.LENGTH_SHORT)
							.show();
			
				}
			}
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources()
				.obtainTypedArray(R.array.nav_drawer_icons);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ExpandableListView) findViewById(R.id.list_slidermenu);

		// preparing list data
		prepareListData();

		listAdapter = new ExpandableListAdapter(this, listDataHeader,
				listDataChild);

		// setting list adapter
		mDrawerList.setAdapter(listAdapter);
		// expand the menu groups
		mDrawerList.expandGroup(0);
		mDrawerList.expandGroup(1);
		mDrawerList.expandGroup(2);
		mDrawerList.expandGroup(3);
		mDrawerList.expandGroup(4);
		if (logintype.equals("SuperAdmin")) {
			mDrawerList.expandGroup(5);
			mDrawerList.expandGroup(6);
			mDrawerList.expandGroup(7);
			mDrawerList.expandGroup(8);
		} else {
			mDrawerList.expandGroup(5);
			mDrawerList.expandGroup(6);
		}

		mDrawerList.setOnGroupClickListener(new OnGroupClickListener() {

			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {

				System.out.print("result 1");

				// Returning false lets the list expand or collapse the group itself. That default
				// expansion is what fires onGroupExpand below.
				return false;
			}

		});
		mDrawerList.setOnGroupExpandListener(new OnGroupExpandListener() {

			// Some groups act as buttons and do their work when expanded: for SuperAdmin, 9 loads
			// campaigns and 10 opens About; for other users, 7 opens About. Because this only runs
			// on expand, a second tap just collapses the group, and the action runs again on the
			// tap after that.
			public void onGroupExpand(int groupPosition) {
				System.out.print("result 2");
				if (logintype.equals("SuperAdmin")) {
					if (groupPosition == 9) {

						if (isOnline()) {
							Campaignload campload = new Campaignload();
							// Executes the AsyncTask
							campload.execute("abc");

						} else if (!isOnline()) {
							Toast.makeText(getApplicationContext(),
									R.string.Internetmsj, Toast.LENGTH_SHORT)
									.show();
						}
					}
					else if (groupPosition == 10) {
						Intent intent8 = new Intent(context, About.class);
						intent8.putExtra("storeid", store);
						intent8.putExtra("userid", userid);
						startActivity(intent8);

					}
				} else {
					if(groupPosition==7){
						Intent intent8 = new Intent(context, About.class);
						intent8.putExtra("storeid", store);
						intent8.putExtra("userid", userid);
						startActivity(intent8);

					}
				
				}
			}
		});

		// Listview Group collapsed listener
		mDrawerList.setOnGroupCollapseListener(new OnGroupCollapseListener() {

			public void onGroupCollapse(int groupPosition) {
				System.out.print("result 3");

			}
		});

		mDrawerList.setOnChildClickListener(new OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// listDataChild is keyed by header text, so header titles have to be unique or
				// children from one group would show under another.
				Toast.makeText(
						getApplicationContext(),
						listDataHeader.get(groupPosition)
								+ " : "
								+ listDataChild.get(
										listDataHeader.get(groupPosition)).get(
										childPosition), Toast.LENGTH_SHORT)
						.show();
				// Groups 0-3 (quotes, invoices, stages, customers) lead to the same screens for
				// every role. From group 4 on, the meaning of each index depends on logintype.
				if (groupPosition == 0) {
					if (childPosition == 0) {
						Intent intent = new Intent(v.getContext(),
								Qoute_edit_form.class);
						intent.putExtra("store", store);
						intent.putExtra("redirect", "no");
						startActivity(intent);
					} else if (childPosition == 1) {

						Intent intent3 = new Intent(v.getContext(),
								Quote_List.class);
						intent3.putExtra("storeid", store);
						intent3.putExtra("userid", userid);
						startActivity(intent3);
					}

				} else if (groupPosition == 1) {
					if (childPosition == 0) {
						Intent intentadd = new Intent(v.getContext(),
								InvoiceEditForm.class);
						intentadd.putExtra("addnew", "insert");
						intentadd.putExtra("storeid", store);
						intentadd.putExtra("userid", userid);
						intentadd.putExtra("action", "INSERT");
						intentadd.putExtra("exp", "no");
						intentadd.putExtra("redirect", "no");
						startActivity(intentadd);

					} else if (childPosition == 1) {
						Intent intent4 = new Intent(v.getContext(),
								Invoice_List.class);
						intent4.putExtra("storeid", store);
						intent4.putExtra("userid", userid);
						intent4.putExtra("expense", "abc");
						startActivity(intent4);
					} else if (childPosition == 2) {
						if (isOnline()) {

							Intent intent = new Intent(getBaseContext(),
									Reccuring_list.class);
							intent.putExtra("storeid", store);
							intent.putExtra("userid", userid);
							startActivity(intent);
						} else {
							Toast.makeText(context, getResources()
									.getString(R.string.Internetmsj),
									Toast.LENGTH_LONG).show();

						}

					} else if (childPosition == 3) 
					{
						Intent intent = new Intent(SlidemenuActivity.this,
								Archive_List.class);
						startActivity(intent);
					} 
				} else if (groupPosition == 2) {
					if (childPosition == 0) {
						Toast.makeText(SlidemenuActivity.this,
								R.string.processing, Toast.LENGTH_LONG);
						// The stage codes PR, PE and CP are passed in the "stage" extra to the
						// matching stage screen.
						Intent intent = new Intent(context,
								ProcessingActivity.class);
						intent.putExtra("stage", "PR");
						startActivity(intent);
					} else if (childPosition == 1) {
						Toast.makeText(SlidemenuActivity.this, R.string.pending,
								Toast.LENGTH_LONG);
						Intent intent = new Intent(context,
								PendingActivity.class);
						intent.putExtra("stage", "PE");
						startActivity(intent);
					} else if (childPosition == 2) {
						Toast.makeText(SlidemenuActivity.this,
								R.string.completed, Toast.LENGTH_LONG);
						Intent intent = new Intent(context,
								CompletedActivity.class);
						intent.putExtra("stage", "CP");
						startActivity(intent);
					}
				} else if (groupPosition == 3) {
					if (childPosition == 0) {

						Intent intentadd = new Intent(v.getContext(),
								Customer_edit.class);
						intentadd.putExtra("addnew", "2");
				
						intentadd.putExtra("redirect", "no");
						intentadd.putExtra("action", "INSERT");
						startActivity(intentadd);
					} else if (childPosition == 1) {
						Intent intent = new Intent(context, Customer_List.class);
						intent.putExtra("fromquote", "0");
						startActivity(intent);
					}

				} else if (logintype.equals("SuperAdmin")) {
					if (groupPosition == 4) {
						if (childPosition == 0) {

							Intent intentadd = new Intent(v.getContext(),
									Product_Edit.class);
							intentadd.putExtra("editform", "0");
							intentadd.putExtra("redirect", "no");
							intentadd.putExtra("addnew", "insert");
							intentadd.putExtra("action", "INSERT");
							startActivity(intentadd);
						} else if (childPosition == 1) {

							Intent intent2 = new Intent(context,
									Product_List.class);
							intent2.putExtra("fromquote", "0");
							startActivity(intent2);
						}

					} else if (groupPosition == 5) {
						if (childPosition == 0) {
							Intent intent5 = new Intent(context,
									Paymentdone_List.class);
							startActivity(intent5);
						} else if (childPosition == 1) {
							Intent intent5 = new Intent(context,
									PaymentCustomer.class);
							startActivity(intent5);
						} else if (childPosition == 2) {
							Intent intent2 = new Intent(context,
									OverduePaymentList.class);

							intent2.putExtra("expense", "abc");
							startActivity(intent2);
						}

					} else if (groupPosition == 6) {
						if (childPosition == 0) {

							Intent intent = new Intent(context,
									AddExpense.class);
							intent.putExtra("Action", "Save");
							intent.putExtra("redirect", "yes");
							intent.putExtra("form", "add");
							startActivity(intent);
						} else if (childPosition == 1) {
							Intent intent6 = new Intent(context,
									Expence_List.class);
							startActivity(intent6);
						}

					} else if (groupPosition == 7) {
						if (childPosition == 0) {
							Intent SalesReport = new Intent(context,
									DashBoardReport.class);
							SalesReport.putExtra("storeid", store);
							SalesReport.putExtra("userid", user);
							startActivity(SalesReport);
						} else if (childPosition == 1) {
							Intent SalesReport = new Intent(context,
									ReportSales.class);
							SalesReport.putExtra("storeid", store);
							SalesReport.putExtra("userid", user);
							startActivity(SalesReport);
						} else if (childPosition == 2) {
							Intent SalesReport = new Intent(context,
									ReportTaxSales.class);
							startActivity(SalesReport);

						} else if (childPosition == 3) {
							Intent SalesReport = new Intent(context,
									ReportCustomer.class);
							startActivity(SalesReport);

						} else if (childPosition == 4) {
							Intent SalesReport = new Intent(context,
									ReportProduct.class);
							startActivity(SalesReport);

						} else if (childPosition == 5) {
							Intent SalesReport = new Intent(context,
									ReportProfit.class);
							startActivity(SalesReport);

						} else if (childPosition == 6) {
							Intent SalesReport = new Intent(context,
									ReportExpense.class);
							startActivity(SalesReport);

						} else if (childPosition == 7) {
							Intent SalesReport = new Intent(context,
									ReportAging.class);
							startActivity(SalesReport);

						} else if (childPosition == 8) {

							Intent SalesReport = new Intent(context,
									ReportCustomerAging.class);
							startActivity(SalesReport);
						}

					} else if (groupPosition == 8) {
						if (childPosition == 0) {
							// Group 8 children, in order: 0 profile, 1 logo image, 2 password, 3
							// date format, 4 tax, 5 stages, 6 terms, 7 payment gateway, 8 sync, 9
							// terms and conditions.
							accountprofile();

						} else if (childPosition == 1) {
							if (isOnline()) {
								Intent intent = new Intent(
										Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

								intent.setType("image/*");
								// Request code 1 marks this image pick when the result comes back.
								startActivityForResult(
										Intent.createChooser(intent,
												"Select File"), 1);

							} else {
								Toast.makeText(context, getResources()
										.getString(R.string.Internetmsj),
										Toast.LENGTH_LONG).show();

							}
						} else if (childPosition == 2) {
							if (isOnline()) {

								changepassword();

							} else {
								Toast.makeText(context, getResources()
										.getString(R.string.Internetmsj),
										Toast.LENGTH_LONG).show();

							}

						} else if (childPosition == 3) {

							changeDateFormat();

						} else if (childPosition == 4) {

							changetax();

						} else if (childPosition == 5) {

							Intent intent = new Intent(SlidemenuActivity.this,
									Stage.class);
							startActivity(intent);

						} else if (childPosition == 6) {

							Intent intent = new Intent(SlidemenuActivity.this,
									Term.class);
							startActivity(intent);

						} else if (childPosition == 7) {
							if(isOnline()){
								if(isOnline()){
									new GetpaymentGateWay().execute();
								}
								else{
									Toast.makeText(context, getResources()
											.getString(R.string.Internetmsj),
											Toast.LENGTH_LONG).show();

								}
							}
							else
							{
								Toast.makeText(context, getResources()
										.getString(R.string.Internetmsj),
										Toast.LENGTH_LONG).show();
							}
							

						} else if (childPosition == 8) {
							// Errors thrown while starting the sync are printed, and the click is
							// still handled as normal.
							try {
								if(isOnline())
								{
									startSync();
									
								}
								else
								{
									
									Toast.makeText(context, R.string.Internetmsj,
											Toast.LENGTH_LONG).show();
									
								}
								
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else if (childPosition == 9) {
							termsandcondition();
						}

					}
				} else {

					// For other users, 4 offers only the product list, 5 is expenses and 6 is
					// password change. There are no payment, report or account-settings groups.
					if (groupPosition == 4) {
						if (childPosition == 0) {

							Intent intent2 = new Intent(context,
									Product_List.class);
							intent2.putExtra("fromquote", "0");
							startActivity(intent2);
						}

					} else if (groupPosition == 5) {
						if (childPosition == 0) {

							Intent intent = new Intent(context,
									AddExpense.class);
							intent.putExtra("Action", "Save");
							intent.putExtra("redirect", "yes");
							intent.putExtra("form", "add");
							startActivity(intent);
						} else if (childPosition == 1) {
							Intent intent6 = new Intent(context,
									Expence_List.class);
							startActivity(intent6);
						}

					} else if (groupPosition == 6) {
						if (childPosition == 0) {
							if (isOnline()) {

								changepassword();

							} else {
								Toast.makeText(context, getResources()
										.getString(R.string.Internetmsj),
										Toast.LENGTH_LONG).show();

							}

						}
					}
				}
				// Returning false leaves the click unconsumed, so the list's default child-click
				// handling still runs.
				return false;
			}
		});

		// The icon array is released here. It must not be read after this point.
		navMenuIcons.recycle();

		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// Ties the action bar home icon to opening and closing the drawer.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
		R.string.app_name, /* "open drawer" description for accessibility */
		R.string.app_name /* "close drawer" description for accessibility */
		) {
			// The title is the same whether the drawer is open or closed. invalidateOptionsMenu
			// makes the menu get rebuilt for the new state.
			public void onDrawerClosed(View view) {
				getActionBar().setTitle(
						getResources().getString(R.string.settitle));
				// calling onPrepareOptionsMenu()
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(
						getResources().getString(R.string.settitle));
				// calling onPrepareOptionsMenu()
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Only a fresh start shows the first item. When the activity is recreated, it skips this
		// and keeps whatever state was restored.
		if (savedInstanceState == null) {
			// on first time display view for first nav item
			displayView(0);
		}

	}

	/**
	 * Sends a plain item click to displayView using the clicked position.
	 */
	private class SlideMenuClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			displayView(position);
		}
	}


}

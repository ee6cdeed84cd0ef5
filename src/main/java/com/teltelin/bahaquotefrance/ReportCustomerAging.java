/*
 * Lists customer aging amounts from the local database, chosen by one of four age buttons or by a
 * search word. The button and search handlers set shared fields (count, searchintent, searchword)
 * and then call onResume. onResume queries the database handler and builds one CustomerReportModel
 * per cursor row, using the amount column that matches count and the currency read from
 * preferences. It then puts a fresh ReportAgingAdapter on the list. The handler is opened in
 * onCreate before the first onResume, and onRestart clears the search state.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

public class ReportCustomerAging extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener{
    private View mChart;
    private String[] mMonth = new String[6];
    Double[] income = new Double[6];
    Button act, inact, less90, less365;
    /**
     * When this equals "search", onResume runs the search query with searchword; any other value,
     * including the empty default, runs the full aging report.
     */
    String searchintent = "";
    EditText searchedit;
    String searchword;
    Cursor cursor;
    List<CustomerReportModel> customerReportModels;
    ReportAgingAdapter reportCustomerAdapter;
    ListView listView;
    ImageButton search;
    Button home;
    String customerName;
    String customerAmount;
    String totalAmmount;
    Double totalAmmountToShow;
    String currency;
    boolean custstatus = true;
    /**
     * Selected aging bucket in days; in onResume the values 30, 60 and 90 read the cursor columns
     * with those names, and the start value of 30 makes the first load show the 30 column.
     */
    int count = 30;
    DataBaseHandler dataBaseHandler;
    /**
     * Holds the activity so the anonymous listeners can pass it to the Dialog constructor.
     */
    Context context = this;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The title feature has to be requested before setContentView; Android rejects the request
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The currency is read once per creation, so a changed preference shows only after the
        // activity is created again.
        loadPreferences();
        setContentView(R.layout.cust_report_aging);
        act = (Button) findViewById(R.id.less30);
        act.setOnClickListener(this);

        inact = (Button) findViewById(R.id.less60);
        inact.setOnClickListener(this);

        less90 = (Button) findViewById(R.id.less90);
        less90.setOnClickListener(this);

        less365 = (Button) findViewById(R.id.less365);
        less365.setOnClickListener(this);

        search = (ImageButton) findViewById(R.id.searchlist);
        // Opens a dialog whose button stores the trimmed text as searchword, marks searchintent as
        // "search" and refreshes the list.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.customer_search_dialog);
                dialog.setTitle(R.string.Search);
                Button searchbtn = (Button) dialog.findViewById(R.id.search_button);
                searchedit = (EditText) dialog.findViewById(R.id.searchtext);
                searchbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchword = searchedit.getText().toString().trim();
                        System.out.print("searchword :"+searchword);
                        dialog.dismiss();
                        searchintent = "search";

                        // Calling onResume directly reruns the query and rebuilds the adapter with
                        // the new search word.
                        onResume();
                    }
                });

                dialog.show();

            }
        });



        // These anonymous listeners replace the activity listener set above on the same buttons,
        // so these are the ones that run. Each sets its bucket, gives its own button the white
        // background with black text and the others the default background with white text, clears
        // the search state and refreshes.
        act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 30;
                act.setBackgroundResource(R.drawable.whitebg);
                inact.setBackgroundResource(R.drawable.btnbg);
                less90.setBackgroundResource(R.drawable.btnbg);
                less365.setBackgroundResource(R.drawable.btnbg);
                act.setTextColor(Color.parseColor("#000000"));
                inact.setTextColor(Color.parseColor("#FFFFFF"));
                less90.setTextColor(Color.parseColor("#FFFFFF"));
                less365.setTextColor(Color.parseColor("#FFFFFF"));
                searchintent = "";
                onResume();
            }
        });
        inact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 60;
                inact.setBackgroundResource(R.drawable.whitebg);
                act.setBackgroundResource(R.drawable.btnbg);
                less90.setBackgroundResource(R.drawable.btnbg);
                less365.setBackgroundResource(R.drawable.btnbg);

                inact.setTextColor(Color.parseColor("#000000"));
                act.setTextColor(Color.parseColor("#FFFFFF"));
                less90.setTextColor(Color.parseColor("#FFFFFF"));
                less365.setTextColor(Color.parseColor("#FFFFFF"));

                searchintent = "";
                onResume();
            }
        });
        less90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 90;
                inact.setBackgroundResource(R.drawable.btnbg);
                act.setBackgroundResource(R.drawable.btnbg);
                less90.setBackgroundResource(R.drawable.whitebg);
                less365.setBackgroundResource(R.drawable.btnbg);

                inact.setTextColor(Color.parseColor("#FFFFFF"));
                act.setTextColor(Color.parseColor("#FFFFFF"));
                less90.setTextColor(Color.parseColor("#000000"));
                less365.setTextColor(Color.parseColor("#FFFFFF"));

                searchintent = "";
                onResume();
            }
        });
        less365.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 365;
                inact.setBackgroundResource(R.drawable.btnbg);
                act.setBackgroundResource(R.drawable.btnbg);
                less90.setBackgroundResource(R.drawable.btnbg);
                less365.setBackgroundResource(R.drawable.whitebg);

                inact.setTextColor(Color.parseColor("#FFFFFF"));
                act.setTextColor(Color.parseColor("#FFFFFF"));
                less90.setTextColor(Color.parseColor("#FFFFFF"));
                less365.setTextColor(Color.parseColor("#000000"));

                searchintent = "";
                onResume();
            }
        });

        home = (Button) findViewById(R.id.home);
        home.setOnClickListener(this);
        home.setText(getResources().getString(R.string.customeragingreports));

        dataBaseHandler = new DataBaseHandler(this);
        // The handler returned by open() is the one kept, and it must exist before onResume, which
        // Android calls after onCreate.
        dataBaseHandler = dataBaseHandler.open();
        listView = (ListView) findViewById(R.id.listinvoice);
        listView.setOnTouchListener(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("onRestart");
        // onRestart runs before onResume, so coming back to this screen shows the unfiltered
        // report rather than the last search.
        searchintent = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cursor cursor;
        if (searchintent.equals("search")) {

            cursor = dataBaseHandler.searchCustomerAgingReport(searchword);

        } else {

            cursor = dataBaseHandler.getCustomerAgingReport();

        }
        // A new list is built on each refresh so earlier results do not pile up.
        customerReportModels = new ArrayList<CustomerReportModel>();
        if (cursor.getCount() != 0) {
            // Walks getCount() rows, moving the cursor forward with moveToNext at the end of each
            // pass.
            for (int i = 0; i < cursor.getCount(); i++) {
                CustomerReportModel customerReportModel = new CustomerReportModel();

                customerName = cursor.getString(cursor.getColumnIndex("CompanyName"));
                customerReportModel.setCustomerName(customerName);
                // The bucket picks the column: count 60 reads column "60". The float becomes a
                // string by concatenation, so 12.5f is stored as "12.5".
                if(count == 30){
                    customerAmount = cursor.getFloat(cursor.getColumnIndex("30")) + "";
                }
                else if(count == 60){
                    customerAmount = cursor.getFloat(cursor.getColumnIndex("60")) + "";
                }
                else if(count == 90){
                    customerAmount = cursor.getFloat(cursor.getColumnIndex("90")) + "";
                }
                customerReportModel.setCustomerAmount(customerAmount);
                // Every row gets the same currency taken from preferences.
                customerReportModel.setOrderCurrency(currency);
                customerReportModels.add(customerReportModel);

                cursor.moveToNext();

            }

        }

        // The cursor is closed once all rows are copied into models; the adapter holds only the
        // model list.
        cursor.close();
        reportCustomerAdapter = new ReportAgingAdapter(this, R.layout.customer_report_row, customerReportModels);
        listView.setAdapter(reportCustomerAdapter);
    }

    private void loadPreferences() {
        // Falls back to "$" when no currency preference is stored.
        currency = PreferenceManager.getDefaultSharedPreferences(this).getString("currency","$");

    }




    @Override
    public void onClick(View v) {
        // Finishes this screen and starts SlidemenuActivity with NEW_TASK and CLEAR_TASK, which
        // clears the existing task so the menu becomes its only activity.
        if (v.getId() == R.id.home) {
            finish();
            Intent loginIntent = new Intent(getBaseContext(), SlidemenuActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginIntent);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events unconsumed, so the list still scrolls and handles
        // clicks normally.
        return false;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}

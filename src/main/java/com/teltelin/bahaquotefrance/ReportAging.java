/*
 * Shows one row per company with the amount aged over a period chosen by four buttons: 30, 60, 90
 * days, or the "1year" column. Each period button sets count, highlights itself, clears the search
 * flag and calls onResume directly. onResume re-runs the query and builds a new
 * ReportAgingAdapter. The search dialog stores its text in searchword and sets searchintent to
 * "search" before the same call, so the query becomes a filtered one. onRestart clears the flag,
 * so returning to the screen shows the unfiltered report, and the currency read once from
 * preferences is attached to every row.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

public class ReportAging extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,View.OnTouchListener {

    DataBaseHandler dataBaseHandler;
    String customerName;
    String customerAmount;
    String totalAmmount;
    Button home,act,inact,less90,less365;
    ListView listView;
    List<CustomerReportModel> customerReportModels;
    ImageButton search;
    String currency;
    Double totalAmmountToShow;
    private String[] mMonth = new String[6];
    Double[] income = new Double[6];
    Cursor cursor;
    ReportAgingAdapter reportCustomerAdapter;
    /**
     * "search" selects the filtered query in onResume; any other value gives the full report. It
     * must stay non-null because onResume calls equals on it.
     */
    String searchintent="";
    /**
     * Set only by the search dialog, so it is null until the first search.
     */
    String searchword;
    EditText searchedit;
    Context context=this;
    boolean custstatus=true;
    /**
     * Chosen period in days; starting at 30 makes the first load read the "30" column.
     */
    int count=30;
    private View mChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Window features must be requested before setContentView below.
        requestWindowFeature(1);
        // The currency must be loaded before onResume builds rows, since each row copies it.
        loadPreferences();
        setContentView(R.layout.report_aging);
        act = (Button) findViewById(R.id.less30);
        act.setOnClickListener(this);
        inact = (Button) findViewById(R.id.less60);
        inact.setOnClickListener(this);
        less90= (Button) findViewById(R.id.less90);
        less90.setOnClickListener(this);
        less365= (Button) findViewById(R.id.less365);
        less365.setOnClickListener(this);
        search = (ImageButton) findViewById(R.id.searchlist);

        // The dialog is built fresh on each tap, and searchedit is reassigned to the new dialog's
        // field.
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog dialog=new Dialog(context);
                dialog.setContentView(R.layout.customer_search_dialog);
                dialog.setTitle(R.string.Search);
                Button searchbtn = (Button) dialog.findViewById(R.id.search_button);
                searchedit = (EditText)dialog.findViewById(R.id.searchtext);

                searchbtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v1) {
                        // Text is trimmed but not checked, so an empty entry still runs a search
                        // with an empty word.
                        searchword = searchedit.getText().toString().trim();
                        System.out.print("searchword :" + searchword);
                        dialog.dismiss();
                        searchintent = "search";
                        // Calling onResume directly re-queries and replaces the adapter; it also
                        // calls super.onResume again.
                        onResume();
                    }
                });
                dialog.show();
            }
        });

        // A view keeps one click listener, so this replaces the activity listener set above; the
        // activity's own onClick then only serves the home button.
        act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each period button follows the same pattern: set count, give itself the white
                // background with black text, reset the others, then clear the search so the
                // period applies to the full report.
                count=30;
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
                count=60;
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
                count=90;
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
                // 365 falls into onResume's final else branch and reads the "1year" column.
                count=365;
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
        // The handler is opened here, before the first onResume, which needs it; the handle
        // returned by open replaces the reference.
        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler=dataBaseHandler.open();

        listView = (ListView) findViewById(R.id.listinvoice);
        listView.setOnTouchListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("onRestart");
        // Dropping the search flag on return means onResume after a restart shows every company
        // again.
        searchintent="";
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This local cursor shadows the field of the same name, and the field is left untouched.
        Cursor cursor;
        if (searchintent.equals("search")) {
           cursor = dataBaseHandler.searchAgingReport(searchword);
        } else {
            cursor = dataBaseHandler.getAgingReport();
        }
        customerReportModels = new ArrayList<CustomerReportModel>();
        if(cursor.getCount() != 0){
            // Each pass reads the current row before moveToNext, so the loop relies on the handler
            // returning a cursor already on its first row.
            for(int i =0;i<cursor.getCount();i++){
                CustomerReportModel customerReportModel = new CustomerReportModel();
                customerName=cursor.getString(cursor.getColumnIndex("CompanyName"));
                customerReportModel.setCustomerName(customerName);
                // amount column depends on the selected aging period
                if (count==30)
                {
                    // The column value is read as a float and turned back into text, e.g. 120.5
                    // becomes "120.5"; the adapter later parses it again.
                    customerAmount=cursor.getFloat(cursor.getColumnIndex("30"))+"";
                }
                else if(count==60)
                {
                    customerAmount=cursor.getFloat(cursor.getColumnIndex("60"))+"";
                }
                else if(count==90)
                {
                    customerAmount=cursor.getFloat(cursor.getColumnIndex("90"))+"";
                }
                else{
                    // Any count other than 30, 60 or 90 reads the "1year" column; the buttons only
                    // set 365 here.
                    customerAmount=cursor.getFloat(cursor.getColumnIndex("1year"))+"";
                }
                customerReportModel.setCustomerAmount(customerAmount);
                customerReportModel.setOrderCurrency(currency);
                customerReportModels.add(customerReportModel);
                cursor.moveToNext();
            }
        }
        // All values are copied into models first, so the adapter never needs the cursor after it
        // is closed.
        cursor.close();
        // A new adapter replaces the old one on every reload, so nothing from the previous list is
        // reused.
        reportCustomerAdapter  = new ReportAgingAdapter(this, R.layout.customer_report_row, customerReportModels);
        listView.setAdapter(reportCustomerAdapter);

    }

    private void loadPreferences() {
        SharedPreferences salesPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Falls back to "$" when no currency preference is stored.
        currency= salesPreferences.getString("currency","$");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            finish();
            Intent loginIntent = new Intent(getBaseContext(),SlidemenuActivity.class);
            // The two flags clear the task's back stack, so the menu becomes the only screen and
            // back does not return here.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginIntent);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the list scrolls and clicks as usual.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}

/*
 * Lists customers in one of two modes, toggled by two buttons. When custstatus is true, rows come
 * from getCustomerReport with each company's "amt" column as the amount. When it is false, rows
 * come from getCustomerReportNotSaleLastDays and carry only the company name. Each toggle sets
 * custstatus, restyles both buttons and calls onResume directly, which re-queries and installs a
 * new ReportCustomerAdapter that is also given custstatus.
 */
package com.teltelin.bahaquotefrance;

import android.app.Activity;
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
import android.widget.ListView;

import com.teltelin.bahaquote_database.DataBaseHandler;

import java.util.ArrayList;
import java.util.List;

public class ReportCustomer extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,View.OnTouchListener {

    DataBaseHandler dataBaseHandler;
    String customerName;
    String customerAmount;
    String totalAmmount;
    Button home,act,inact;
    ListView listView;
    List<CustomerReportModel> customerReportModels;

    String currency;
    Double totalAmmountToShow;
    private String[] mMonth = new String[6];
    Double[] income = new Double[6];
    Cursor cursor;
    ReportCustomerAdapter reportCustomerAdapter;
    /**
     * Not read anywhere in this class.
     */
    int count=30;
    /**
     * Starting false makes the first load use the no-recent-sale query.
     */
    boolean custstatus=false;


    private View mChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(1);
        loadPreferences();
        setContentView(R.layout.report_customer);
        act = (Button) findViewById(R.id.activepro_list);
        act.setOnClickListener(this);
        inact = (Button) findViewById(R.id.inactivepro_list);
        inact.setOnClickListener(this);

        // This replaces the activity listener set just above, since a view keeps only one click
        // listener.
        act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True selects the report with amounts; the button gets the white background with
                // black text and the other is reset.
                custstatus=true;
                act.setBackgroundResource(R.drawable.whitebg);
                inact.setBackgroundResource(R.drawable.btnbg);
                act.setTextColor(Color.parseColor("#000000"));
                inact.setTextColor(Color.parseColor("#FFFFFF"));
                onResume();
            }
        });
        inact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custstatus=false;
                inact.setBackgroundResource(R.drawable.whitebg);
                act.setBackgroundResource(R.drawable.btnbg);
                inact.setTextColor(Color.parseColor("#000000"));
                act.setTextColor(Color.parseColor("#FFFFFF"));
                onResume();
            }
        });
        home = (Button) findViewById(R.id.home);
        home.setOnClickListener(this);
        dataBaseHandler = new DataBaseHandler(this);
        // Opened before onResume runs, which needs the handler for either query.
        dataBaseHandler=dataBaseHandler.open();

        listView = (ListView) findViewById(R.id.listinvoice);
        listView.setOnTouchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both branches rebuild customerReportModels from scratch, so the list always reflects
        // only the current mode.
        if (custstatus){
            Cursor cursor = dataBaseHandler.getCustomerReport();
            customerReportModels = new ArrayList<CustomerReportModel>();
            if(cursor.getCount() != 0)
            {
                // Reads the current row before each moveToNext, so the loop relies on the cursor
                // starting on its first row.
                for(int i =0;i<cursor.getCount();i++){
                    CustomerReportModel customerReportModel = new CustomerReportModel();
                    customerName=cursor.getString(cursor.getColumnIndex("CompanyName"));
                    customerReportModel.setCustomerName(customerName);
                    // The float amount becomes text such as "250.0", and the row also gets the
                    // preference currency.
                    customerAmount=cursor.getFloat(cursor.getColumnIndex("amt"))+"";
                    customerReportModel.setCustomerAmount(customerAmount);
                    customerReportModel.setOrderCurrency(currency);
                    customerReportModels.add(customerReportModel);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            reportCustomerAdapter  = new ReportCustomerAdapter(this, R.layout.customer_report_row, customerReportModels,custstatus);
            listView.setAdapter(reportCustomerAdapter);
        }
        else{
            Cursor cursor = dataBaseHandler.getCustomerReportNotSaleLastDays();
            customerReportModels = new ArrayList<CustomerReportModel>();
            if(cursor.getCount() != 0)
            {
                for(int i =0;i<cursor.getCount();i++){
                    CustomerReportModel customerReportModel = new CustomerReportModel();
                    customerName=cursor.getString(cursor.getColumnIndex("CompanyName"));
                    customerReportModel.setCustomerName(customerName);
                    // Rows in this mode have no amount or currency set; the adapter is told the
                    // mode through custstatus.
                    customerReportModels.add(customerReportModel);
                    cursor.moveToNext();
                }
            }
            // The cursor is closed only after every name has been copied into a model.
            cursor.close();
            reportCustomerAdapter  = new ReportCustomerAdapter(this, R.layout.customer_report_row, customerReportModels,custstatus);
            listView.setAdapter(reportCustomerAdapter);
        }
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
            // The flags clear the back stack, so only the menu remains after leaving this screen.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginIntent);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the list's normal touch handling in place.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}

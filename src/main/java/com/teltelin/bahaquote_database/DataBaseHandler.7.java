package com.teltelin.bahaquote_database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

// Reporting queries. Each method runs a query against the shared database and returns the cursor
// moved to its first row; a cursor without rows is closed before it is returned.
public class DataBaseHandler {

	/**
	 * Must be assigned an open database before any method runs; every method dereferences it
	 * directly.
	 */
	public SQLiteDatabase db;

	public Cursor getUnbilledExpenseAmmount() {

		// Always one row, because this is an aggregate with no GROUP BY; the sum is NULL when no
		// invoice matches, so the closing branch below never fires here.
		String totalAmmount = "select sum(salesTax) from salesquotes "
				+ " where salesOrderStatus='I' and Isdeleted='false'";
		Cursor cursor = db.rawQuery(totalAmmount, null);
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	
	public Cursor getTotalInvocie()
	{
		// Unlike most queries here, this count includes deleted rows and every payment mode.
		String totalAmmount = "select count(*)  from salesquotes where salesOrderstatus='I'";
		Cursor cursor = db.rawQuery(totalAmmount, null);
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTotalpaid() {
		// Sums every payment row, whatever the status of its quote.
		String totalAmmount = "select sum(PaymentAmount)  from salesorderpayments";

		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getOverdueAmmountFirst()

	{
		
		// The substr chain turns a stored "MM/DD/YYYY" value into "YYYY-MM-DD" for julianday:
		// characters 7 onward give the year, 1-2 the month and 4-5 the day. The left join keeps
		// only quotes with no payment row at all, so a partly paid invoice is left out. This
		// covers invoices with an empty due date whose order date is more than 30 days back.
		String totalAmmount = "select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid where"
				+ " p.quoteid is null and julianday('now') - julianday((substr(salesOrderDate,7)||'-'||substr(salesOrderDate,1,2)||'-'||substr(salesOrderDate,4,2))) >30 and duedate =''and salesOrderstatus='I';";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);

		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getOverdueAmmountSecond()

	{
		// The companion to the query above: the due date is set, and it is more than one day in
		// the past. Only quotes with no payments count.
		String totalAmmount = "select sum(Grandtotal)  from salesquotes s left join salesorderpayments p on s.quoteid=p.quoteid"
				+ " where p.quoteid is null and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1 and duedate !='' and salesOrderstatus='I'";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTopCustomer() {
		// Ranks customers by invoiced grand total and keeps the top three. Payment mode '1' and
		// deleted quotes are excluded.
		String totalAmmount = "select  c.companyName,sum(s.grandtotal) as amt from salesquotes s join customer c on s.customerid=c.custid "
				+ "where salesorderstatus='I' and paymentmode != '1' and s.isdeleted = 'false' group by customerId order by amt desc LIMIT 3";
		
		
       
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getInvoiceCountByMonth() {
		// strftime('%m') yields "01".."12", so rows are grouped by calendar month with the year
		// dropped. The window runs from twelve months ago up to today inclusive, so the current
		// month's group can take rows from both years. BETWEEN compares the rebuilt text, which
		// works because "YYYY-MM-DD" sorts the same as the dates it holds. count(GrandTotal)
		// counts invoices with a non-null total, despite the alias "amount".
		String totalAmmount = "SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, count(GrandTotal) as amount FROM salesquotes where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') AND salesOrderStatus='I'AND isDeleted='false' and paymentmode != '1' Group by month";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;

	}


	public Cursor getSakesByMonth() {
		// Same month window and grouping as the invoice count, but it sums the totals and casts
		// them to double.
		String totalAmmount = "SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, cast(sum(GrandTotal) as double) as amount"
				+ " FROM salesquotes where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month') AND DATE('now') AND salesOrderstatus='I'"
				+ " AND PaymentMode!=1 AND Isdeleted='false' Group by month";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;

	}

	public Cursor getTotalExpenseByMonth() {
		// Dates in expensemaster use the column createddate, not createdate, with the same
		// "MM/DD/YYYY" layout.
		String totalAmmount = "SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month,"
				+ " sum(Amount) as amt FROM expensemaster where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now')"
				+ " and Type='E' Group by month";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;

	}

	public Cursor getUnbilledExpenseByMonth() {
		// There is no GROUP BY, so this returns one row totalling the whole window, and "month"
		// comes from one of the matched rows. Status 0 is the only status included.
		String totalAmmount = "SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, "
				+ "sum(Amount) as amt FROM expensemaster where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now')"
				+ " and Type='E' and status in (0)";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;

	}

	public Cursor getPaidExpenseByMonth() {
		// Grouped by month like the totals query, restricted to status 1.
		String totalAmmount = "SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, "
				+ "sum(Amount) as amt FROM expensemaster where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now')"
				+ " and Type='E' and status=1 Group by month";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;

	}
	

	public Cursor getTotalSalesTaxByMonth() {
		// salestax is treated as a percentage of the grand total: a total of 200 with salestax 5
		// adds 10.
		String totalAmmount = "SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, "
				+ "sum((GrandTotal*salestax)/100) as no FROM salesquotes  where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) "
				+ "between DATE('now','-12 month') AND DATE('now') and salesOrderStatus='I' and Isdeleted='false'AND PaymentMode!=1 Group by month";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;

	}
	
	public Cursor getUnbillExpenseByMonth() {
		// Sums the raw salestax column per month, not the amount derived from it as in the query
		// above.
		String totalAmmount = "SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month, "
				+ "sum(salestax) as no FROM salesquotes where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) between DATE('now','-12 month')"
				+ " AND DATE('now') and salesOrderStatus='I' AND PaymentMode!=1 AND Isdeleted='false' Group by month";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;

		
	}


	public Cursor getProfitByMonth() {
		// Line margin is (price - cost) * qty: price 12, cost 9 and qty 3 give 9.
		String totalAmmount = "SELECT strftime('%m',(substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2))) as month,"
				+ " sum((qp.ProductPrice-qp.CostPrice)*qp.Qty) as profit "
				+ "FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID "
				+ "where substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2) "
				+ "between DATE('now','-12 month') AND DATE('now')"
				+ " and q.salesorderstatus='I' and q.isdeleted='false' and paymentmode!='1' Group by month";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTotalProfit() {
		// Same margin as the monthly query, over all time: 12*3 - 9*3 = 9.
		String totalAmmount = "SELECT sum((ProductPrice*Qty) - (CostPrice*Qty)) as profit FROM quoteproducts qt"
				+ " inner join salesquotes sq on sq.QuoteID=qt.QuoteID "
				+ "where sq.isdeleted='false'  and sq.salesorderstatus='I' "
				+ "and sq.paymentmode!='1'";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getProductSales() {
		// Profit here uses the product's current costprice, not the cost stored on each line:
		// sales of 100 over 4 units at costprice 20 give 20. getProductMargin uses the per-line
		// cost instead.
		String totalAmmount = "SELECT p.ProductName,sum(qp.TotatAmnt) salesamt,sum(qp.qty) totalqty, "
				+ " ( sum(qp.TotatAmnt) - (p.costprice * sum(qp.qty))) as profit "
				+ "FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID "
				+ "join product p on p.ProdID=qp.ProductID where "
				+ "q.salesorderstatus='I' and q.isdeleted='false' and q.paymentmode!='1' group by p.ProdID order by totalqty desc";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerByMonth() {
		// Counts customers created in each month of the window, keyed by createddate.
		String totalAmmount = "SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month,"
				+ " count(custID) as no FROM customer where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) "
				+ "between DATE('now','-12 month') AND DATE('now') Group by month";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTotalCountCustomer() {
		// A single row whose count is aliased "customerid".
		String totalAmmount = "select count(*) customerid from customer";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerReport() {
		String totalAmmount = "select c.companyName,Count(QuoteNo) as cnt,"
				+ " Sum(GrandTotal)  as amt from salesquotes s inner join customer c on c.custID=s.CustomerID"
				+ " Where s.salesOrderStatus='I'  and s.IsDeleted='false' and s.paymentmode !='1'"
				+ " Group By s.CustomerID";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getAgingReport() {
		// The ranges overlap: a quote 20 days old falls within 0-30, 0-60, 0-90 and 0-365. Each
		// bucket holds the sum when the age fits and the text '0' when it doesn't.
		String totalAmmount = "select companyName,case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 30 then SUM(GrandTotal) else '0' end '30',"+
	 " case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 60 then SUM(GrandTotal) else '0' end '60',"+
	 " case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 90 then SUM(GrandTotal) else '0' end '90',"+
	 " case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 365 then SUM(GrandTotal) else '0' end '1year'"+
	 " from customer c join salesquotes s on c.custID=s.CustomerID where s.salesOrderStatus='I'"+
	 " and paymentMode!=1 and s.isDeleted='false' group by CustomerID";

		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1){
			cursor.close();
		}
		
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor searchAgingReport(String like) {

		// Same buckets as getAgingReport, narrowed by name, email, phone or billing zip code.
		String totalAmmount = "select companyName,case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr"
				+ "(createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 30 then SUM(GrandTotal) else '0' end '30', case"
				+ " when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2))))"
				+ " between 0 and 60 then SUM(GrandTotal) else '0' end '60', case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr"
				+ " (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 90 then SUM(GrandTotal) else '0' end '90',"
				+ " case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 365"
				+ " then SUM(GrandTotal) else '0' end '1year' from customer c join salesquotes s on c.custID=s.CustomerID"
				+ " where s.salesOrderStatus='I' and paymentMode!=1 and s.isDeleted='false' and companyname like ?"
				+ " or CEmail=?"

				+ " or CPhoneNo =?"

				+ " or BillingZipCode=?"

				+ " group by CustomerID ";

		// the search text is bound as a parameter, wrapped in % on both sides
		String pattern = "%" + like + "%";

		Log.e("total ammount databaase", "" + totalAmmount);
		// All four placeholders bind the same %-wrapped text, in order: name, email, phone, zip.
		Cursor cursor = db.rawQuery(totalAmmount, new String[] { pattern, pattern, pattern, pattern });
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;

	}

	
	public Cursor getCustomerAgingReport() {

		// The inner query reduces each invoice to its unpaid balance: 500 with payments of 200
		// leaves 300. With no payment rows, sum(PaymentAmount) is NULL, so the CASE falls through
		// to the full total. Quotes are grouped by quoteid so that several payments per quote
		// collapse into one balance.
		String totalAmmount = "select companyName, case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 60 then SUM(GrandTotal) else '0' end '30',"
				+ " case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) between 61 and 90 then SUM(GrandTotal) else '0' end '60',"
				+ " case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) >90 then SUM(GrandTotal) else '0' end '90' from"
				+ " (SELECT s.Quoteid,CustomerID, s.GrandTotal,s.createdate, case when sum(PaymentAmount) > 0 then (s.GrandTotal-sum(PaymentAmount)) else s.GrandTotal end as GrandTotal"
				+ " FROM salesquotes s left join salesorderpayments p  on s.quoteid=p.quoteid where salesOrderstatus='I' group by s.quoteid) g left join customer c on c.custid=g.CustomerID group by"
				+ " g.CustomerID";

		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	
    public Cursor searchCustomerAgingReport(String like) {

		
		// Same balance subquery as getCustomerAgingReport, with the customer filter applied after
		// the join.
		String totalAmmount = "select companyName, case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 31 and 60 then SUM(GrandTotal) else '0' end '30',"
				+ " case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) between 61 and 90 then SUM(GrandTotal) else '0' end '60',"
				+ " case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) >90 then SUM(GrandTotal) else '0' end '90' from"
				+ " (SELECT s.Quoteid,CustomerID, s.GrandTotal,s.createdate, case when sum(PaymentAmount) > 0 then (s.GrandTotal-sum(PaymentAmount)) else s.GrandTotal end as GrandTotal"
				+ " FROM salesquotes s left join salesorderpayments p  on s.quoteid=p.quoteid where salesOrderstatus='I' group by s.quoteid) g left join customer c on c.custid=g.CustomerID where companyname like ?"
				+ " or CEmail=?"

				+ " or CPhoneNo =?"

				+ " or BillingZipCode=?"

				+ " group by g.CustomerID";
				
		// the search text is bound as a parameter, wrapped in % on both sides
		String pattern = "%" + like + "%";

		Log.e("total ammount databaase", "" + totalAmmount);
		// Four positional parameters, all bound to the same pattern.
		Cursor cursor = db.rawQuery(totalAmmount, new String[] { pattern, pattern, pattern, pattern });
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getCustomerReportNotSaleLastDays() {
		// Lists customers with no invoice dated less than 30 days ago. If any customerId in the
		// subquery is NULL, NOT IN matches nothing.
		String totalAmmount = "select companyName from customer where custid not in (select customerId from salesquotes"
				+ " where salesquotes.salesOrderStatus='I'  and customer.IsDeleted='false' and "
				+ " julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2))) <30)";

		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	
	 public Cursor getTotalCustomer() {
			
			String selectQuery = "select * from customer";
			
			System.out.println("selectQuery:"+selectQuery);

			Cursor cursor = db.rawQuery(selectQuery, null);
			
			System.out.println("Cursor:"+cursor.getCount());
			
			if (cursor.getCount() < 1) {
				cursor.close();
			}
			cursor.moveToFirst();
			return cursor;
	    	
	    }	
		
	    public Cursor getTotalProduct() {
			
			String selectQuery = "select * from product";
			
			System.out.println("selectQuery:"+selectQuery);

			Cursor cursor = db.rawQuery(selectQuery, null);
			
			System.out.println("Cursor:"+cursor.getCount());
			
			if (cursor.getCount() < 1) {
				cursor.close();
			}
			cursor.moveToFirst();
			return cursor;
	    	
	    }
	    
	    public Cursor getTotalEstimates() {
			
	    	// Open estimates only: status 'E', not deleted and not archived.
	    	String selectQuery = "select * from salesquotes where IsDeleted='false' AND SalesOrderStatus='E' AND isArchive='false'";
			
			System.out.println("selectQuery:"+selectQuery);

			Cursor cursor = db.rawQuery(selectQuery, null);
			
			System.out.println("Cursor:"+cursor.getCount());
			
			if (cursor.getCount() < 1) {
				cursor.close();
			}
			cursor.moveToFirst();
			return cursor;
	    	
	    }
	    
	    public Cursor getTotalInvoices() {
			
	    	// Returns every column of each active invoice, excluding payment mode '1', the same
	    	// filter the reports above use.
	    	String selectQuery = "select * from salesquotes where IsDeleted='false' AND SalesOrderStatus='I' and paymentmode !='1'";
			
			System.out.println("selectQuery:"+selectQuery);

			Cursor cursor = db.rawQuery(selectQuery, null);
			
			System.out.println("Cursor:"+cursor.getCount());
			
			if (cursor.getCount() < 1) {
				cursor.close();
			}
			cursor.moveToFirst();
			return cursor;
	    	
	    }
	   //Report: Product Margins
	    
	    public Cursor getProductMargin() {
			// Ranked by total line margin, using each line's stored CostPrice.
			String totalAmmount = "SELECT p.ProductName,sum(qp.TotatAmnt) salesamt,sum(qp.qty) totalqty,"
					+ " (sum((qp.ProductPrice-qp.CostPrice)*qp.Qty)) as profit "
					+ "FROM quoteproducts qp join salesquotes q on q.QuoteID=qp.QuoteID "
					+ "join product p on p.ProdID=qp.ProductID where "
					+ "q.salesorderstatus='I' and q.isdeleted='false' and q.paymentmode!='1' group by p.ProdID order by profit desc";
			Log.e("total ammount databaase", "" + totalAmmount);
			Cursor cursor = db.rawQuery(totalAmmount, null);
			Log.e("total count of cursor databaase", "" + cursor.getCount());
			if (cursor.getCount() < 1)
				cursor.close();
			cursor.moveToFirst();
			return cursor;
		}	
	   
	    
}

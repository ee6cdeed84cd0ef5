package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs queries and inserts against the local "offlinedb.db" file. open() must be called before any
 * other method, since db stays null until then.
 */
public class DataBaseHandler {
	public SQLiteDatabase db;
	private final Context context;
	private DataBaseHelper dbHelper;
	
	/**
	 * These audit column names are shared by the usermaster and customer inserts, so renaming one
	 * changes both tables.
	 */
	private static final String USER_COL6 = "CreatedBy";
	private static final String USER_COL7 = "CreatedDate";
	private static final String USER_COL8 = "ModifiedBy";
	private static final String USER_COL9 = "ModifiedDate";

	List<String[]> custTable;
	List<String[]> expTable;
	List<String[]> prodImgTable;
	List<String[]> prodTable;
	List<String[]> quoteProdTable;
	List<String[]> salImgTable;
	List<String[]> salTable;
	List<String[]> settTable;
	List<String[]> sopTable;
	/**
	 * Each buffer's length equals the number of names in the matching column-name array below. The
	 * copy loops rely on that equality.
	 */
	String[] sett = new String[24];
	String[] cust = new String[38];
	String[] prod = new String[24];
	String[] exp = new String[22];
	String[] sal = new String[50];
	String[] quoteProd = new String[20];
	String[] sop = new String[16];
	String[] prodimg = new String[3];
	String[] salimg = new String[3];

	/* Column names of the offline tables */
	String[] customer = {"CustId", "StoreID", "UserID", "CompanyName", "FirstName", "CEmail", "CPhoneNo", "CMobile",
			"Active", "BillingAddress", "BillingCity", "BillingState", "BillingZipCode", "BillingCountry",
			"ShippingAddress", "ShippingCity", "ShippingState", "ShippingZipCode", "ShippingCountry", "Fax",
			"HomePhone", "OtherPhone", "Assistant", "AssistantPhone", "LeasdSource", "BirthDate", "Department",
			"Description", "ReportsTo", "Title", "IsDeleted", "CreatedBy", "CreatedDate", "ModifiedBy", "ModifiedDate",
			"SyncStatus", "SyncType", "CustSyncId"};
	/**
	 * Unlike customer, this array puts CreatedBy before IsConfigurable, with CreatedDate after
	 * IsDeleted. Index-based code must follow this order, not the customer one.
	 */
	String[] product = {"ProdId", "StoreID", "UserID", "ProductName", "ProductCode", "CatID", "CostPrice", "Markup",
			"SellingPrice", "ProductPrice", "Stock", "Description", "ProductStatus", "AllowTax", "CreatedBy",
			"IsConfigurable", "OtherConfiguration", "IsDeleted", "CreatedDate", "ModifiedBy", "ModifiedDate",
			"SyncStatus", "SyncType", "ProdSyncId"};
	String[] productimg = {"ProdImgId", "Images", "ProductId"};
	String[] settings = {"StoreID", "UserID", "Email", "StoreName", "Phone", "WebURL", "Street", "City", "State",
			"Country", "Zipcode", "LogoImg", "TaxName", "TaxAmount", "CurName", "Password", "PaymentGateway", "TndD",
			"InvoiceTemplete", "SyncStatus", "DecimalToken", "ThousandToken", "PlaceToken", "DateFormat"};
	String[] expense = {"ExpenseID", "StoreID", "Amount", "ExpenseDate", "CustomerID", "Category", "Notes", "Status",
			"CreatedBy", "CreatedDate", "ModifiedBy", "ModifiedDate", "IsActive", "QuoteID", "Qty", "Type", "IsDeleted",
			"SyncStatus", "SyncType", "ExpSyncId", "Tax", "TotalAmount"};
	String[] quoteproducts = {"QuoteProductID", "QuoteID", "ProductID", "ProductPrice", "Qty", "Discount", "CostPrice",
			"Markup", "product_image", "ProductName", "PDescription", "IsConfigurable", "ProductCode", "TotatAmnt",
			"IsDeleted", "SyncStatus", "SyncType", "QPSyncId", "Tax", "IsOptional"};
	String[] salesquotes = {"QuoteID", "QuoteNo", "Subject", "Stage", "CustomerID", "LocationID", "TermID",
			"Description", "NotificationEmails", "AttechedFilePath", "SubMRCTotal", "SubNRCTotal", "SubTotal",
			"GrandTotal", "Discount", "SalesTax", "ShippingTotal", "CreatedBy", "CreateDate", "ModifiedBy",
			"ModifiedDate", "IsActive", "IsDeleted", "SalesOrderStatus", "IsCompleted", "MailedDate", "StoreID",
			"PaymentTerms", "ShippingAddressRequired", "PaymentMode", "StartDate", "EndDate", "Frequency",
			"CustomerExpenses", "SalesOrderDate", "Deposit", "PONumber", "RIDate", "ShippingName", "CusName",
			"CusEmail", "CusZipCode", "OrderNo", "isArchive", "SyncStatus", "SyncType", "SQSyncId", "Currency",
			"DueDate", "Gateway"};
	String[] salesquotesimg = {"QuoteImgID", "Images", "QuoteID"};
	String[] salesorderpayments = {"OrderPaymentID", "QuoteID", "PaymentAmount", "PaymentMethod", "PaymentDate",
			"Notes", "CreatedBy", "CreatedDate", "ModifiedBy", "ModifiedDate", "StoreID", "TransactionID", "IsDeleted",
			"SyncStatus", "SyncType", "SOPSyncId"};
	
	/**
	 * Version 1 is passed to the helper, so a schema change needs this number raised to reach
	 * existing installs.
	 */
	public DataBaseHandler(Context _context) 
	{
		context = _context;
		dbHelper = new DataBaseHelper(context, "offlinedb.db", null, 1);
	}

	public List<String[]> SettArrToList()
	{
		settTable = new ArrayList<>();
		// The bound 24 must equal both settings.length and sett.length, or the loop throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 24; i++) {
			String val = settings[i];
			sett[i] = val;
			settTable.add(sett);
		}
		return settTable;
	}

	public List<String[]> QuoteProdArrToList()
	{
		quoteProdTable = new ArrayList<>();
		// The bound 20 must equal both quoteproducts.length and quoteProd.length.
		for (int i = 0; i < 20; i++) {
			String val = quoteproducts[i];
			quoteProd[i] = val;
			quoteProdTable.add(quoteProd);
		}
		return quoteProdTable;
	}
	
	/**
	 * Returns this so construction and opening can be chained. getWritableDatabase may create or
	 * upgrade the file and can throw if it cannot be opened.
	 */
	public DataBaseHandler open() throws SQLException 
	{
		db = dbHelper.getWritableDatabase();
		return this;
	}
	/**
	 * Throws NullPointerException if open() was never called.
	 */
	public void close() 
	{
		db.close();
	}
	
	public SQLiteDatabase getDatabaseInstance()
	{
		return db;
	}
	
	public long insertIntoUserTable(String StoreID, String EmailID, String Password, String UserType,
			String CreatedBy, String CreatedDate, String ModifiedBy, String ModifiedDate, String IsActive,
			String IsDeleted, String UserName, String Address, String State, String City, String Country,
			String ZipCode, String Description, String PhoneNo, String UserID, String Quote) 
	{
		ContentValues cv = new ContentValues();
		cv.put("StoreID", StoreID);
		cv.put("EmailID", EmailID);
		cv.put("Password", Password);
		cv.put("UserType", UserType);
		cv.put(USER_COL6, CreatedBy);
		cv.put(USER_COL7, CreatedDate);
		cv.put(USER_COL8, ModifiedBy);
		cv.put(USER_COL9, ModifiedDate);
		cv.put("IsActive", IsActive);
		cv.put("IsDeleted", IsDeleted);
		cv.put("UserName", UserName);
		cv.put("Address", Address);
		cv.put("State", State);
		cv.put("City", City);
		cv.put("Country", Country);
		cv.put("ZipCode", ZipCode);
		cv.put("Description", Description);
		cv.put("PhoneNo", PhoneNo);
		// The UserID argument is stored in the WebUserID column, and Quote in UserCode.
		cv.put("WebUserID", UserID);
		cv.put("UserCode", Quote);
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		return db.insert("usermaster", null, cv);
	}

	/**
	 * Matches on the UserId column. EmailID, StoreID and the Created fields are left unchanged.
	 */
	public Boolean UpdateUserList(String UserId,String Password,String UserType,
			String ModifiedDate,String IsActive,String UserName,String Address,String State,
			String City,String Quote,String Country,String ZipCode,String PhoneNo){

		ContentValues cv = new ContentValues();
		cv.put("Password",Password);
		cv.put("UserType",UserType);
		cv.put(USER_COL9, ModifiedDate);
		cv.put("IsActive",IsActive);
		cv.put("UserName", UserName);
		cv.put("Address", Address);
		cv.put("State", State);
		cv.put("City", City);
		cv.put("Country", Country);
		cv.put("ZipCode", ZipCode);
		cv.put("PhoneNo", PhoneNo);
		cv.put("UserCode", Quote);

		// SQLite matches column names case-insensitively, so "UserId" here refers to the same
		// column ordered by elsewhere.
		String where =  " UserId=?";
		db.update("usermaster", cv, where, new String[] { UserId});
		return true;
	}

	public Cursor searchUsers(String like,String Active)
	{
		// The inner select applies the IsDeleted and IsActive filters first. Because AND binds
		// tighter than OR in SQL, a flat WHERE would let rows matching only the UserName or
		// UserType LIKE bypass those filters.
		String selectQuery = "select * from (select * from usermaster " +
				"where IsDeleted='false' AND IsActive=?) as a where a.EmailID LIKE ? " +
				"OR a.UserName LIKE ? OR a.UserType LIKE ? order by UserId desc";
		// Wraps the term so it matches anywhere in the value, e.g. "ann" becomes "%ann%". A '%' or
		// '_' typed by the user also acts as a wildcard.
		String pattern = "%"+like+"%";
		System.out.println("selectQuery:"+selectQuery);
		// String.valueOf on a null String yields the text "null", so a null Active compares
		// against that literal instead of matching SQL NULL. The same applies to every bound
		// argument in this class.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Active), pattern, pattern, pattern });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public long insertIntoCustomerTable(String StoreId,String UserId,String CompanyName,String FirstName,
			String CEmail,String CPhoneNo,String CMObile,String Active,String BillingAddress,String BillingCity,
			String BillingState,String BillZipcode,String BillCountry,String ShippingAddress,String ShippingCity,
			String ShippingState,String ShippingZipcode,String ShippingCountry,String Fax,String HomePhone,
			String OtherPhone,String Assistant,String AssistantPhone,String LeasdSource,String BirthDate,
			String Department,String Description,String ReportsTo,String Title,String IsDeleted,String CreatedBy,
			String CreatedDate,String ModifiedBy,String ModifiedDate,String SyncStatus,String SyncType,
			String SyncId) {
		
		ContentValues cv = new ContentValues();
		cv.put("StoreID", StoreId);
		cv.put("UserID", UserId);
		cv.put("CompanyName", CompanyName);
		cv.put("FirstName", FirstName);
		cv.put("CEmail", CEmail);
		cv.put("CPhoneNo", CPhoneNo);
		cv.put("CMobile", CMObile);
		cv.put("Active", Active);
		cv.put("BillingAddress", BillingAddress);
		cv.put("BillingCity", BillingCity);
		cv.put("BillingState", BillingState);
		cv.put("BillingZipCode", BillZipcode);
		cv.put("BillingCountry", BillCountry);
		cv.put("ShippingAddress", ShippingAddress);
		cv.put("ShippingCity", ShippingCity);
		cv.put("ShippingState", ShippingState);
		cv.put("ShippingZipCode", ShippingZipcode);
		cv.put("ShippingCountry", ShippingCountry);
		cv.put("Fax", Fax);
		cv.put("HomePhone", HomePhone);
		cv.put("OtherPhone", OtherPhone);
		cv.put("Assistant", Assistant);
		cv.put("AssistantPhone", AssistantPhone);
		cv.put("LeasdSource", LeasdSource);
		cv.put("BirthDate", BirthDate);
		cv.put("Department", Department);
		cv.put("Description", Description);
		cv.put("ReportsTo", ReportsTo);
		cv.put("Title", Title);
		cv.put("IsDeleted", IsDeleted);
		cv.put(USER_COL6, CreatedBy);
		cv.put(USER_COL7, CreatedDate);
		cv.put(USER_COL8, ModifiedBy);
		cv.put(USER_COL9, ModifiedDate);
		cv.put("SyncStatus", SyncStatus);
		cv.put("SyncType", SyncType);
		cv.put("CustSyncId", SyncId);

		return db.insert("customer", null, cv);
	}

	public Cursor getAllUserlist()
	{
		// Deleted flags are stored as the text 'false', so the comparison is against a string
		// literal, not a boolean.
		String selectQuery = "select * from usermaster where IsDeleted='false'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getUserlist(String Active)
	{
		String selectQuery = "select * from usermaster where IsActive=? AND IsDeleted='false' order by UserId desc";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Active) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	/*Customer List*/

	public Cursor getAllCustomerlist()
	{
		String selectQuery = "select * from customer where IsDeleted='false'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerlist(String Active)
	{
		String selectQuery = "select * from customer where Active=? AND IsDeleted='false' order by CustId desc";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Active) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getUserCustomerlist()
	{
		// A NULL CustSyncId also fails the != '' test, so only customers with a non-empty sync id
		// are returned.
		String selectQuery = "select * from customer where Active='1' AND IsDeleted='false' AND CustSyncId!='' order by CustId desc";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerMail(String email)
	{
		String selectQuery = "select * from customer where IsDeleted='false' AND CEmail=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(email) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	public Cursor getCustomerMaxValue()
	{
		// Descending order with limit 1 yields at most one row: the non-deleted customer with the
		// highest CustId.
		String selectQuery = "select * from customer where IsDeleted='false' order by CustId desc limit 1";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerValue(String custId)
	{
		// No IsDeleted filter here, so a deleted customer can still be returned by id.
		String selectQuery = "select * from customer where CustId=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(custId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerID(String custSyncId)
	{
		// Same query as getOffCustomerValue. Both look a customer up by its sync id, including
		// deleted rows.
		String selectQuery = "select * from customer where CustSyncId=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(custSyncId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getProductID(String prodSyncId)
	{
		String selectQuery = "select * from product where ProdSyncId=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(prodSyncId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getQuoteID(String quoteSyncId)
	{
		String selectQuery = "select * from salesquotes where SQSyncId=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(quoteSyncId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getProductValue(String prodId)
	{
		String selectQuery = "select * from product where ProdId=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(prodId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getProductImgValue(String productId)
	{
		String selectQuery = "select * from productimg where ProductId=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(productId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getSalesQuotesValue(String quoteId)
	{
		// A quote whose PaymentMode is anything other than '0' yields no row, even when the id
		// matches.
		String selectQuery = "select * from salesquotes where QuoteID=? AND PaymentMode='0'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(quoteId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getOffCustomerValue(String custsyncId)
	{
		String selectQuery = "select * from customer where CustSyncId=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(custsyncId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerValue1(String custId,String email)
	{
		String selectQuery = "select * from customer where CustId=? AND CEmail=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(custId), String.valueOf(email) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getOfflineList(String storeId,String userId,String table)
	{
		// The table name is concatenated, not bound, so it must name a table that has StoreID,
		// UserID and SyncStatus columns. Only rows with SyncStatus 'N' or 'U' are returned.
		String selectQuery = "select * from "+table+" where StoreID=? AND UserID=?" +
				" AND (SyncStatus='N' OR SyncStatus='U')";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(storeId), String.valueOf(userId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getOfflineExpenseList(String storeId,String userId,String table,String type)
	{
		// The expense columns include no UserID, so the user is matched through CreatedBy. The
		// type argument narrows the result to one expense Type.
		String selectQuery = "select * from "+table+" where StoreID=? AND CreatedBy=?" +
				" AND Type=? AND (SyncStatus='N' OR SyncStatus='U')";

		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(storeId), String.valueOf(userId), String.valueOf(type) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getOfflineExpenseList1(String storeId,String userId,String table)
	{
		// Filters on StoreID only, so pending rows from every user of the store are returned.
		String selectQuery = "select * from "+table+" where StoreID=?" +
				" AND (SyncStatus='N' OR SyncStatus='U')";

		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(storeId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getOfflineQuoteProductsList()
	{
		// Returns every row regardless of SyncStatus, unlike the other offline lists.
		String selectQuery = "select * from quoteproducts";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getOfflineSopList()
	{
		String selectQuery = "select * from salesorderpayments";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getSettingList()
	{
		String selectQuery = "select * from settings";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getOfflineList1(String tablename)
	{
		// A single OR needs no parentheses here because there is no other condition to combine
		// with.
		String selectQuery = "select * from "+tablename+" where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}


	public Cursor getOfflineSalesQuotesList(String storeId,String userId,String table)
	{
		// The salesquotes columns include no UserID, so only StoreID and SyncStatus filter here.
		String selectQuery = "select * from "+table+" where StoreID=? AND (SyncStatus='N' OR SyncStatus='U')";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(storeId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getCustomerListValue(String storeId)
	{
		// Active is compared to the text '1', while the user queries bind IsActive as a parameter.
		String selectQuery = "select * from customer where StoreID=? AND Active"
				+"='1' AND IsDeleted='false'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(storeId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

}

package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Data-access helper over the SQLite tables. The db field must be assigned an open database before
 * any method is called. Each method runs one statement with no transaction of its own.
 */
public class DataBaseHandler {

	public SQLiteDatabase db;

	/**
	 * Returns every settings row with the cursor moved to the first one. When the table has no
	 * rows, the cursor is closed before it is returned, so callers must treat an empty result
	 * separately.
	 */
	public Cursor checkTable() {

			String selectQuery = "select * from settings";
			System.out.println("selectQuery:" + selectQuery);
			Cursor cursor = db.rawQuery(selectQuery, null);

			System.out.println("Cursor:" + (cursor.getCount()));

			// Zero rows is the only case that closes the cursor here. With one or more rows, the
			// caller owns the cursor and must close it.
			if (cursor.getCount() < 1) // no rows
			{
				cursor.close();
			}
		cursor.moveToFirst();
		return cursor;

	}
//CUSTOMER METHODS
	public Boolean deleteCustomerList(String custId,String SyncStatus) {
		ContentValues cv = new ContentValues();

		cv.put("IsDeleted", "true");
		cv.put("SyncStatus", SyncStatus);


		String where = "CustId=?";
		db.update("customer", cv, where, new String[] { custId });

		return true;
	}

	public Cursor searchCustomers(String like,String Active) {
		// The IsDeleted and Active filters sit in the inner select so that the ORed LIKE terms
		// cannot bypass them. In a flat WHERE, AND binds tighter than OR, so a match on CEmail
		// alone would also return deleted or inactive rows.
		String selectQuery = "select * from (select * from customer"
				+ " where IsDeleted='false' AND Active=?) as a where a.CompanyName LIKE ? OR a.CEmail LIKE ?"+
				" OR a.BillingZipCode LIKE ? OR a.CPhoneNo LIKE ? order by CustId desc";
		// Wraps the search text for a substring match, so "ab" becomes "%ab%". An empty string
		// gives "%%", which matches every non-null value. Any % or _ in the input acts as a
		// wildcard.
		String pattern = "%" + like + "%";
		System.out.println("selectQuery:" + selectQuery);
		// Arguments are bound in placeholder order: Active first, then the same pattern for each
		// of the four LIKE columns. A null Active is bound as the text "null", not as SQL NULL.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Active), pattern, pattern, pattern, pattern });

		System.out.println("Cursor:" + (cursor.getCount()));

		if (cursor.getCount() < 1) // no rows
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	/**
	 * Same search as searchCustomers, but fixed to active customers that have a non-empty
	 * CustSyncId. Rows whose CustSyncId is NULL are excluded as well, because NULL != '' is never
	 * true in SQL.
	 */
	public Cursor searchUserCustomers(String like) {
		String selectQuery = "select * from (select * from customer"
				+ " where IsDeleted='false' AND Active='1' AND CustSyncId!='') as a where a.CompanyName LIKE ? OR a.CEmail LIKE ?"+
				" OR a.BillingZipCode LIKE ? OR a.CPhoneNo LIKE ? order by CustId desc";
		String pattern = "%" + like + "%";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { pattern, pattern, pattern, pattern });

		System.out.println("Cursor:" + (cursor.getCount()));

		if (cursor.getCount() < 1) // no rows
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	public long insertIntoProductTable(String StoreId, String UserId, String ProductName, String ProductCode,
                                          String CatID,String CostPrice,String Markup,String SellingPrice, String ProductPrice, String Stock,
                                          String Description,String ProductStatus,String AllowTax,String CreatedBy, String IsConfigurable,
                                          String OtherConfiguration,String IsDeleted,String CreatedDate,String ModifiedBy,String ModifiedDate,String SyncStatus,String SyncType, String SyncId) {

		ContentValues cv = new ContentValues();
		cv.put("StoreID", StoreId);
		cv.put("UserID", UserId);
		cv.put("ProductName", ProductName);
		cv.put("ProductCode", ProductCode);
		cv.put("CatID", CatID);
		cv.put("CostPrice", CostPrice);
		cv.put("Markup", Markup);
		cv.put("SellingPrice", SellingPrice);
		cv.put("ProductPrice", ProductPrice);
		cv.put("Stock", Stock);
		cv.put("Description", Description);
		cv.put("ProductStatus", ProductStatus);
		cv.put("AllowTax", AllowTax);
		cv.put("CreatedBy", CreatedBy);
		cv.put("IsConfigurable", IsConfigurable);
		cv.put("OtherConfiguration", OtherConfiguration);
		cv.put("IsDeleted", IsDeleted);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("SyncStatus", SyncStatus);
		cv.put("SyncType", SyncType);
		cv.put("ProdSyncId", SyncId);

		// Returns the new row id, or -1 if the insert fails.
		return db.insert("product", null, cv);
	}
	public long insertIntoProductImgTable(String Image, String ProdId) {

		ContentValues cv = new ContentValues();
		cv.put("Images", Image);
		cv.put("ProductId", ProdId);
		return db.insert("productimg", null, cv);
	}
	/**
	 * No ORDER BY, so the row order is whatever SQLite returns.
	 */
	public Cursor getAllProductlist() {
		String selectQuery = "select * from product"
				+ " where IsDeleted='false'";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		System.out.println("Cursor:" + (cursor.getCount()));

		if (cursor.getCount() < 1) // no rows
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getProductlist(String ProductStatus) {
		String selectQuery = "select * from product"
				+ " where ProductStatus=? AND IsDeleted='false' order by ProdId desc";
		System.out.println("selectQuery:" + selectQuery);
		// A null ProductStatus is bound as the text "null" and matches no ordinary status.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(ProductStatus) });

		System.out.println("Cursor:" + (cursor.getCount()));

		if (cursor.getCount() < 1) // no rows
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Returns the single row with the highest ProdId. Deleted products are included because
	 * IsDeleted is not filtered here.
	 */
	public Cursor getProductMaxValue() {
		String selectQuery = "select * from product"
				+ " order by ProdId desc limit 1";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);

		System.out.println("Cursor:" + (cursor.getCount()));

		if (cursor.getCount() < 1) // no rows
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	//UPDATE PRODUCT
	public Boolean UpdateProductList(String ProdId, String ProductName, String ProductCode, String SellingPrice,String CostPrice,
									 String Description, String ProductStatus,String ModifiedBy,String ModifiedDate,String SyncStatus, String Stock) {
		ContentValues cv = new ContentValues();

		cv.put("ProductName", ProductName);
		cv.put("ProductCode", ProductCode);
		cv.put("CostPrice", CostPrice);
		cv.put("SellingPrice", SellingPrice);
		// ProductPrice always mirrors SellingPrice. Both columns are written from the same
		// argument.
		cv.put("ProductPrice", SellingPrice);
		cv.put("Description", Description);
		cv.put("ProductStatus", ProductStatus);
		cv.put("ProductStatus", ProductStatus);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("SyncStatus", SyncStatus);
		cv.put("Stock", Stock);

		String where = " ProdId=?";
		// Matched by the local ProdId. Returns true whether or not a row was updated.
		db.update("product", cv, where, new String[] { ProdId });

		return true;
	}
	public Boolean UpdateOffProductList(String ProductName, String ProductCode, String SellingPrice, String Description,
                                        String ProductStatus,String IsDeleted,String CreatedDate, String ModifiedBy,String ModifiedDate,String SyncStatus,String SyncType,String ProdSyncId,String CostPrice, String Stock) {
		ContentValues cv = new ContentValues();

		cv.put("ProductName", ProductName);
		cv.put("ProductCode", ProductCode);
		// A later put for the same key replaces the earlier one. CostPrice therefore ends up
		// holding the CostPrice argument written further down, and removing that later put would
		// leave SellingPrice in CostPrice.
		cv.put("CostPrice", SellingPrice);
		cv.put("SellingPrice", SellingPrice);
		cv.put("ProductPrice", SellingPrice);
		cv.put("Description", Description);
		cv.put("ProductStatus", ProductStatus);
		cv.put("IsDeleted", IsDeleted);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("SyncStatus", SyncStatus);
		cv.put("SyncType", SyncType);
		cv.put("CostPrice", CostPrice);
		cv.put("Stock", Stock);

		// Matched by the server-side ProdSyncId, so this only reaches rows that already carry one.
		// ProdSyncId itself is left unchanged.
		String where = " ProdSyncId=?";
		db.update("product", cv, where, new String[] { ProdSyncId });

		return true;
	}
	/**
	 * Variant keyed by the local ProdId. It also writes ProdSyncId, which links a local row to its
	 * server id.
	 */
	public Boolean UpdateOffProductList1(String ProdId,String ProductName, String ProductCode, String SellingPrice, String Description,
                                        String ProductStatus,String IsDeleted,String CreatedDate, String ModifiedBy,String ModifiedDate,String SyncStatus,String SyncType,String ProdSyncId, String CostPrice, String Stock) {
		ContentValues cv = new ContentValues();

		cv.put("ProductName", ProductName);
		cv.put("ProductCode", ProductCode);
		cv.put("CostPrice", SellingPrice);
		cv.put("SellingPrice", SellingPrice);
		cv.put("ProductPrice", SellingPrice);
		cv.put("Description", Description);
		cv.put("ProductStatus", ProductStatus);
		cv.put("IsDeleted", IsDeleted);
		cv.put("CreatedDate", CreatedDate);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("SyncStatus", SyncStatus);
		cv.put("SyncType", SyncType);
		cv.put("ProdSyncId", ProdSyncId);
		// This put replaces the SellingPrice value stored under CostPrice a few lines above.
		cv.put("CostPrice", CostPrice);
		cv.put("Stock", Stock);


		String where = " ProdId=?";
		db.update("product", cv, where, new String[] { ProdId });

		return true;
	}
	public Cursor searchProducts(String like,String ProductStatus) {
		// The inner select keeps the status and deletion filters outside the ORed LIKE terms, as
		// in searchCustomers. ProductPrice is matched as text, so "5" also finds 15 and 50.
		String selectQuery = "select * from (select * from product"
				+ " where ProductStatus=? AND IsDeleted='false') as a where a.ProductName LIKE ? OR a.ProductCode LIKE ?"+
				" OR a.ProductPrice LIKE ? order by ProdId desc";
		String pattern = "%" + like + "%";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(ProductStatus), pattern, pattern, pattern });

		System.out.println("Cursor:" + (cursor.getCount()));

		if (cursor.getCount() < 1) // no rows
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}

	public long insertIntoSettingsTable(String StoreId, String UserId, String Email, String StoreName, String Phone,
										   String WebURL, String Street, String City, String State, String Country, String Zipcode,
                                           String LogoImg, String TaxName, String TaxAmount, String CurName,String Password,String gateway,String TndD,String InvoiceTemplete, String SyncStatus,
                                           String Decimal,String Thoushand,String places,String DateFormat) {

		ContentValues cv = new ContentValues();
		cv.put("StoreID", StoreId);
		cv.put("UserID", UserId);
		cv.put("Email", Email);
		cv.put("StoreName", StoreName);
		cv.put("Phone", Phone);
		cv.put("WebURL", WebURL);
		cv.put("Street", Street);
		cv.put("City", City);
		cv.put("State", State);
		cv.put("Country", Country);
		cv.put("Zipcode", Zipcode);
		cv.put("LogoImg", LogoImg);
		cv.put("TaxName", TaxName);
		cv.put("TaxAmount", TaxAmount);
		cv.put("CurName", CurName);
		cv.put("Password", Password);
		cv.put("PaymentGateway",gateway);
		cv.put("TndD",TndD);
		cv.put("InvoiceTemplete",InvoiceTemplete);
		cv.put("SyncStatus", SyncStatus);
		cv.put("DecimalToken", Decimal);
		cv.put("ThousandToken", Thoushand);
		cv.put("PlaceToken", places);
		cv.put("DateFormat", DateFormat);


		// Returns the new row id, or -1 on failure. Nothing here prevents a second settings row
		// for the same StoreID.
		return db.insert("settings", null, cv);
	}

	public Cursor getSettings(String StoreId) {
		String selectQuery = "select * from settings where StoreID=?";
		System.out.println("selectQuery:" + selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(StoreId) });

		System.out.println("Cursor:" + (cursor.getCount()));

		if (cursor.getCount() < 1) // no rows
		{
			cursor.close();
		}
		cursor.moveToFirst();
		return cursor;
	}
	public Boolean UpdateEdProfile(String StoreId, String StoreName, String Phone,String WebURL,String Street, String City,
										String State, String Country, String Zipcode) {
		ContentValues cv = new ContentValues();
		cv.put("StoreName", StoreName);
		cv.put("Phone", Phone);
		cv.put("WebURL", WebURL);
		cv.put("Street", Street);
		cv.put("City", City);
		cv.put("State", State);
		cv.put("Country", Country);
		cv.put("Zipcode", Zipcode);
		// Marks the row with the sync status "U" so the change is picked up for upload.
		cv.put("SyncStatus", "U");


		String where = " StoreID=? ";
		// Updates every settings row with this StoreID.
		db.update("settings", cv, where, new String[] { StoreId });

		return true;
	}

	//CUSTOMER
	public Boolean UpdateCustomerList(String CustId, String CompanyName, String Email, String PhoneNo, String MObileNO,
                                      String BillArea, String BillCity, String BillState, String BillZipcode, String BillCountry,
									  String ShipArea, String ShipCity, String ShipState, String ShipZipcode, String ShipCountry,
									  String Active,String ModifiedBy, String ModifiedDate, String SyncStatus) {
		ContentValues cv = new ContentValues();

		cv.put("CompanyName", CompanyName);
		cv.put("CEmail", Email);
		cv.put("CPhoneNo", PhoneNo);
		cv.put("CMobile", MObileNO);
		cv.put("Active",Active);
		cv.put("BillingAddress", BillArea);
		cv.put("BillingCity", BillCity);
		cv.put("BillingState", BillState);
		cv.put("BillingZipCode", BillZipcode);
		cv.put("BillingCountry", BillCountry);
		cv.put("ShippingAddress", ShipArea);
		cv.put("ShippingCity", ShipCity);
		cv.put("ShippingState", ShipState);
		cv.put("ShippingZipCode", ShipZipcode);
		cv.put("ShippingCountry", ShipCountry);

		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("SyncStatus", SyncStatus);


		// Matched by the local CustId. CustSyncId is not touched.
		String where = " CustId=?";
		db.update("customer", cv, where, new String[] { CustId });

		return true;
	}

	public Boolean UpdateOffCustomerList(String CompanyName, String Email, String PhoneNo, String MObileNO,
                                         String BillArea, String BillCity, String BillState, String BillZipcode, String BillCountry,
                                         String ShipArea, String ShipCity, String ShipState, String ShipZipcode, String ShipCountry,
                                         String Active,String IsDeleted,String CreatedBy,String CreatedDate,String ModifiedBy, String ModifiedDate,
                                         String SyncStatus, String SyncType,String CustSyncId) {
		ContentValues cv = new ContentValues();

		cv.put("CompanyName", CompanyName);
		cv.put("CEmail", Email);
		cv.put("CPhoneNo", PhoneNo);
		cv.put("CMobile", MObileNO);
		cv.put("Active",Active);
		cv.put("BillingAddress", BillArea);
		cv.put("BillingCity", BillCity);
		cv.put("BillingState", BillState);
		cv.put("BillingZipCode", BillZipcode);
		cv.put("BillingCountry", BillCountry);
		cv.put("ShippingAddress", ShipArea);
		cv.put("ShippingCity", ShipCity);
		cv.put("ShippingState", ShipState);
		cv.put("ShippingZipCode", ShipZipcode);
		cv.put("ShippingCountry", ShipCountry);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("IsDeleted",IsDeleted);
		cv.put("CreatedBy",CreatedBy);
		cv.put("CreatedDate",CreatedDate);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("SyncStatus", SyncStatus);
		cv.put("SyncType", SyncType);

		// Matched by the server-side CustSyncId, which is not rewritten here. Rows that have no
		// sync id yet cannot be reached this way.
		String where = " CustSyncId=?";
		db.update("customer", cv, where, new String[] { CustSyncId });

		return true;
	}
	public Boolean UpdateOffCustomerList1(String CustId,String CompanyName, String Email, String PhoneNo, String MObileNO,
									  String BillArea, String BillCity, String BillState, String BillZipcode, String BillCountry,
									  String ShipArea, String ShipCity, String ShipState, String ShipZipcode, String ShipCountry,
									  String Active,String IsDeleted,String CreatedBy,String CreatedDate,String ModifiedBy, String ModifiedDate,
									  String SyncStatus, String SyncType,String CustSyncId) {
		ContentValues cv = new ContentValues();

		cv.put("CompanyName", CompanyName);
		cv.put("CEmail", Email);
		cv.put("CPhoneNo", PhoneNo);
		cv.put("CMobile", MObileNO);
		cv.put("Active",Active);
		cv.put("BillingAddress", BillArea);
		cv.put("BillingCity", BillCity);
		cv.put("BillingState", BillState);
		cv.put("BillingZipCode", BillZipcode);
		cv.put("BillingCountry", BillCountry);
		cv.put("ShippingAddress", ShipArea);
		cv.put("ShippingCity", ShipCity);
		cv.put("ShippingState", ShipState);
		cv.put("ShippingZipCode", ShipZipcode);
		cv.put("ShippingCountry", ShipCountry);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("IsDeleted",IsDeleted);
		cv.put("CreatedBy",CreatedBy);
		cv.put("CreatedDate",CreatedDate);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("SyncStatus", SyncStatus);
		cv.put("SyncType", SyncType);
		cv.put("CustSyncId", CustSyncId);

		// Keyed by the local CustId and writes CustSyncId, linking the local customer to its
		// server id.
		String where = " CustId=?";
		db.update("customer", cv, where, new String[] { CustId });

		return true;
	}

	public Boolean UpdateRecurringProfile(String StoreID, String QuoteID,String SalesOrderStatus, String PaymentMode,
 String SalesOrderDate,String StartDate,String EndDate, String Frequency, String SQSyncID) {
		ContentValues cv = new ContentValues();

		cv.put("SalesOrderStatus", SalesOrderStatus);
		cv.put("PaymentMode", PaymentMode);
		cv.put("SalesOrderDate", SalesOrderDate);
		cv.put("StartDate", StartDate);
		cv.put("EndDate", EndDate);
		cv.put("Frequency",Frequency);
		cv.put("SQSyncId", SQSyncID);

		String where = " StoreID=? AND QuoteID=?";
		// Both StoreID and QuoteID must match. The quote's SQSyncId is overwritten with the given
		// value.
		db.update("salesquotes", cv, where, new String[] {StoreID, QuoteID});

		return true;
	}

	public Boolean UpdateQuotePtoductsTableLists() {
		 
		// No WHERE clause. This resets IsOptional to '0' on every row of quoteproducts.
		String updateQuery = "update quoteproducts set IsOptional='0'";
		db.execSQL(updateQuery);
		return true;
	}
	public Boolean UpdateExpenseValue(String StoreID, String expenseId,String quoteId) {
		ContentValues cv = new ContentValues();

		cv.put("QuoteID", quoteId);
		String where = " StoreID=? AND ExpenseID=?";
		// Attaches an expense to a quote by writing QuoteID onto the row matching both StoreID and
		// ExpenseID.
		db.update("expensemaster", cv, where, new String[] { StoreID,expenseId });

		return true;
	}

	/**
	 * Writes the sync status and the server id together once a customer has been sent.
	 */
	public Boolean UpdateCustSyncStatus(String StoreID,String CustId,String SyncStatus,String CustSyncId) {
		ContentValues cv = new ContentValues();

		 cv.put("SyncStatus", SyncStatus);
		cv.put("CustSyncId", CustSyncId);
		String where = " StoreID=? AND CustId=? ";
		db.update("customer", cv, where, new String[] { StoreID,CustId});

		return true;
	}

	public Boolean UpdateCustomerValue(String StoreID, String CustSyncId, String CreatedBy) {
		ContentValues cv = new ContentValues();

		cv.put("CreatedBy", CreatedBy);
		// Also sets SyncStatus to "U", so the CreatedBy change is queued for sync again.
		cv.put("SyncStatus", "U");
		String where = " StoreID=? AND CustSyncId=? ";
		db.update("customer", cv, where, new String[] { StoreID,CustSyncId});

		return true;
	}

	public  Boolean UpdateSettSyncStatus(String StoreID, String UserID, String SyncStatus) {
		ContentValues cv = new ContentValues();

		cv.put("SyncStatus", SyncStatus);
		String where = " StoreID=? ";
		// Only StoreID is used to select the rows.
		db.update("settings", cv, where, new String[] { StoreID});

		return true;
	}
	/**
	 * Writes the number-format tokens and the date format together. Any token passed as null is
	 * stored as NULL.
	 */
	public  Boolean UpdateSettToken(String StoreID,String Decimal, String Thous,String Place,String DateFormat) {
		ContentValues cv = new ContentValues();

		cv.put("DecimalToken", Decimal);
		cv.put("ThousandToken", Thous);
		cv.put("PlaceToken", Place);
		cv.put("DateFormat", DateFormat);
		String where = " StoreID=? ";
		db.update("settings", cv, where, new String[] { StoreID});

		return true;
	}
	public  Boolean UpdateSettPassword(String StoreID,String password) {
		ContentValues cv = new ContentValues();

		cv.put("Password", password);
		String where = " StoreID=? ";
		db.update("settings", cv, where, new String[] { StoreID });

		return true;
	}

	public  Boolean UpdateSettDF(String StoreID,String DateFormat) {
		ContentValues cv = new ContentValues();

		cv.put("DateFormat", DateFormat);
		String where = " StoreID=? ";
		db.update("settings", cv, where, new String[] { StoreID });

		return true;
	}
	/**
	 * Sync confirmation for a product. Stores the server id next to the local ProdId for the given
	 * store.
	 */
	public Boolean UpdateProdSyncStatus(String StoreID,String ProdId, String SyncStatus, String ProdSyncId) {
		ContentValues cv = new ContentValues();

		cv.put("SyncStatus", SyncStatus);
		cv.put("ProdSyncId", ProdSyncId);
		String where = " StoreID=? AND ProdId=? ";
		db.update("product", cv, where, new String[] { StoreID,ProdId });

		return true;
	}

	public Boolean UpdateExpSyncStatus(String StoreID,String ExpId, String SyncStatus, String ExpSyncId) {
		ContentValues cv = new ContentValues();

		cv.put("SyncStatus", SyncStatus);
		cv.put("ExpSyncId", ExpSyncId);
		String where = " StoreID=? AND ExpenseId=? ";
		db.update("expensemaster", cv, where, new String[] { StoreID,ExpId });

		return true;
	}

	public Boolean UpdateSQSyncStatus(String StoreID,String QuoteId, String SyncStatus, String SQSyncId) {
		ContentValues cv = new ContentValues();

		cv.put("SyncStatus", SyncStatus);
		cv.put("SQSyncId", SQSyncId);
		String where = " StoreID=? AND QuoteID=? ";
		db.update("salesquotes", cv, where, new String[] { StoreID,QuoteId });

		return true;
	}
	/**
	 * Matched by QuoteProductID alone, with no StoreID condition.
	 */
	public Boolean UpdateQuoteProductsSyncStatus(String QuoteProductID, String SyncStatus, String QPSyncId) {
		ContentValues cv = new ContentValues();

		cv.put("SyncStatus", SyncStatus);
		cv.put("QPSyncId", QPSyncId);
		String where = " QuoteProductID=? ";
		db.update("quoteproducts", cv, where, new String[] { QuoteProductID });

		return true;
	}

	/**
	 * Matched by OrderPaymentID alone. Like the other update methods, it returns true regardless
	 * of how many rows changed.
	 */
	public Boolean UpdateSalesPaymentSyncStatus(String OrderPaymentID, String SyncStatus, String SOPSyncId) {
		ContentValues cv = new ContentValues();

		cv.put("SyncStatus", SyncStatus);
		cv.put("SOPSyncId", SOPSyncId);
		String where = " OrderPaymentID=? ";
		db.update("salesorderpayments", cv, where, new String[] { OrderPaymentID });

		return true;
	}

}

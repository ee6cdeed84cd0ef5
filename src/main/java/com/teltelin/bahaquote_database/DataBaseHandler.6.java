package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Every method uses db directly, so it must be assigned and open before any call. Returned cursors
 * belong to the caller, who must close them.
 */
public class DataBaseHandler {

    public SQLiteDatabase db;

    public Cursor searchIncoices(String like, String SalesOrderStatus, String order, String Paymentmode) {
        // The inner query applies the fixed filters, so the outer OR chain only searches rows that
        // already passed them. Bind order must follow the placeholders: Paymentmode,
        // SalesOrderStatus, order, then the pattern five times.
        String selectQuery = "select * from (select * from salesquotes where IsDeleted='false' AND PaymentMode=?" +
                " AND isArchive='false' AND SalesOrderStatus=? AND OrderNo=?" + ") as a where a.Subject LIKE ?" +
                " OR a.QuoteNo LIKE ? OR a.CusName LIKE ? OR a.CusEmail LIKE ? OR a.CusZipCode LIKE ? " +
                "order by QuoteID desc";
        // "ab" becomes "%ab%". An empty string gives "%%", which matches every non-null value. A
        // null becomes the text "null" through concatenation.
        String pattern = "%" + like + "%";
        System.out.println("selectQuery:" + selectQuery);
        // String.valueOf on a null String returns "null", so a null filter argument is bound as
        // that text, not as SQL NULL.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Paymentmode), String.valueOf(SalesOrderStatus),
                String.valueOf(order), pattern, pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        // When no rows match, the cursor is closed before it is returned. Callers should check the
        // row count before reading.
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor searchWorkflow(String like, String SalesOrderStatus, String satge, String Paymentmode) {
        // Same shape and bind order as searchIncoices, with Stage taking the place of OrderNo.
        String selectQuery = "select * from (select * from salesquotes where IsDeleted='false' AND PaymentMode=?" +
                " AND isArchive='false' AND SalesOrderStatus=? AND Stage=?" + ") as a where a.Subject LIKE ?" +
                " OR a.QuoteNo LIKE ? OR a.CusName LIKE ? OR a.CusEmail LIKE ? OR a.CusZipCode LIKE ? " +
                "order by QuoteID desc";
        String pattern = "%" + like + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Paymentmode), String.valueOf(SalesOrderStatus),
                String.valueOf(satge), pattern, pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public long insertIntoQuoteProductsTable(String QuoteID, String ProductID, String ProductPrice, String Qty,
                                             String ProductName, String ProductCode, String TotalAmnt, String IsDeleted,
                                             String SyncStatus, String SyncType, String QPSyncId, String Tax, String CostPrice, String IsOptional) {
        ContentValues cv = new ContentValues();
        cv.put("QuoteID", QuoteID);
        cv.put("ProductID", ProductID);
        cv.put("ProductPrice", ProductPrice);
        cv.put("Qty", Qty);
        // Discount, Markup, product_image, PDescription and IsConfigurable are stored as empty
        // strings rather than left out, so these rows never take the column defaults.
        cv.put("Discount", "");
        cv.put("CostPrice", CostPrice);
        cv.put("Markup", "");
        cv.put("product_image", "");
        cv.put("ProductName", ProductName);
        cv.put("PDescription", "");
        cv.put("IsConfigurable", "");
        cv.put("ProductCode", ProductCode);
        // The column key is spelled TotatAmnt, and every write to quoteproducts in this class uses
        // that spelling.
        cv.put("TotatAmnt", TotalAmnt);
        cv.put("IsDeleted", IsDeleted);
        cv.put("SyncStatus", SyncStatus);
        cv.put("SyncType", SyncType);
        cv.put("QPSyncId", QPSyncId);
        cv.put("Tax", Tax);
        cv.put("IsOptional", IsOptional);
        // insert returns the new row id, or -1 if the insert fails.
        return db.insert("quoteproducts", null, cv);
    }

    /**
     * Returns true whether or not any row matched, because the count from update is discarded. The
     * same holds for every Boolean update in this class.
     */
    public Boolean UpdateOffQuoteProductList(String Qty, String Tax, String QPSyncId, String IsOPtional, String IsDeleted, String TotalAmnt) {
        ContentValues cv = new ContentValues();
        cv.put("Qty", Qty);
        cv.put("Tax", Tax);
        cv.put("IsOptional", IsOPtional);
        cv.put("TotatAmnt", TotalAmnt);
        cv.put("IsDeleted", IsDeleted);
        String where = " QPSyncId=?";
        db.update("quoteproducts", cv, where, new String[]{QPSyncId});
        return true;
    }

    /**
     * Rows are matched by QuoteProductID, so QPSyncId can be reassigned here. In
     * UpdateOffQuoteProductList, QPSyncId is the key and is left unchanged.
     */
    public Boolean UpdateOffQuoteProductList1(String QuoteProductID, String Qty, String Tax, String QPSyncId, String CostPrice, String IsOPtional, String IsDeleted, String TotalAmnt) {
        ContentValues cv = new ContentValues();
        cv.put("Qty", Qty);
        cv.put("QPSyncId", QPSyncId);
        cv.put("Tax", Tax);
        cv.put("IsOptional", IsOPtional);
        cv.put("IsDeleted", IsDeleted);
        cv.put("TotatAmnt", TotalAmnt);
        String where = " QuoteProductID=?";
        db.update("quoteproducts", cv, where, new String[]{QuoteProductID});
        return true;
    }

    // Getting All Quote Products with Optional
    public Cursor getQuoteProductswithOptional(String QuoteId) {
        String selectQuery = "select * from quoteproducts where QuoteID=? AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    // Getting All Quote Products without Optional
    public Cursor getQuoteProductsValue(String QuoteId) {
        // IsOptional is compared as the text '0', so rows storing it as any other text are left
        // out.
        String selectQuery = "select * from quoteproducts where QuoteID=? AND IsDeleted='false' AND IsOptional='0'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    // Getting all expenses of a quote
    public Cursor getExpenseMasterValue(String QuoteId) {
        String selectQuery = "select * from expensemaster where QuoteID=? AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * This is a hard delete of every product row of the quote, whatever its IsDeleted flag. It
     * returns the number of rows removed, which is 0 when the quote has none.
     */
    public int deleteQuoteproductsValue(String QuoteId) {
        String where = "QuoteID=?";
        System.out.println("QuoteId :" + QuoteId);
        int numberOFEntriesDeleted = db.delete("quoteproducts", where,
                new String[]{QuoteId});
        System.out.println("numberOFEntriesDeleted :" + numberOFEntriesDeleted);
        return numberOFEntriesDeleted;
    }

    public Boolean UpdateSalesQuotesValue(String Quoteid, String stsubtotal, String salestax, String grandtotal,
                                          String discountmain, String shiptotal, String discription, String ModifiedBy, String ModifiedDate,
                                          String SyncStatus, String Currency, String CreateDate, String CustomerID, String CusName,
                                          String CusEmail, String CusZipCode) {
        ContentValues cv = new ContentValues();
        cv.put("Description", discription);
        cv.put("SubTotal", stsubtotal);
        cv.put("GrandTotal", grandtotal);
        cv.put("Discount", discountmain);
        cv.put("SalesTax", salestax);
        cv.put("ShippingTotal", shiptotal);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("SyncStatus", SyncStatus);
        cv.put("Currency", Currency);
        cv.put("CreateDate", CreateDate);
        cv.put("CustomerID", CustomerID);
        cv.put("CusName", CusName);
        cv.put("CusEmail", CusEmail);
        cv.put("CusZipCode", CusZipCode);
        String where = " QuoteID=? ";
        db.update("salesquotes", cv, where, new String[]{Quoteid});
        return true;
    }

    /**
     * The CreateDate argument is written to SalesOrderDate, not to CreateDate. OrderNo is also set
     * here from order.
     */
    public Boolean UpdateSalesQuotesInvoice(String Quoteid, String stsubtotal, String salestax, String grandtotal,
                                            String discountmain, String shiptotal, String discription, String order, String ModifiedBy,
                                            String ModifiedDate, String SyncStatus, String StartDate, String EndDate, String Frequency,
                                            String Currency, String DueDate, String Gateway, String CustomerID, String CusName,
                                            String CusEmail, String CusZipCode, String CreateDate, String Ponumber) {
        ContentValues cv = new ContentValues();
        cv.put("Description", discription);
        cv.put("SubTotal", stsubtotal);
        cv.put("GrandTotal", grandtotal);
        cv.put("Discount", discountmain);
        cv.put("SalesTax", salestax);
        cv.put("ShippingTotal", shiptotal);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("StartDate", StartDate);
        cv.put("EndDate", EndDate);
        cv.put("Frequency", Frequency);
        cv.put("OrderNo", order);
        cv.put("SyncStatus", SyncStatus);
        cv.put("Currency", Currency);
        cv.put("DueDate", DueDate);
        cv.put("Gateway", Gateway);
        cv.put("CustomerID", CustomerID);
        cv.put("CusName", CusName);
        cv.put("CusEmail", CusEmail);
        cv.put("CusZipCode", CusZipCode);
        cv.put("SalesOrderDate", CreateDate);
        cv.put("PONumber", Ponumber);
        String where = " QuoteID=? ";
        db.update("salesquotes", cv, where,
                new String[]{Quoteid});
        return true;
    }

    public long insertintoSOPaymentsTable(String QuoteID, String PaymentAmount,
                                          String PaymentMethod, String PaymentDate, String Notes, String CreatedBy,
                                          String StoreID, String CreatedDate, String ModifiedBy, String ModifiedDate,
                                          String IsDeleted, String SyncStatus, String SyncType, String SOPSyncId) {
        ContentValues cv = new ContentValues();
        cv.put("QuoteID", QuoteID);
        cv.put("PaymentAmount", PaymentAmount);
        cv.put("PaymentMethod", PaymentMethod);
        cv.put("PaymentDate", PaymentDate);
        cv.put("Notes", Notes);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("StoreID", StoreID);
        cv.put("IsDeleted", IsDeleted);
        // TransactionID always starts as an empty string, and neither payment update writes it.
        cv.put("TransactionID", "");
        cv.put("SyncStatus", SyncStatus);
        cv.put("SyncType", SyncType);
        cv.put("SOPSyncId", SOPSyncId);

        return db.insert("salesorderpayments", null, cv);
    }

    /**
     * Rows are matched by SOPSyncId, which is not in the values, so the key is left unchanged.
     * UpdateSOPaymentsList1 matches on OrderPaymentID instead and also rewrites SOPSyncId.
     */
    public Boolean UpdateSOPaymentsList(String QuoteID, String PaymentAmount, String PaymentMethod, String PaymentDate, String Notes, String CreatedBy, String StoreID, String CreatedDate, String ModifiedBy, String ModifiedDate, String IsDeleted, String SyncStatus, String SyncType, String SOPSyncId) {
        ContentValues cv = new ContentValues();
        cv.put("QuoteID", QuoteID);
        cv.put("PaymentAmount", PaymentAmount);
        cv.put("PaymentMethod", PaymentMethod);
        cv.put("PaymentDate", PaymentDate);
        cv.put("Notes", Notes);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("StoreID", StoreID);
        cv.put("IsDeleted", IsDeleted);
        cv.put("SyncStatus", SyncStatus);
        cv.put("SyncType", SyncType);

        String where = "SOPSyncId=?";
        db.update("salesorderpayments", cv, where,
                new String[]{SOPSyncId});
        return true;
    }

    public Boolean UpdateSOPaymentsList1(String SopID, String QuoteID, String PaymentAmount, String PaymentMethod, String PaymentDate, String Notes, String CreatedBy, String StoreID, String CreatedDate, String ModifiedBy, String ModifiedDate, String IsDeleted, String SyncStatus, String SyncType, String SOPSyncId) {
        ContentValues cv = new ContentValues();
        cv.put("QuoteID", QuoteID);
        cv.put("PaymentAmount", PaymentAmount);
        cv.put("PaymentMethod", PaymentMethod);
        cv.put("PaymentDate", PaymentDate);
        cv.put("Notes", Notes);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("StoreID", StoreID);
        cv.put("IsDeleted", IsDeleted);
        cv.put("SyncStatus", SyncStatus);
        cv.put("SyncType", SyncType);
        cv.put("SOPSyncId", SOPSyncId);
        String where = "OrderPaymentID=?";
        db.update("salesorderpayments", cv, where,
                new String[]{SopID});
        return true;
    }

    public Cursor getSOPaymentsValue1(String QuoteId) {
        String selectQuery = "select * from salesorderpayments where QuoteID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteId)});
        System.out.println("Cursor123:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Boolean updateSaleQuotesValue(String order, String QuoteId) {
        ContentValues cv = new ContentValues();
        cv.put("OrderNo", order);
        String where = "QuoteID=?";
        db.update("salesquotes", cv, where,
                new String[]{QuoteId});
        return true;
    }

    public Cursor getCustomerPaymentList() {
        // Per quote, bal is GrandTotal minus the sum of its payments, with no payments counting as
        // 0: a GrandTotal of 500 with payments of 200 and 100 gives 200, and with no payment rows
        // the left join gives a null sum, so bal is 500. HAVING bal>0 drops fully paid or overpaid
        // quotes. The outer query then gives each customer the sum and count of those balances.
        String selectQuery = "select custId, companyname,sum(bal) outstandingbal ,count(bal) noofinvoice from customer c inner join (SELECT  s.Quoteid,s.customerID, (s.GrandTotal-(case when  sum(paymentamount) is null then 0 else sum(paymentamount) end)) as bal   FROM salesquotes s left join salesorderpayments p  on s.quoteid=p.quoteid where salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0' group by s.quoteid having bal>0) pend on c.custid=pend.customerID group by pend.customerID";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    public Cursor getPaymentDoneList() {
        // CompanyName comes from a correlated subquery, so a quote whose customerid has no
        // customer row still counts, with CompanyName NULL. Only quotes with at least one payment
        // appear, because this is an inner join.
        String selectQuery = "select s.customerid,(select companyname from customer where custid=s.customerid) as CompanyName,count(sp.quoteid) as noofpayment,sum(sp.paymentamount) as paid from salesquotes s join salesorderpayments sp on s.quoteid=sp.quoteid group by s.customerid";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor searchCustomerPayments(String like) {
        // Same balance rule as getCustomerPaymentList. The one pattern is bound to all four
        // placeholders, but only companyname uses LIKE; the other three are compared with =.
        String selectQuery = "select custId, companyname,sum(bal) outstandingbal ,count(bal) noofinvoice from customer c inner join " +
                "(SELECT  s.Quoteid,s.customerID, (s.GrandTotal-(case when  sum(paymentamount) is null then 0 else sum(paymentamount) end)) as bal   " +
                "FROM salesquotes s left join salesorderpayments p  on s.quoteid=p.quoteid where salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0' group by s.quoteid having bal>0) pend on c.custid=pend.customerID " +
                "where companyname like ? or CEmail=? or CPhoneNo =? or BillingZipCode=? group by pend.customerID";
        String pattern = "%" + like + "%";

        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor searchDonePayments(String like) {
        // Grouping by the customer columns keeps one row per customer. A customer with no payments
        // never appears, because every join here is inner.
        String selectQuery = "select s.customerid, c.companyname, c.CEmail, c.CPhoneNo, c.BillingZipCode, count(sp.quoteid) as noofpayment," +
                "sum(sp.paymentamount) as paid from salesquotes s join salesorderpayments sp on s.quoteid=sp.quoteid join customer c on " +
                "s.customerid = c.custid where companyname like ? or CEmail=? or CPhoneNo =? or BillingZipCode=? " +
                "group by s.customerid, c.companyname, c.CEmail, c.CPhoneNo, c.BillingZipCode";
        String pattern = "%" + like + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSalesQuotesPayment(String CustomerID) {
        // Only open invoices are returned: SalesOrderStatus 'I', PaymentMode '0', and not deleted
        // or archived.
        String selectQuery = "select * from salesquotes where IsDeleted= 'false' AND isArchive='false' AND PaymentMode='0' AND SalesOrderStatus='I' AND CustomerID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustomerID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSalesQuotesPaymentValue(String CustomerID) {
        // Payments are listed by OrderPaymentID in descending order. Every payment of the
        // customer's quotes is included, with no status or deletion filter on either table.
        String selectQuery = "select customerID, p.QuoteID, p.PaymentAmount, p.PaymentDate, p.PaymentMethod, p.Notes, " +
                "s.Currency, s.SyncType, s.QuoteNo, s.GrandTotal, s.CusName from salesorderpayments p inner join " +
                "salesquotes  s on p.QuoteID=s.QuoteID where customerID=? order by OrderPaymentID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustomerID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getAllDonePayments(String CustomerID) {
        String selectQuery = "select p.QuoteID, p.PaymentAmount, p.PaymentDate, p.PaymentMethod, p.Notes, s.Currency, " +
                "s.GrandTotal from salesorderpayments p inner join salesquotes  s on p.QuoteID=s.QuoteID where customerID=?" +
                " order by OrderPaymentID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustomerID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor searchPayments(String like, String CustomerID) {
        // The parentheses keep customerID=? applied to every alternative in the LIKE group.
        String selectQuery = "select customerID, p.QuoteID, p.PaymentAmount, p.PaymentDate, p.PaymentMethod, p.Notes, " +
                "s.Currency, s.SyncType, s.QuoteNo, s.GrandTotal, s.CusName from salesorderpayments p inner join " +
                "salesquotes  s on p.QuoteID=s.QuoteID where customerID=? AND (QuoteNo LIKE ? OR CusName LIKE ?" +
                " OR CusZipCode LIKE ?) order by OrderPaymentID desc";
        String pattern = "%" + like + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustomerID), pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Sets Stage to PR, overwrites CreateDate with the given value and sets SyncStatus to U. The
     * other two stage changes follow the same pattern with CP and PE.
     */
    public Boolean ConvertPendingtoProcess(String QuoteId, String CreateDate) {
        ContentValues cv = new ContentValues();
        cv.put("Stage", "PR");
        cv.put("CreateDate", CreateDate);
        cv.put("SyncStatus", "U");
        String where = " QuoteID=? ";

        db.update("salesquotes", cv, where, new String[]{QuoteId});
        return true;
    }

    public Boolean ConvertProcesstoComplete(String QuoteId, String CreateDate) {
        ContentValues cv = new ContentValues();
        cv.put("Stage", "CP");
        cv.put("CreateDate", CreateDate);
        cv.put("SyncStatus", "U");
        String where = " QuoteID=? ";

        db.update("salesquotes", cv, where, new String[]{QuoteId});
        return true;
    }

    public Boolean ConvertProcesstoPending(String QuoteId, String CreateDate) {
        ContentValues cv = new ContentValues();
        cv.put("Stage", "PE");
        cv.put("CreateDate", CreateDate);
        cv.put("SyncStatus", "U");
        String where = " QuoteID=? ";

        db.update("salesquotes", cv, where, new String[]{QuoteId});
        return true;
    }

    //GET THE TOTAL AMMOUNT OF INOVICE
    public Cursor getTotalAmmount() {
        //total amount
        String totalAmmount = "select sum(Grandtotal) " +
                " from salesquotes where salesOrderstatus='I' AND Isdeleted='false' AND PaymentMode!=1";
        // An aggregate with no GROUP BY always returns exactly one row, so the empty check never
        // closes this cursor. When no quote matches, that row's value is NULL.
        Cursor cursor = db.rawQuery(totalAmmount, null);
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    //GET THE TOTAL EXPENSE AMMOUNT
    public Cursor getTotalExpenseAmmount() {
        // Only Type 'E' rows are summed, with no IsDeleted filter. With no matching rows, the
        // single result row holds NULL.
        String totalAmmount = "SELECT sum(Amount) FROM expensemaster where Type='E'";
        Cursor cursor = db.rawQuery(totalAmmount, null);
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    //GET THE UNBILLED EXPENSE AMMOUNT
    public Cursor getUnbillExpense() {
        // Only rows whose status is 0 count as unbilled. Paid expenses use status=1 in
        // getPaidExpenseAmmount.
        String totalAmmount = "SELECT sum(Amount) FROM expensemaster where Type='E' and status in (0)";
        Cursor cursor = db.rawQuery(totalAmmount, null);
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    //GET THE PAID EXPENSE AMMOUNT
    public Cursor getPaidExpenseAmmount() {
        String totalAmmount = "SELECT sum(Amount) FROM expensemaster where Type='E' and status=1";
        Cursor cursor = db.rawQuery(totalAmmount, null);
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

//    GET THE TOTAL SALETAX
    public Cursor getSalesTax() {
        //tax amount
        String totalAmmount = "select sum(salesTax*grandTotal/100) from salesquotes where salesOrderStatus='I' and Isdeleted='false' AND PaymentMode!=1";
        // salesTax is used as a percentage of grandTotal: salesTax 8 on a grandTotal of 250 adds
        // 20 to the sum.
        Cursor cursor = db.rawQuery(totalAmmount, null);
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
}

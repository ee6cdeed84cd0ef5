package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Every method uses db directly, so it must be assigned an open database before any call. Nothing
 * here opens or closes it. Read methods hand the cursor to the caller.
 */
public class DataBaseHandler {
    public SQLiteDatabase db;

    public Cursor getExpenseList(String Status) {
        // Highest ExpenseID first. Status is the only caller-chosen filter.
        String selectQuery = "select * from expensemaster where Type='E' AND IsDeleted='false' AND IsActive='1' AND Status=?"+" order by ExpenseID desc";
        // Logs the SQL with its ? placeholders, so bound values such as search text are not
        // printed.
        System.out.println("selectQuery:" + selectQuery);
        // String.valueOf turns a null argument into the text "null", so a null status matches only
        // rows whose Status is literally "null", not SQL NULL.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Status)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getExpenseAllList() {
        String selectQuery = "select * from expensemaster where Type='E' AND IsActive='1' AND IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getExpenseValue(String ExpenseID) {
        // Unlike the expense lists, this lookup does not check Type or IsActive, only IsDeleted.
        String selectQuery = "select * from expensemaster where ExpenseID=? AND " +
                "IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ExpenseID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Flags and amounts are all stored as text, and the list queries compare them as text
     * ('false', '1', '0', 'I'). isArchive and IsDeleted must be passed exactly as "false" for the
     * new row to show up in those lists. IsActive is always "1" and IsCompleted always "0".
     * Returns the new row id, or -1 if the insert fails.
     */
    public long insertIntoSalesQuotesTable(String Quoteno, String subject, String stage, String cusid, String termstr,
                                           String stsubtotal, String salestax, String grandtotal, String discountmain,
                                           String shiptotal, String discription, String StoreId, String CustExpense,
                                           String SalesOrderDate, String CreatedBy, String CreatedDate,
                                           String SalesOrderStatus, String CusName, String CusEmail,
                                           String CusZipCode, String Order, String SyncStatus, String SyncType,
                                           String SyncId, String Currency, String StartDate, String Frequency,
                                           String EndDate, String PaymentMode, String DueDate, String Gateway,
                                           String isArchive, String Ponumber, String IsDeleted,
                                           String ModifiedBy, String ModifiedDate) {
        ContentValues cv = new ContentValues();
        cv.put("QuoteNo", Quoteno);
        cv.put("Subject", subject);
        cv.put("Stage", stage);
        cv.put("CustomerID", cusid);
        cv.put("LocationID", "0");
        cv.put("TermID", termstr);
        cv.put("Description", discription);
        cv.put("NotificationEmails", "");
        cv.put("AttechedFilePath", "");
        cv.put("SubMRCTotal", "0.00");
        cv.put("SubNRCTotal", "0.00");
        cv.put("SubTotal", stsubtotal);
        cv.put("GrandTotal", grandtotal);
        cv.put("Discount", discountmain);
        cv.put("SalesTax", salestax);
        cv.put("ShippingTotal", shiptotal);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreateDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsActive", "1");
        cv.put("IsDeleted", IsDeleted);
        cv.put("SalesOrderStatus", SalesOrderStatus);
        cv.put("IsCompleted", "0");
        cv.put("MailedDate", "");
        cv.put("StoreID", StoreId);
        cv.put("PaymentTerms", "");
        cv.put("ShippingAddressRequired", "");
        cv.put("PaymentMode", PaymentMode);
        cv.put("StartDate", StartDate);
        cv.put("EndDate", EndDate);
        cv.put("Frequency", Frequency);
        cv.put("CustomerExpenses", CustExpense);
        cv.put("SalesOrderDate", SalesOrderDate);
        cv.put("Deposit", "");
        cv.put("PONumber", Ponumber);
        cv.put("RIDate", "");
        cv.put("ShippingName", "");
        cv.put("CusName", CusName);
        cv.put("CusEmail", CusEmail);
        cv.put("CusZipCode", CusZipCode);
        cv.put("OrderNo", Order);
        cv.put("isArchive", isArchive);
        cv.put("SyncStatus", SyncStatus);
        cv.put("SyncType", SyncType);
        cv.put("SQSyncId", SyncId);
        cv.put("Currency", Currency);
        cv.put("DueDate", DueDate);
        cv.put("Gateway", Gateway);
        return db.insert("salesquotes", null, cv);
    }
    public long insertIntoSalesQuotesImgTable(String Images, String QuotesID) {
        ContentValues cv = new ContentValues();
        cv.put("Images", Images);
        cv.put("QuoteID", QuotesID);
        return db.insert("salesquotesimg", null, cv);
    }
    public Boolean UpdateOffSalesQuotesList(String Subject, String Description, String SubTotal, String GrandTotal, String Discount, String SalesTax, String ShippingTotal
            , String ModifiedByNew, String ModifyDate, String IsDeleted, String SalesOrderStatus, String MailedDate,
                                            String SalesOrderDate, String OrderNo, String isArchive, String SyncStatus,
                                            String SyncType, String Currency, String SyncId,String PaymentMode,
                                            String StartDate, String EndDate, String Frequency, String DueDate,
                                            String Gateway,String Ponumber,String Stage ) {
        ContentValues cv = new ContentValues();
        cv.put("Subject", Subject);
        cv.put("Stage", Stage);
        cv.put("Description", Description);
        cv.put("SubTotal", SubTotal);
        cv.put("GrandTotal", GrandTotal);
        cv.put("Discount", Discount);
        cv.put("SalesTax", SalesTax);
        cv.put("ShippingTotal", ShippingTotal);
        cv.put("ModifiedBy", ModifiedByNew);
        cv.put("ModifiedDate", ModifyDate);
        cv.put("IsDeleted", IsDeleted);
        cv.put("SalesOrderStatus", SalesOrderStatus);
        cv.put("MailedDate",MailedDate);
        cv.put("PaymentMode",PaymentMode);
        cv.put("StartDate",StartDate);
        cv.put("EndDate",EndDate);
        cv.put("Frequency",Frequency);
        cv.put("SalesOrderDate",SalesOrderDate);
        cv.put("PONumber",Ponumber);
        cv.put("OrderNo",OrderNo);
        cv.put("isArchive",isArchive);
        cv.put("SyncStatus",SyncStatus);
        cv.put("SyncType",SyncType);
        cv.put("Currency",Currency);
        cv.put("DueDate",DueDate);
        cv.put("Gateway",Gateway);
        // Rows are matched by SQSyncId, and every row sharing that id is rewritten. SQSyncId
        // itself is not changed. QuoteNo, CustomerID, StoreID and the creation fields are left
        // untouched.
        String orderclause = " SQSyncId=? ";
        db.update("salesquotes", cv, orderclause, new String[]{SyncId});
        return true;
    }

    public Boolean UpdateOffSalesQuotesList1(String QuoteID,String Subject, String Description, String SubTotal,
                                             String GrandTotal, String Discount, String SalesTax,
                                             String ShippingTotal, String ModifiedByNew, String ModifyDate,
                                             String IsDeleted, String SalesOrderStatus, String MailedDate,
                                             String SalesOrderDate, String OrderNo, String isArchive,
                                             String SyncStatus, String SyncType, String Currency, String SyncId,
                                             String PaymentMode,String StartDate, String EndDate,
                                             String Frequency, String DueDate, String Gateway,String Ponumber,
                                             String Stage ) {
        ContentValues cv = new ContentValues();
        cv.put("Subject", Subject);
        cv.put("Stage", Stage);
        cv.put("Description", Description);
        cv.put("SubTotal", SubTotal);
        cv.put("GrandTotal", GrandTotal);
        cv.put("Discount", Discount);
        cv.put("SalesTax", SalesTax);
        cv.put("ShippingTotal", ShippingTotal);
        cv.put("ModifiedBy", ModifiedByNew);
        cv.put("ModifiedDate", ModifyDate);
        cv.put("IsDeleted", IsDeleted);
        cv.put("SalesOrderStatus", SalesOrderStatus);
        cv.put("MailedDate",MailedDate);
        cv.put("PaymentMode",PaymentMode);
        cv.put("StartDate",StartDate);
        cv.put("EndDate",EndDate);
        cv.put("Frequency",Frequency);
        cv.put("SalesOrderDate",SalesOrderDate);
        cv.put("PONumber",Ponumber);
        cv.put("OrderNo",OrderNo);
        cv.put("isArchive",isArchive);
        cv.put("SyncStatus",SyncStatus);
        cv.put("SyncType",SyncType);
        cv.put("SQSyncId",SyncId);
        cv.put("Currency",Currency);
        cv.put("DueDate",DueDate);
        cv.put("Gateway",Gateway);
        // Matches on QuoteID and, unlike the SQSyncId variant, also overwrites SQSyncId. The row
        // count from update is ignored, so true is returned even when no row matched.
        String orderclause = " QuoteID=? ";
        db.update("salesquotes", cv, orderclause, new String[]{QuoteID});
        return true;
    }



    public Boolean deleteSalesQuotesList( String QuoteId) {
        ContentValues cv = new ContentValues();
        // Soft delete: the row stays in the table. Queries filtering IsDeleted='false' stop
        // returning it, but getSalesQuotesValue and getAllPaymentsValue still can. SyncStatus
        // becomes 'U', as in the other edit methods.
        cv.put("IsDeleted",  "true");
        cv.put("SyncStatus", "U");
        String orderclause = "QuoteID=?";
        db.update("salesquotes", cv, orderclause, new String[]{QuoteId});
        return true;
    }

    public Boolean archiveSalesQuotesList(String QuoteId) {
        ContentValues cv = new ContentValues();
        // Archived rows leave every query that requires isArchive='false'. The invoice and
        // workflow lists still return them when the caller passes "true".
        cv.put("isArchive", "true");
        cv.put("SyncStatus", "U");
        String orderclause = "QuoteID=?";
        db.update("salesquotes", cv, orderclause, new String[]{QuoteId});
        return true;
    }

    public Cursor getSalesQuotesValue() {
        // The highest QuoteID overall, including deleted, archived and recurring rows.
        String selectQuery = "select * from salesquotes order by QuoteID desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getSalesQuotesNumber() {
        // Same as above, restricted to rows with SyncType 'O'.
        String selectQuery = "select * from salesquotes where SyncType='O' order by QuoteID desc limit 1";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSalesQuotesId(String CustId) {
        // Unlike getIncoiceNonPaymentList, this returns the customer's invoices whether or not
        // they are already paid.
        String selectQuery = "select * from salesquotes where IsDeleted= 'false'" +
                " AND isArchive='false' AND PaymentMode='0'"+
                " AND SalesOrderStatus='I' AND " +
                "CustomerID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getSalesQuotesImgValue(String QuotesID) {
        String selectQuery = "select * from salesquotesimg where QuoteID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuotesID)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }



    public Cursor getSalesQuotesListValue(String QuotesId, String PartnerId, String OrderNo) {
        String selectQuery = "select * from salesquotes where QuoteID=?" +
                " AND StoreID=? AND OrderNo=?"+" AND PaymentMode='0'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuotesId),
                String.valueOf(PartnerId), String.valueOf(OrderNo)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }



    public Cursor getWorkFlowListValue(String QuotesId, String PartnerId, String OrderNo) {
        // The third argument is compared with Stage, not OrderNo.
        String selectQuery = "select * from salesquotes where QuoteID=?" +
                " AND StoreID=? AND Stage=?"+" AND PaymentMode='0'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuotesId),
                String.valueOf(PartnerId), String.valueOf(OrderNo)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getRecurringListValue(String QuotesId, String PartnerId, String OrderNo) {
        // Only two values are bound. PaymentMode '1' selects the recurring rows, where the other
        // lookups use '0'.
        String selectQuery = "select * from salesquotes where QuoteID=?" +
                " AND StoreID=?"+" AND PaymentMode='1'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuotesId),
                String.valueOf(PartnerId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }



    public Boolean ConvertEstimateToInvoice(String QuoteId, String sales_order_date) {
        ContentValues cv = new ContentValues();
        String orderclause;
        // After this the row has SalesOrderStatus 'I', so the invoice queries pick it up. Its
        // OrderNo is 'UP', so getPaymentsAllValue, which wants 'PP' or 'PA', skips it until
        // OrderNo changes.
        cv.put("Stage", "PR");
        cv.put("SalesOrderDate", sales_order_date);
        cv.put("SalesOrderStatus","I");
        cv.put("OrderNo","UP");
        cv.put("SyncStatus","U");
        orderclause = " QuoteID=? ";
        db.update("salesquotes", cv, orderclause, new String[]{QuoteId});
        return true;
    }

    public Boolean UpdateSalesMailDate(String QuoteId, String MailedDate) {
        ContentValues cv = new ContentValues();
        String orderclause;
        cv.put("MailedDate", MailedDate);
        orderclause = " QuoteID=? ";
        db.update("salesquotes", cv, orderclause, new String[]{QuoteId});
        return true;
    }



    public Cursor getInvoiceAllValue(String SalesOrderStatus, String OrderNo, String isArchive) {
        String selectQuery = "select * from salesquotes where IsDeleted= 'false'" +
                " AND isArchive=? AND SalesOrderStatus=? AND" +
                " OrderNo=?"+" AND PaymentMode='0' order by QuoteID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(isArchive),
                String.valueOf(SalesOrderStatus), String.valueOf(OrderNo)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getWorkflowAllValue(String SalesOrderStatus, String stage, String isArchive) {
        String selectQuery = "select * from salesquotes where IsDeleted= 'false'" +
                " AND isArchive=? AND SalesOrderStatus=? AND" +
                " Stage=?"+" AND PaymentMode='0' order by QuoteID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(isArchive),
                String.valueOf(SalesOrderStatus), String.valueOf(stage)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getIncoiceNonPaymentList(String CustId) {
        // bal is GrandTotal minus the sum of that quote's payments. The left join makes the sum
        // NULL when there are no payments, so the case expression turns it into 0. A GrandTotal of
        // 100 with payments of 30 and 20 gives bal 50 and the row is kept. Payments totalling 100
        // or more give bal 0 or less, and HAVING drops the row.
        String selectQuery = "SELECT  s.Quoteid, s.Synctype, s.quoteno, s.Currency, s.GrandTotal, " +
                "s.CreateDate, s.DueDate, s.Subject,s.customerID,s.CusName,s.OrderNo, " +
                "(s.GrandTotal-(case when  sum(paymentamount) is null then 0 else  " +
                "sum(paymentamount) end)) as bal   FROM salesquotes s left join salesorderpayments p  " +
                "on s.quoteid=p.quoteid where salesOrderstatus='I' AND s.IsDeleted='false' " +
                "AND s.isArchive='false'" +
                " AND s.PaymentMode='0'" +
                " AND CustomerID=? group by s.quoteid having bal>0";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor searchNonPaymentIncoices(String sea, String CustId) {
        String pattern = "%" + sea + "%";
        // The LIKE filters sit outside the grouped subquery, so the OR terms can only widen
        // matches within this customer's unpaid invoices, never past them. The pattern is %term%,
        // so % or _ typed in sea also act as wildcards.
        String selectQuery = "select * from " +
                "(SELECT  s.CusEmail, s.CusZipCode, s.QuoteID, s.SyncType, s.QuoteNo, s.Currency, s.GrandTotal, " +
                "s.CreateDate, s.DueDate, s.Subject,s.customerID,s.CusName,s.OrderNo, " +
                "(s.GrandTotal-(case when  sum(paymentamount) is null then 0 else  " +
                "sum(paymentamount) end)) as bal   " +
                "FROM salesquotes s left join salesorderpayments p  " +
                "on s.quoteid=p.quoteid " +
                "where salesOrderstatus='I' AND s.IsDeleted='false' " +
                "AND s.isArchive='false'" +
                " AND s.PaymentMode='0'" +
                " AND CustomerID=? " +
                "group by s.quoteid having bal>0) e " +
                "where e.Subject LIKE ? OR e.QuoteNo LIKE ? OR e.CusName LIKE ? " +
                "OR e.CusEmail LIKE ? OR e.CusZipCode LIKE ?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CustId),
                pattern, pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getEstimateAllValue(String SalesOrderStatus, String PaymentMode) {
        String selectQuery = "select * from salesquotes where IsDeleted= 'false'" +
                " AND isArchive='false' AND SalesOrderStatus=? AND" +
                " PaymentMode=? order by QuoteID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SalesOrderStatus),
                String.valueOf(PaymentMode)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getIncoiceAllList(String isArchive) {
        String selectQuery = "select * from salesquotes where IsDeleted='false' AND " +
                "SalesOrderStatus='I' AND isArchive=? AND PaymentMode='0'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(isArchive)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getWorkflowList(String isArchive,String stage) {
        String selectQuery = "select * from salesquotes where IsDeleted='false' AND " +
                "SalesOrderStatus='I' AND isArchive=? AND PaymentMode='0'"+
                " AND Stage=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(isArchive),
                String.valueOf(stage)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getIncoiceAllOverduePayment(){

        // Overdue means no payment row at all (p.quoteid is null). Without a due date, the invoice
        // is overdue more than 30 days after SalesOrderDate. With a due date, it is overdue more
        // than 1 day after DueDate. UNION also removes rows returned by both branches. A partly
        // paid invoice never appears here.
        String selectQuery = "select s.* " +
                " from salesquotes s left join salesorderpayments p" +
                " on s.quoteid=p.quoteid" +
                " where p.quoteid is null and julianday('now') - julianday((substr(salesOrderDate,7)||'-'||substr(salesOrderDate,1,2)||'-'||substr(salesOrderDate,4,2))) >30" +
                " and duedate =''"+" and salesOrderstatus='I' and s.IsDeleted='false'"+

                "" +
                " union" +
                "" +
                " select s.* " +
                " from salesquotes s left join salesorderpayments p" +
                " on s.quoteid=p.quoteid" +
                " where p.quoteid is null and julianday('now') - julianday((substr(duedate ,7)||'-'||substr(duedate ,1,2)||'-'||substr(duedate ,4,2))) >1" +
                " and duedate !=''"+"and salesOrderstatus='I' and s.IsDeleted='false'";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getPaymentsAllValue() {
        // Only invoices whose OrderNo is 'PP' or 'PA'.
        String selectQuery = "select * from salesquotes where IsDeleted='false' AND SalesOrderStatus='I' AND PaymentMode='0' " +
                "AND isArchive='false' AND (OrderNo='PP' or OrderNo= 'PA') order by QuoteID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getAllPaymentsValue(String QuoteId) {
        // No IsDeleted, isArchive or PaymentMode filter, so soft-deleted and archived invoices are
        // found too.
        String selectQuery = "select * from salesquotes " +
                "where SalesOrderStatus='I' AND " +
                "QuoteID=?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteId)});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor searchSalesQuotesList(String ColName, String sea, String SalesOrderStatus) {
        String selectQuery = "select * from salesquotes " +
                "where IsDeleted='false' " +
                " AND isArchive='false' AND PaymentMode='0' AND SalesOrderStatus=? AND " + ColName + " LIKE ?";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(SalesOrderStatus),
                "%" + sea + "%"});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor searchEstimates(String sea, String SalesOrderStatus,String Paymentmode) {
        String pattern = "%" + sea + "%";
        // The subquery holds the AND filters. Without it, the OR chain would bind looser than the
        // ANDs and deleted or archived rows matching only on a later column would leak in. The
        // first bound value is PaymentMode, not status, following the placeholder order.
        String selectQuery = "select * from (select * from salesquotes where IsDeleted='false' AND PaymentMode=? " +
                "AND isArchive='false' AND SalesOrderStatus=?) as a where a.Subject LIKE ? OR a.QuoteNo LIKE ? OR a.CusName LIKE ? " +
                "OR a.CusEmail LIKE ? OR a.CusZipCode LIKE ? order by QuoteID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Paymentmode),
                String.valueOf(SalesOrderStatus), pattern, pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
}

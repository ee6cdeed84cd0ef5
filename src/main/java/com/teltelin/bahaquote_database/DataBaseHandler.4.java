package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

// This excerpt of the class holds methods that insert, update, delete and query rows in the
// settings, currency, stage, terms, user, customer, product, expense and quote tables.
public class DataBaseHandler {
    /**
     * Every method uses this handle directly, so it must be open before any of them is called.
     */
    public SQLiteDatabase db;

    /**
     * Rewrites every settings column except StoreID for the matching store. Null arguments are
     * stored as NULL. Unlike the narrower updates below, SyncStatus comes from the caller. Returns
     * true whether or not any row matched.
     */
    public Boolean UpdateSettings(String StoreId, String StoreName, String Phone, String WebURL, String Street, String City,
                                  String State, String Country, String Zipcode, String TaxName, String TaxAmount, String CurName, String Password,
                                  String PaymentGateway, String TndD, String InvoiceTemplete, String SyncStatus, String Decimal, String Thoushand, String places
            , String DateFormat){
        ContentValues cv =new ContentValues();
        cv.put("StoreName", StoreName);
        cv.put("Phone", Phone);
        cv.put("WebURL", WebURL);
        cv.put("Street", Street);
        cv.put("City", City);
        cv.put("State", State);
        cv.put("Country", Country);
        cv.put("Zipcode", Zipcode);
        cv.put("TaxName", TaxName);
        cv.put("TaxAmount", TaxAmount);
        cv.put("CurName", CurName);
        cv.put("Password", Password);
        cv.put("PaymentGateway", PaymentGateway);
        cv.put("TndD", TndD);
        cv.put("InvoiceTemplete", InvoiceTemplete);
        cv.put("SyncStatus", SyncStatus);
        // The parameter names differ from the columns: Decimal goes to DecimalToken, Thoushand to
        // ThousandToken and places to PlaceToken.
        cv.put("DecimalToken", Decimal);
        cv.put("ThousandToken", Thoushand);
        cv.put("PlaceToken", places);
        cv.put("DateFormat", DateFormat);

        String where = " StoreID=? ";
        db.update("settings", cv, where, new String[]{StoreId});
        return true;
    }
    public Boolean UpdatePaymentSettings(String StoreId, String PaymentGateway){
        ContentValues cv =new ContentValues();
        cv.put("PaymentGateway", PaymentGateway);
        // The SyncStatus marker is written in the same update as the gateway, so the two columns
        // cannot get out of step.
        cv.put("SyncStatus", "U");
        String where = " StoreID=? ";
        db.update("settings", cv, where, new String[]{StoreId});
        return true;
    }
    public Boolean UpdateTax(String StoreId, String TaxName, String TaxAmount){
        ContentValues cv =new ContentValues();
        cv.put("TaxName", TaxName);
        cv.put("TaxAmount", TaxAmount);
        // Tax name, amount and the 'U' marker are written in one update, so they change together.
        cv.put("SyncStatus", "U");
        String where = " StoreID=? ";
        db.update("settings", cv, where, new String[]{StoreId});
        return true;
    }
    public Boolean UpdateTermsandCondition(String StoreId, String TermsandCondition){
        ContentValues cv =new ContentValues();
        // The terms text lives in the TndD column of settings, not in the terms table.
        cv.put("TndD", TermsandCondition);
        cv.put("SyncStatus", "U");
        String where = " StoreID=? ";
        db.update("settings", cv, where, new String[]{StoreId});
        return true;
    }
    public long insertIntoCurrencyTable(String StoreId, String UserId, String CurName, String CurValue) {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", StoreId);
        cv.put("UserID", UserId);
        cv.put("CurName", CurName);
        cv.put("CurValue", CurValue);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        long id = db.insert("currency", null, cv);
        return id;
    }
    public Cursor getAllCurrencyValue(String StoreId, String UserId){
        String where = " StoreID=? AND UserID=?";
        // A store can hold several currency rows per user, and all of them are returned.
        Cursor cursor = db.query("currency", null, where, new String[]{StoreId,UserId}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getCurrencyValue(String CurName){
        String where = " CurName=? ";
        // Matches on CurName alone, across all stores and users.
        Cursor cursor = db.query("currency", null, where, new String[]{CurName}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getCurrencyName(String CurValue) {
        String where = " CurValue=? ";
        // Matches on CurValue alone, across all stores and users.
        Cursor cursor = db.query("currency", null, where, new String[]{CurValue}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Boolean UpdateCurrencyFormat(String StoreId, String CurName, String Decimal, String Thoushand, String Place){
        ContentValues cv =new ContentValues();
        cv.put("CurName", CurName);
        // Only the currency columns and SyncStatus change. The other settings for the store keep
        // their values.
        cv.put("SyncStatus", "U");
        cv.put("DecimalToken", Decimal);
        cv.put("ThousandToken", Thoushand);
        cv.put("PlaceToken", Place);

        String where = " StoreID=? ";
        db.update("settings", cv, where, new String[]{StoreId});
        return true;
    }
    public Cursor getStageValue(String storeId, String userId){
        String where = " StoreID=? AND UserID=?";
        Cursor cursor = db.query("stage", null, where, new String[]{storeId,userId}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getStageValue2(String storeId, String userId, String stage){
        String where = " StoreID=? AND UserID=? AND Stage=?";
        Cursor cursor = db.query("stage", null, where, new String[]{storeId,userId,stage}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getStageValue1(){
        // Reads every store and user, with the newest StageID first.
        String selectQuery = "select * from stage order by StageID desc";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public long insertIntoStageTable(String StoreId, String UserId, String Stage) {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", StoreId);
        cv.put("UserID", UserId);
        cv.put("Stage", Stage);
        // Returns the new row id, or -1 when the insert fails.
        long id = db.insert("stage", null, cv);
        return id;
    }

    public Boolean UpdateStageValue(String StageId, String Stage){
        ContentValues cv =new ContentValues();
        cv.put("Stage", Stage);
        String where = " StageID=? ";
        db.update("stage", cv, where, new String[]{StageId});
        return true;
    }
    public int deleteStageValue(String Stage)
    {
        // Deletes by stage text across every store and user, so each row holding the same Stage
        // value is removed. The return value is that row count, and it is 0 when nothing matched.
        String where = "Stage=?";
        int numberOFEntriesDeleted = db.delete("stage", where, new String[]{Stage});
        return numberOFEntriesDeleted;
    }
    public Cursor getTermsValue(String storeId, String userId){
        String where = " StoreID=? AND UserID=?";
        Cursor cursor = db.query("terms", null, where, new String[]{storeId,userId}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getUsersValue(String StoreID, String UserID) {
        // The UserID parameter is compared with the CreatedBy column, so this returns the users
        // created by that user. Soft-deleted users are left out because IsDeleted is stored as the
        // text 'false'.
        String where = " StoreID=? AND CreatedBy=? AND IsDeleted=?";
        Cursor cursor = db.query("usermaster", null, where, new String[]{StoreID, UserID, "false"}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getUserQuoteNo(String StoreID, String UserID, String CreatedBy){
        // The parameters do not map to same-named columns. UserID is matched against CreatedBy,
        // and the CreatedBy parameter is matched against WebUserID. Callers must pass them in that
        // order.
        String where = " StoreID=? AND CreatedBy=? AND WebUserID=?";
        Cursor cursor = db.query("usermaster", null, where, new String[]{StoreID, UserID, CreatedBy}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getUserId(String StoreID, String UserID){
        String where = " StoreID=? AND WebUserID=? AND IsDeleted=?";
        // WebUserID is matched against the UserID parameter, and rows whose IsDeleted is not
        // 'false' are excluded.
        Cursor cursor = db.query("usermaster", null, where, new String[]{StoreID, UserID, "false"}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getUsersValue1(String StoreID, String UserId){
        String where = " StoreID=? AND UserId=?";
        // Unlike the lookups above, this ignores IsDeleted, so soft-deleted users are returned
        // too.
        Cursor cursor = db.query("usermaster", null, where, new String[]{StoreID,UserId}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getTermsValue2(String storeId, String userId, String term){
        String where = " StoreID=? AND UserID=? AND Terms=?";
        Cursor cursor = db.query("terms", null, where, new String[]{storeId,userId,term}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getTermsValue1(){
        // Reads every store and user, with the newest TermID first.
        String selectQuery = "select * from terms order by TermID desc";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public long insertIntoTermsTable(String StoreId, String UserId, String Terms) {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", StoreId);
        cv.put("UserID", UserId);
        cv.put("Terms", Terms);
        // Returns the new row id, or -1 when the insert fails.
        long id = db.insert("terms", null, cv);
        return id;
    }

    public Boolean UpdateTermsValue(String TermId, String Terms){
        ContentValues cv =new ContentValues();
        cv.put("Terms", Terms);
        String where = " TermID=? ";
        db.update("terms", cv, where, new String[]{TermId});
        return true;
    }
    public int deleteTermsValue(String Terms)
    {
        // Deletes by term text across every store and user, not by TermID. Identical terms owned
        // by other users go as well.
        String where = "Terms=?";
        int numberOFEntriesDeleted = db.delete("terms", where, new String[]{Terms});
        return numberOFEntriesDeleted;
    }
    public Cursor getCustSyncId(String CustSyncId) {
        String where = " CustSyncId=? ";
        Cursor cursor = db.query("customer", null, where, new String[]{CustSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getProdSyncId(String ProdSyncId) {
        String where = " ProdSyncId=? ";
        Cursor cursor = db.query("product", null, where, new String[]{ProdSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getExpSyncId(String ExpSyncId) {
        // The IsDeleted filter makes a soft-deleted expense look as if its sync id were unknown.
        String where = " ExpSyncId=? AND IsDeleted='false'";
        Cursor cursor = db.query("expensemaster", null, where, new String[]{ExpSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getSopSyncId(String SopSyncId) {
        // As with expenses, a soft-deleted payment row is not returned for its sync id.
        String where = " SOPSyncId=? AND IsDeleted='false'";
        Cursor cursor = db.query("salesorderpayments", null, where, new String[]{SopSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getSalSyncId(String SQSyncId) {
        String where = " SQSyncId=? ";
        Cursor cursor = db.query("salesquotes", null, where, new String[]{SQSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getQuoteProdSyncId(String QPSyncId) {
        String where = " QPSyncId=? AND IsDeleted='false'";
        Cursor cursor = db.query("quoteproducts", null, where, new String[]{QPSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public long insertIntoExpenseTable(String StoreId, String Amount, String ExpenseDate, String CustomerID, String Category, String Notes, String Status, String CreatedBy,
                                       String CreatedDate, String ModifiedBy, String ModifiedDate, String IsActive, String QuoteID, String Qty, String Type, String IsDeleted, String SyncStatus,
                                       String SyncType, String ExpSyncId, String Tax, String TotalAmount) {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", StoreId);
        cv.put("Amount", Amount);
        cv.put("ExpenseDate", ExpenseDate);
        cv.put("CustomerID", CustomerID);
        cv.put("Category", Category);
        cv.put("Notes", Notes);
        cv.put("Status", Status);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsActive", IsActive);
        cv.put("QuoteID", QuoteID);
        cv.put("Qty", Qty);
        cv.put("Type", Type);
        cv.put("IsDeleted", IsDeleted);
        cv.put("SyncStatus", SyncStatus);
        cv.put("SyncType", SyncType);
        cv.put("ExpSyncId", ExpSyncId);
        cv.put("Tax", Tax);
        cv.put("TotalAmount", TotalAmount);
        // Returns the new row id, or -1 when the insert fails. All values are stored as given,
        // including the IsDeleted and SyncStatus text.
        long id = db.insert("expensemaster", null, cv);
        return id;
    }
    public Boolean UpdateSnTList(String ExpenseId, String Amount, String ExpenseDate, String CustomerID, String Category, String Notes,
                                 String modifiedby, String modifieddate, String Qty, String SyncStatus, String Tax, String TotalAmount){
        ContentValues cv =new ContentValues();
        cv.put("Amount", Amount);
        cv.put("ExpenseDate", ExpenseDate);
        cv.put("CustomerID", CustomerID);
        cv.put("Category", Category);
        cv.put("Notes", Notes);
        cv.put("ModifiedBy", modifiedby);
        cv.put("ModifiedDate", modifieddate);
        cv.put("Qty", Qty);
        cv.put("SyncStatus", SyncStatus);
        cv.put("Tax", Tax);
        cv.put("TotalAmount", TotalAmount);

        String where="ExpenseID=?";
        db.update("expensemaster", cv, where, new String[]{ExpenseId});
        return true;
    }
    public Long UpdateExpenseList(String Amount, String ExpenseDate, String CustomerID, String Category, String Notes, String ExpenseId,
                                  String modifiedby, String modifieddate, String SyncStatus){
        ContentValues cv =new ContentValues();
        cv.put("Amount", Amount);
        cv.put("ExpenseDate", ExpenseDate);
        cv.put("CustomerID", CustomerID);
        cv.put("Category", Category);
        cv.put("Notes", Notes);
        cv.put("ModifiedBy", modifiedby);
        cv.put("ModifiedDate", modifieddate);
        cv.put("SyncStatus", SyncStatus);


        String where="ExpenseID=?";
        // Unlike the Boolean updates, this returns how many rows matched the ExpenseID. It is 0
        // when the id is unknown.
        long rowsUpdated = db.update("expensemaster",cv,where,new String[] {ExpenseId});
        return rowsUpdated;
    }
    public Boolean UpdateOffExpenseList(String Amount, String ExpenseDate, String CustomerID, String Category, String Notes,
                                        String Status, String CreatedBy, String CreatedDate, String ModifiedBy, String ModifiedDate, String IsActive
            , String QuoteID, String Qty, String Type, String IsDeleted, String SyncStatus, String SyncType, String ExpSyncId, String Tax, String TotalAmount){
        ContentValues cv =new ContentValues();
        cv.put("Amount", Amount);
        cv.put("ExpenseDate", ExpenseDate);
        cv.put("CustomerID", CustomerID);
        cv.put("Category", Category);
        cv.put("Notes", Notes);
        cv.put("Status", Status);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsActive", IsActive);
        cv.put("QuoteID", QuoteID);
        cv.put("Qty", Qty);
        cv.put("Type", Type);
        cv.put("IsDeleted", IsDeleted);
        cv.put("SyncStatus", SyncStatus);
        cv.put("SyncType", SyncType);
        cv.put("Tax", Tax);
        cv.put("TotalAmount", TotalAmount);


        // ExpSyncId is the lookup key here, so this update never writes it. Every row sharing that
        // ExpSyncId receives the same values.
        String where="ExpSyncId=?";
        db.update("expensemaster", cv, where, new String[]{ExpSyncId});
        return true;
    }
    public Boolean UpdateOffExpenseList1(String ExpenseID, String Amount, String ExpenseDate, String CustomerID, String Category, String Notes,
                                         String Status, String CreatedBy, String CreatedDate, String ModifiedBy, String ModifiedDate, String IsActive
            , String QuoteID, String Qty, String Type, String IsDeleted, String SyncStatus, String SyncType, String ExpSyncId, String Tax, String TotalAmount){
        ContentValues cv =new ContentValues();
        cv.put("Amount", Amount);
        cv.put("ExpenseDate", ExpenseDate);
        cv.put("CustomerID", CustomerID);
        cv.put("Category", Category);
        cv.put("Notes", Notes);
        cv.put("Status", Status);
        cv.put("CreatedBy", CreatedBy);
        cv.put("CreatedDate", CreatedDate);
        cv.put("ModifiedBy", ModifiedBy);
        cv.put("ModifiedDate", ModifiedDate);
        cv.put("IsActive", IsActive);
        cv.put("QuoteID", QuoteID);
        cv.put("Qty", Qty);
        cv.put("Type", Type);
        cv.put("IsDeleted", IsDeleted);
        cv.put("SyncStatus", SyncStatus);
        cv.put("SyncType", SyncType);
        // Unlike the ExpSyncId-keyed variant above, this one matches on ExpenseID and overwrites
        // ExpSyncId with the value passed in.
        cv.put("ExpSyncId", ExpSyncId);
        cv.put("Tax", Tax);
        cv.put("TotalAmount", TotalAmount);


        String where="ExpenseID=?";
        db.update("expensemaster", cv, where, new String[]{ExpenseID});
        return true;
    }
    public Boolean UpdateQuoteProductwithOptional(String QuoteProdId, String Qty, String TotalAmnt, String SyncStatus, String Tax, String IsOptional) {
        ContentValues cv = new ContentValues();
        cv.put("Qty", Qty);
        // The column is spelled TotatAmnt, and the key must match that spelling.
        cv.put("TotatAmnt", TotalAmnt);
        cv.put("SyncStatus", SyncStatus);
        cv.put("Tax", Tax);
        cv.put("IsOptional", IsOptional);


        String where = "QuoteProductID=?";
        db.update("quoteproducts", cv, where, new String[]{QuoteProdId});
        return true;
    }
    public Cursor getRecurringListValue(String QuoteId, String StoreId){
        String selectQuery = "select * from salesquotes where QuoteID=? AND StoreID=? AND PaymentMode='1'";
        System.out.println("selectQuery:"+selectQuery);
        // String.valueOf turns a null id into the text "null", so no null bind argument reaches
        // rawQuery. That text then matches no real QuoteID. PaymentMode is compared as the text
        // '1'.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteId), String.valueOf(StoreId)});
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }
    public Boolean UpdateQuoteProductLists(String QuoteProdId, String Qty, String TotalAmnt, String SyncStatus, String Tax){
        ContentValues cv =new ContentValues();
        cv.put("Qty", Qty);
        // The column is spelled TotatAmnt, and the key must match that spelling.
        cv.put("TotatAmnt", TotalAmnt);
        cv.put("SyncStatus", SyncStatus);
        cv.put("Tax", Tax);


        String where="QuoteProductID=?";
        db.update("quoteproducts", cv, where, new String[]{QuoteProdId});
        return true;
    }
    public Long UpdateExpensemaster(String ExpenseId, String QuoteId) {
        ContentValues cv = new ContentValues();
        // Links the expense to the quote and sets Status to "2" in one update. The matched row
        // count is returned, and it is 0 if the ExpenseID does not exist.
        cv.put("Status", "2");
        cv.put("QuoteID", QuoteId);
        cv.put("SyncStatus", "U");


        String where = "ExpenseID=?";
        long rowsUpdated = db.update("expensemaster", cv, where, new String[]{ExpenseId});
        return rowsUpdated;
    }
    public Boolean UpdateExpensemasterValue(String ExpenseId, String QuoteId){
        ContentValues cv =new ContentValues();
        // Soft delete: the row is kept and IsDeleted becomes the text 'true'. Lookups that filter
        // on IsDeleted='false' then skip it. The expense id and the quote id must both match, so
        // an expense attached to another quote is left untouched.
        cv.put("IsDeleted", "true");
        cv.put("SyncStatus", "U");

        String where="ExpenseID=? AND QuoteID=?";
        db.update("expensemaster", cv, where, new String[]{ExpenseId, QuoteId});
        return true;
    }
    public Boolean UpdateQuoteProductsValue(String QpId, String QuoteId){
        ContentValues cv =new ContentValues();
        // Soft delete as with expenses. The row stays, but getQuoteProdSyncId no longer finds it
        // once IsDeleted is 'true'.
        cv.put("IsDeleted", "true");
        cv.put("SyncStatus", "U");

        String where="QuoteProductID=? AND QuoteID=?";
        db.update("quoteproducts", cv, where, new String[]{QpId, QuoteId});
        return true;
    }
    public Boolean UpdateExpenseMasterStatus(){

        // Swaps Status for every expense row of Type 'E' in all stores: '1' becomes 2 and '2'
        // becomes 1, while '0' stays 0. Running it twice restores the original values. A Status
        // outside '0', '1' and '2' matches no branch and is set to NULL. IsActive is forced to '1'
        // on all of these rows.
        String updateQuery = "update expensemaster set Status= (case when Status='1' then 2 when Status='2' then 1 when Status='0' then 0 end), IsActive='1' where Type='E'";


        db.execSQL(updateQuery);
        return true;
    }
    public boolean updateExpenses(String type,String ExpenseId){
        ContentValues cv =new ContentValues();
        // Status takes whatever text the caller passes, and it is not checked against the values
        // that UpdateExpenseMasterStatus swaps.
        cv.put("Status", type);
        cv.put("SyncStatus", "U");
        String where="ExpenseID=?";
        db.update("expensemaster", cv, where, new String[]{ExpenseId});
        return true;

    }
    public Cursor getExpenseIdValue(String QuoteId){
        // Only rows of Type 'E' that are not soft-deleted and are linked to the given quote are
        // returned.
        String selectQuery = "select * from expensemaster where QuoteID=? AND Type='E' AND IsDeleted='false'";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteId)});
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    public Cursor getExpenseMaxValue(){
        // Returns at most one row: the non-deleted expense with the highest ExpenseID. Deleted
        // rows with higher ids are skipped.
        String selectQuery = "select * from expensemaster where IsDeleted='false' order by ExpenseID desc limit 1";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

}

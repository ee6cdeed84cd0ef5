/*
 * Keeps the app's offline data in one SQLite file. It holds the CREATE TABLE text for thirteen
 * tables: users, customers, products, product images, expenses, sales quotes, quote lines, quote
 * images, payments, settings, stages, terms and currencies. It also provides insert, update,
 * soft-delete, search and report methods over those tables. A caller builds the handler with a
 * Context, calls open() to get the writable database from DataBaseHelper into the shared db field,
 * runs methods against it, and calls close() when done. The Cursor methods close the cursor when
 * the result is empty; otherwise they leave it on its first row, and the caller owns it. Rows
 * waiting for sync are found by SyncStatus 'N' or 'U', and each synced table also keeps a sync id
 * column that the "Off" update methods match on.
 */
package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;
import android.util.Log;

/**
 * SQL table creation statements and the table and column name constants of the offline database.
 */
public class DataBaseHandler {

    private static final String DATABASE_NAME = "offlinedb.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Table names used by the CREATE strings. The query and update methods below spell these names
     * as string literals rather than reading the constants, so renaming a table means editing the
     * literals as well.
     */
    private static final String TABLE_USER = "usermaster";
    private static final String TABLE_CUSTOMER = "customer";
    private static final String TABLE_EXPENSEMASTER = "expensemaster";
    private static final String TABLE_PRODUCT = "product";
    private static final String TABLE_PRODUCTIMG = "productimg";
    private static final String TABLE_QUOTEPRODUCTS = "quoteproducts";
    private static final String TABLE_SALESORDERPAYMENTS = "salesorderpayments";
    private static final String TABLE_SALESQUOTES = "salesquotes";
    private static final String TABLE_SALESQUOTESIMG = "salesquotesimg";
    private static final String TABLE_SETTINGS = "settings";
    private static final String TABLE_SSTAGE = "stage";
    private static final String TABLE_STERMS = "terms";
    private static final String TABLE_CURRENCY = "currency";

    /**
     * User columns. Numbers 6 to 9 are declared further down as USER_COL6 to USER_COL9, and
     * CREATE_TABLE_USER writes those four column names out as literals between USER_COL5 and
     * USER_COL10.
     */
    private static final String USER_COL1 = "UserId";
    private static final String USER_COL2 = "StoreID";
    private static final String USER_COL3 = "EmailID";
    private static final String USER_COL4 = "Password";
    private static final String USER_COL5 = "UserType";
    private static final String USER_COL10 = "IsActive";
    private static final String USER_COL11 = "IsDeleted";
    private static final String USER_COL12 = "UserName";
    private static final String USER_COL13 = "Address";
    private static final String USER_COL14 = "State";
    private static final String USER_COL15 = "City";
    private static final String USER_COL16 = "Country";
    private static final String USER_COL17 = "ZipCode";
    private static final String USER_COL18 = "Description";
    private static final String USER_COL19 = "PhoneNo";
    private static final String USER_COL20 = "WebUserID";
    private static final String USER_COL21 = "UserCode";
    /**
     * Product columns, in the order CREATE_TABLE_PRODUCT creates them. ProdSyncId holds the sync
     * id that getProdSyncId, getProductID and UpdateOffProductList look rows up by, and that
     * UpdateProdSyncStatus and UpdateOffProductList1 write.
     */
    private static final String PRODUCT_COL1 = "ProdId";
    private static final String PRODUCT_COL2 = "StoreID";
    private static final String PRODUCT_COL3 = "UserID";
    private static final String PRODUCT_COL4 = "ProductName";
    private static final String PRODUCT_COL5 = "ProductCode";
    private static final String PRODUCT_COL6 = "CatID";
    private static final String PRODUCT_COL7 = "CostPrice";
    private static final String PRODUCT_COL8 = "Markup";
    private static final String PRODUCT_COL9 = "SellingPrice";
    private static final String PRODUCT_COL10 = "ProductPrice";
    private static final String PRODUCT_COL11 = "Stock";
    private static final String PRODUCT_COL12 = "Description";
    private static final String PRODUCT_COL13 = "ProductStatus";
    private static final String PRODUCT_COL14 = "AllowTax";
    private static final String PRODUCT_COL15 = "CreatedBy";
    private static final String PRODUCT_COL16 = "IsConfigurable";
    private static final String PRODUCT_COL17 = "OtherConfiguration";
    private static final String PRODUCT_COL18 = "IsDeleted";
    private static final String PRODUCT_COL19 = "CreatedDate";
    private static final String PRODUCT_COL20 = "ModifiedBy";
    private static final String PRODUCT_COL21 = "ModifiedDate";
    private static final String PRODUCT_COL22 = "SyncStatus";
    private static final String PRODUCT_COL23 = "SyncType";
    private static final String PRODUCT_COL24 = "ProdSyncId";
    private static final String PRODUCTIMG_COL1 = "ProdImgId";
    private static final String PRODUCTIMG_COL2 = "Images";
    private static final String PRODUCTIMG_COL3 = "ProductId";
    /**
     * Customer columns. CustId is the local autoincrement key. CustSyncId carries the sync id,
     * which getCustSyncId, getCustomerID, getOffCustomerValue and UpdateOffCustomerList match on.
     */
    private static final String CUSTOMER_COL1 = "CustId";
    private static final String CUSTOMER_COL2 = "StoreID";
    private static final String CUSTOMER_COL3 = "UserID";
    private static final String CUSTOMER_COL4 = "CompanyName";
    private static final String CUSTOMER_COL5 = "FirstName";
    private static final String CUSTOMER_COL6 = "CEmail";
    private static final String CUSTOMER_COL7 = "CPhoneNo";
    private static final String CUSTOMER_COL8 = "CMobile";
    private static final String CUSTOMER_COL9 = "Active";
    private static final String CUSTOMER_COL10 = "BillingAddress";
    private static final String CUSTOMER_COL11 = "BillingCity";
    private static final String CUSTOMER_COL12 = "BillingState";
    private static final String CUSTOMER_COL13 = "BillingZipCode";
    private static final String CUSTOMER_COL14 = "BillingCountry";
    private static final String CUSTOMER_COL15 = "ShippingAddress";
    private static final String CUSTOMER_COL16 = "ShippingCity";
    private static final String CUSTOMER_COL17 = "ShippingState";
    private static final String CUSTOMER_COL18 = "ShippingZipCode";
    private static final String CUSTOMER_COL19 = "ShippingCountry";
    private static final String CUSTOMER_COL20 = "Fax";
    private static final String CUSTOMER_COL21 = "HomePhone";
    private static final String CUSTOMER_COL22 = "OtherPhone";
    private static final String CUSTOMER_COL23 = "Assistant";
    private static final String CUSTOMER_COL24 = "AssistantPhone";
    private static final String CUSTOMER_COL25 = "LeasdSource";
    private static final String CUSTOMER_COL26 = "BirthDate";
    private static final String CUSTOMER_COL27 = "Department";
    private static final String CUSTOMER_COL28 = "Description";
    private static final String CUSTOMER_COL29 = "ReportsTo";
    private static final String CUSTOMER_COL30 = "Title";
    private static final String CUSTOMER_COL31 = "IsDeleted";
    private static final String CUSTOMER_COL32 = "CreatedBy";
    private static final String CUSTOMER_COL33 = "CreatedDate";
    private static final String CUSTOMER_COL34 = "ModifiedBy";
    private static final String CUSTOMER_COL35 = "ModifiedDate";
    private static final String CUSTOMER_COL36 = "SyncStatus";
    private static final String CUSTOMER_COL37 = "SyncType";
    private static final String CUSTOMER_COL38 = "CustSyncId";
    /**
     * Settings columns. StoreID becomes the TEXT primary key of the settings table, so the table
     * holds one row per store, and the settings update methods use StoreID as their WHERE key.
     */
    private static final String SETTINGS_COL1 = "StoreID";
    private static final String SETTINGS_COL2 = "UserID";
    private static final String SETTINGS_COL3 = "Email";
    private static final String SETTINGS_COL4 = "StoreName";
    private static final String SETTINGS_COL5 = "Phone";
    private static final String SETTINGS_COL6 = "WebURL";
    private static final String SETTINGS_COL7 = "Street";
    private static final String SETTINGS_COL8 = "City";
    private static final String SETTINGS_COL9 = "State";
    private static final String SETTINGS_COL10 = "Country";
    private static final String SETTINGS_COL11 = "Zipcode";
    private static final String SETTINGS_COL12 = "LogoImg";
    private static final String SETTINGS_COL13 = "TaxName";
    private static final String SETTINGS_COL14 = "TaxAmount";
    private static final String SETTINGS_COL15 = "CurName";
    private static final String SETTINGS_COL16 = "Password";
    private static final String SETTINGS_COL17 = "PaymentGateway";
    private static final String SETTINGS_COL18 = "TndD";
    private static final String SETTINGS_COL19 = "InvoiceTemplete";
    private static final String SETTINGS_COL20 = "SyncStatus";
    private static final String SETTINGS_COL21 = "DecimalToken";
    private static final String SETTINGS_COL22 = "ThousandToken";
    private static final String SETTINGS_COL23 = "PlaceToken";
    private static final String SETTINGS_COL24 = "DateFormat";
    /**
     * Quote line columns. The line-total column really is spelled TotatAmnt, and the methods that
     * write it or sum it in reports use that spelling.
     */
    private static final String QUOTEPRODUCTS_COL1 = "QuoteProductID";
    private static final String QUOTEPRODUCTS_COL2 = "QuoteID";
    private static final String QUOTEPRODUCTS_COL3 = "ProductID";
    private static final String QUOTEPRODUCTS_COL4 = "ProductPrice";
    private static final String QUOTEPRODUCTS_COL5 = "Qty";
    private static final String QUOTEPRODUCTS_COL6 = "Discount";
    private static final String QUOTEPRODUCTS_COL7 = "CostPrice";
    private static final String QUOTEPRODUCTS_COL8 = "Markup";
    private static final String QUOTEPRODUCTS_COL9 = "product_image";
    private static final String QUOTEPRODUCTS_COL10 = "ProductName";
    private static final String QUOTEPRODUCTS_COL11 = "PDescription";
    private static final String QUOTEPRODUCTS_COL12 = "IsConfigurable";
    private static final String QUOTEPRODUCTS_COL13 = "ProductCode";
    private static final String QUOTEPRODUCTS_COL14 = "TotatAmnt";
    private static final String QUOTEPRODUCTS_COL15 = "IsDeleted";
    private static final String QUOTEPRODUCTS_COL16 = "SyncStatus";
    private static final String QUOTEPRODUCTS_COL17 = "SyncType";
    private static final String QUOTEPRODUCTS_COL18 = "QPSyncId";
    private static final String QUOTEPRODUCTS_COL19 = "Tax";
    private static final String QUOTEPRODUCTS_COL20 = "IsOptional";
    /**
     * Payment columns. QuoteID ties a payment to a salesquotes row, and the balance queries
     * subtract the summed PaymentAmount of matching rows from that quote's GrandTotal.
     */
    private static final String SOPAYMENTS_COL1 = "OrderPaymentID";
    private static final String SOPAYMENTS_COL2 = "QuoteID";
    private static final String SOPAYMENTS_COL3 = "PaymentAmount";
    private static final String SOPAYMENTS_COL4 = "PaymentMethod";
    private static final String SOPAYMENTS_COL5 = "PaymentDate";
    private static final String SOPAYMENTS_COL6 = "Notes";
    private static final String SOPAYMENTS_COL7 = "CreatedBy";
    private static final String SOPAYMENTS_COL8 = "CreatedDate";
    private static final String SOPAYMENTS_COL9 = "ModifiedBy";
    private static final String SOPAYMENTS_COL10 = "ModifiedDate";
    private static final String SOPAYMENTS_COL11 = "StoreID";
    private static final String SOPAYMENTS_COL12 = "IsDeleted";
    private static final String SOPAYMENTS_COL13 = "TransactionID";
    private static final String SOPAYMENTS_COL14 = "SyncStatus";
    private static final String SOPAYMENTS_COL15 = "SyncType";
    private static final String SOPAYMENTS_COL16 = "SOPSyncId";
    /**
     * Sales quote columns. The queries test several of them against literal codes.
     * SalesOrderStatus is compared with 'I' and 'E', PaymentMode with '0' and '1', OrderNo with
     * 'UP', 'PP' and 'PA', Stage with 'PR', 'CP' and 'PE', and IsDeleted and isArchive with 'true'
     * and 'false'.
     */
    private static final String SALESQUOTES_COL1 = "QuoteID";
    private static final String SALESQUOTES_COL2 = "QuoteNo";
    private static final String SALESQUOTES_COL3 = "Subject";
    private static final String SALESQUOTES_COL4 = "Stage";
    private static final String SALESQUOTES_COL5 = "CustomerID";
    private static final String SALESQUOTES_COL6 = "LocationID";
    private static final String SALESQUOTES_COL7 = "TermID";
    private static final String SALESQUOTES_COL8 = "Description";
    private static final String SALESQUOTES_COL9 = "NotificationEmails";
    private static final String SALESQUOTES_COL10 = "AttechedFilePath";
    private static final String SALESQUOTES_COL11 = "SubMRCTotal";
    private static final String SALESQUOTES_COL12 = "SubNRCTotal";
    private static final String SALESQUOTES_COL13 = "SubTotal";
    private static final String SALESQUOTES_COL14 = "GrandTotal";
    private static final String SALESQUOTES_COL15 = "Discount";
    private static final String SALESQUOTES_COL16 = "SalesTax";
    private static final String SALESQUOTES_COL17 = "ShippingTotal";
    private static final String SALESQUOTES_COL18 = "CreatedBy";
    /**
     * This table's column is CreateDate, not CreatedDate as in the other tables. The monthly and
     * aging reports read it by taking characters 7 onward as the year, 1–2 as the month and 4–5 as
     * the day. It must therefore be stored month first, shaped like MM/DD/YYYY, or those reports
     * cannot place the row.
     */
    private static final String SALESQUOTES_COL19 = "CreateDate";
    private static final String SALESQUOTES_COL20 = "ModifiedBy";
    private static final String SALESQUOTES_COL21 = "ModifiedDate";
    private static final String SALESQUOTES_COL22 = "IsActive";
    private static final String SALESQUOTES_COL23 = "IsDeleted";
    private static final String SALESQUOTES_COL24 = "SalesOrderStatus";
    private static final String SALESQUOTES_COL25 = "IsCompleted";
    private static final String SALESQUOTES_COL26 = "MailedDate";
    private static final String SALESQUOTES_COL27 = "StoreID";
    private static final String SALESQUOTES_COL28 = "PaymentTerms";
    private static final String SALESQUOTES_COL29 = "ShippingAddressRequired";
    private static final String SALESQUOTES_COL30 = "PaymentMode";
    private static final String SALESQUOTES_COL31 = "StartDate";
    private static final String SALESQUOTES_COL32 = "EndDate";
    private static final String SALESQUOTES_COL33 = "Frequency";
    private static final String SALESQUOTES_COL34 = "CustomerExpenses";
    private static final String SALESQUOTES_COL35 = "SalesOrderDate";
    private static final String SALESQUOTES_COL36 = "Deposit";
    private static final String SALESQUOTES_COL37 = "PONumber";
    private static final String SALESQUOTES_COL38 = "RIDate";
    private static final String SALESQUOTES_COL39 = "ShippingName";
    private static final String SALESQUOTES_COL40 = "CusName";
    private static final String SALESQUOTES_COL41 = "CusEmail";
    private static final String SALESQUOTES_COL42 = "CusZipCode";
    private static final String SALESQUOTES_COL43 = "OrderNo";
    private static final String SALESQUOTES_COL44 = "isArchive";
    private static final String SALESQUOTES_COL45 = "SyncStatus";
    private static final String SALESQUOTES_COL46 = "SyncType";
    private static final String SALESQUOTES_COL47 = "SQSyncId";
    private static final String SALESQUOTES_COL48 = "Currency";
    private static final String SALESQUOTES_COL49 = "DueDate";
    private static final String SALESQUOTES_COL50 = "Gateway";
    /**
     * Expense columns. The expense list and report queries read rows whose Type is 'E', and they
     * compare Status with '0', '1' and '2'. The creating user is kept in CreatedBy, because this
     * table has no UserID column.
     */
    private static final String EXPENSE_COL1 = "ExpenseID";
    private static final String EXPENSE_COL2 = "StoreID";
    private static final String EXPENSE_COL3 = "Amount";
    private static final String EXPENSE_COL4 = "ExpenseDate";
    private static final String EXPENSE_COL5 = "CustomerID";
    private static final String EXPENSE_COL6 = "Category";
    private static final String EXPENSE_COL7 = "Notes";
    private static final String EXPENSE_COL8 = "Status";
    private static final String EXPENSE_COL9 = "CreatedBy";
    private static final String EXPENSE_COL10 = "CreatedDate";
    private static final String EXPENSE_COL11 = "ModifiedBy";
    private static final String EXPENSE_COL12 = "ModifiedDate";
    private static final String EXPENSE_COL13 = "IsActive";
    private static final String EXPENSE_COL14 = "QuoteID";
    private static final String EXPENSE_COL15 = "Qty";
    private static final String EXPENSE_COL16 = "Type";
    private static final String EXPENSE_COL17 = "IsDeleted";
    private static final String EXPENSE_COL18 = "SyncStatus";
    private static final String EXPENSE_COL19 = "SyncType";
    private static final String EXPENSE_COL20 = "ExpSyncId";
    private static final String EXPENSE_COL21 = "Tax";
    private static final String EXPENSE_COL22 = "TotalAmount";
    private static final String SALESQUOTESIMG_COL1 = "QuoteImgID";
    private static final String SALESQUOTESIMG_COL2 = "Images";
    private static final String SALESQUOTESIMG_COL3 = "QuoteID";
    /**
     * Stage, terms and currency are small lookup tables. Each row has an autoincrement id, is
     * scoped by StoreID and UserID, and carries one or two text values.
     */
    private static final String SSTAGE_COL1 = "StageID";
    private static final String SSTAGE_COL2 = "StoreID";
    private static final String SSTAGE_COL3 = "UserID";
    private static final String SSTAGE_COL4 = "Stage";
    private static final String STERMS_COL1 = "TermID";
    private static final String STERMS_COL2 = "StoreID";
    private static final String STERMS_COL3 = "UserID";
    private static final String STERMS_COL4 = "Terms";
    private static final String CURRENCY_COL1 = "CurID";
    private static final String CURRENCY_COL2 = "StoreID";
    private static final String CURRENCY_COL3 = "UserID";
    private static final String CURRENCY_COL4 = "CurName";
    private static final String CURRENCY_COL5 = "CurValue";

    /**
     * Apart from settings.StoreID, every key column is INTEGER PRIMARY KEY AUTOINCREMENT. SQLite
     * then hands out increasing ids that are not reused after a delete, so ordering by id
     * descending, as the MaxValue queries do, returns the latest insert. The image columns and
     * LogoImg are BLOB and all other columns are TEXT, so amounts, flags and dates are stored as
     * text. This is the one public CREATE string; the rest are package-private.
     */
    public static final String CREATE_TABLE_USER = "create table " + TABLE_USER +
            "(" + USER_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            USER_COL2 + " TEXT, " +
            USER_COL3 + " TEXT, " +
            USER_COL4 + " TEXT, " +
            USER_COL5 + " TEXT, " +
            "CreatedBy TEXT, " +
            "CreatedDate TEXT, " +
            "ModifiedBy TEXT, " +
            "ModifiedDate TEXT, " +
            USER_COL10 + " TEXT, " +
            USER_COL11 + " TEXT, " +
            USER_COL12 + " TEXT, " +
            USER_COL13 + " TEXT, " +
            USER_COL14 + " TEXT, " +
            USER_COL15 + " TEXT, " +
            USER_COL16 + " TEXT, " +
            USER_COL17 + " TEXT, " +
            USER_COL18 + " TEXT, " +
            USER_COL19 + " TEXT, " +
            USER_COL20 + " TEXT, " +
            USER_COL21 + " TEXT);";

    /**
     * Customer table: CustId plus 37 TEXT columns in CUSTOMER_COL2 to COL38 order. The cust array
     * and the customer name list below are sized to its 38 columns.
     */
    static final String CREATE_TABLE_CUSTOMER = "create table " + TABLE_CUSTOMER +
            "(" + CUSTOMER_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            CUSTOMER_COL2 + " TEXT, " +
            CUSTOMER_COL3 + " TEXT, " +
            CUSTOMER_COL4 + " TEXT, " +
            CUSTOMER_COL5 + " TEXT, " +
            CUSTOMER_COL6 + " TEXT, " +
            CUSTOMER_COL7 + " TEXT, " +
            CUSTOMER_COL8 + " TEXT, " +
            CUSTOMER_COL9 + " TEXT, " +
            CUSTOMER_COL10 + " TEXT, " +
            CUSTOMER_COL11 + " TEXT, " +
            CUSTOMER_COL12 + " TEXT, " +
            CUSTOMER_COL13 + " TEXT, " +
            CUSTOMER_COL14 + " TEXT, " +
            CUSTOMER_COL15 + " TEXT, " +
            CUSTOMER_COL16 + " TEXT, " +
            CUSTOMER_COL17 + " TEXT, " +
            CUSTOMER_COL18 + " TEXT, " +
            CUSTOMER_COL19 + " TEXT, " +
            CUSTOMER_COL20 + " TEXT, " +
            CUSTOMER_COL21 + " TEXT, " +
            CUSTOMER_COL22 + " TEXT, " +
            CUSTOMER_COL23 + " TEXT, " +
            CUSTOMER_COL24 + " TEXT, " +
            CUSTOMER_COL25 + " TEXT, " +
            CUSTOMER_COL26 + " TEXT, " +
            CUSTOMER_COL27 + " TEXT, " +
            CUSTOMER_COL28 + " TEXT, " +
            CUSTOMER_COL29 + " TEXT, " +
            CUSTOMER_COL30 + " TEXT, " +
            CUSTOMER_COL31 + " TEXT, " +
            CUSTOMER_COL32 + " TEXT, " +
            CUSTOMER_COL33 + " TEXT, " +
            CUSTOMER_COL34 + " TEXT, " +
            CUSTOMER_COL35 + " TEXT, " +
            CUSTOMER_COL36 + " TEXT, " +
            CUSTOMER_COL37 + " TEXT, " +
            CUSTOMER_COL38 + " TEXT);";

    /**
     * Expense table, held under the constant name CREATE_TABLE_ESPENSEMASTER. Status, Type,
     * IsActive and IsDeleted are text flags that the expense queries compare with quoted literals.
     */
    static final String CREATE_TABLE_ESPENSEMASTER = "create table " + TABLE_EXPENSEMASTER +
            "(" + EXPENSE_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            EXPENSE_COL2 + " TEXT, " +
            EXPENSE_COL3 + " TEXT, " +
            EXPENSE_COL4 + " TEXT, " +
            EXPENSE_COL5 + " TEXT, " +
            EXPENSE_COL6 + " TEXT, " +
            EXPENSE_COL7 + " TEXT, " +
            EXPENSE_COL8 + " TEXT, " +
            EXPENSE_COL9 + " TEXT, " +
            EXPENSE_COL10 + " TEXT, " +
            EXPENSE_COL11 + " TEXT, " +
            EXPENSE_COL12 + " TEXT, " +
            EXPENSE_COL13 + " TEXT, " +
            EXPENSE_COL14 + " TEXT, " +
            EXPENSE_COL15 + " TEXT, " +
            EXPENSE_COL16 + " TEXT, " +
            EXPENSE_COL17 + " TEXT, " +
            EXPENSE_COL18 + " TEXT, " +
            EXPENSE_COL19 + " TEXT, " +
            EXPENSE_COL20 + " TEXT, " +
            EXPENSE_COL21 + " TEXT, " +
            EXPENSE_COL22 + " TEXT);";

    /**
     * Product table: ProdId plus 23 TEXT columns. CostPrice and SellingPrice are text, and SQLite
     * converts them to numbers when the product-sales report multiplies costprice by summed
     * quantities.
     */
    static final String CREATE_TABLE_PRODUCT = "create table " + TABLE_PRODUCT +
            "(" + PRODUCT_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            PRODUCT_COL2 + " TEXT, " +
            PRODUCT_COL3 + " TEXT , " +
            PRODUCT_COL4 + " TEXT, " +
            PRODUCT_COL5 + " TEXT, " +
            PRODUCT_COL6 + " TEXT, " +
            PRODUCT_COL7 + " TEXT, " +
            PRODUCT_COL8 + " TEXT, " +
            PRODUCT_COL9 + " TEXT, " +
            PRODUCT_COL10 + " TEXT, " +
            PRODUCT_COL11 + " TEXT, " +
            PRODUCT_COL12 + " TEXT, " +
            PRODUCT_COL13 + " TEXT, " +
            PRODUCT_COL14 + " TEXT, " +
            PRODUCT_COL15 + " TEXT, " +
            PRODUCT_COL16 + " TEXT, " +
            PRODUCT_COL17 + " TEXT, " +
            PRODUCT_COL18 + " TEXT, " +
            PRODUCT_COL19 + " TEXT, " +
            PRODUCT_COL20 + " TEXT, " +
            PRODUCT_COL21 + " TEXT, " +
            PRODUCT_COL22 + " TEXT, " +
            PRODUCT_COL23 + " TEXT, " +
            PRODUCT_COL24 + " TEXT);";
    /**
     * The image tables (this one and salesquotesimg) declare Images as BLOB, but the insert
     * methods pass a String. A BLOB-declared column does no type conversion, so the value is
     * stored as the TEXT given.
     */
    static final String CREATE_TABLE_PRODUCTIMG = "create table " + TABLE_PRODUCTIMG +
            "(" + PRODUCTIMG_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            PRODUCTIMG_COL2 + " BLOB, " +
            PRODUCTIMG_COL3 + " TEXT);";

    /**
     * Quote lines. QuoteID refers to salesquotes.QuoteID and ProductID to product.ProdId, and the
     * profit and product-sales reports join on both. Both links are plain TEXT columns with no
     * foreign-key constraint.
     */
    static final String CREATE_TABLE_QUOTEPRODUCTS = "create table " + TABLE_QUOTEPRODUCTS +
            "(" + QUOTEPRODUCTS_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            QUOTEPRODUCTS_COL2 + " TEXT, " +
            QUOTEPRODUCTS_COL3 + " TEXT, " +
            QUOTEPRODUCTS_COL4 + " TEXT, " +
            QUOTEPRODUCTS_COL5 + " TEXT, " +
            QUOTEPRODUCTS_COL6 + " TEXT, " +
            QUOTEPRODUCTS_COL7 + " TEXT, " +
            QUOTEPRODUCTS_COL8 + " TEXT, " +
            QUOTEPRODUCTS_COL9 + " TEXT, " +
            QUOTEPRODUCTS_COL10 + " TEXT, " +
            QUOTEPRODUCTS_COL11 + " TEXT, " +
            QUOTEPRODUCTS_COL12 + " TEXT, " +
            QUOTEPRODUCTS_COL13 + " TEXT, " +
            QUOTEPRODUCTS_COL14 + " TEXT, " +
            QUOTEPRODUCTS_COL15 + " TEXT, " +
            QUOTEPRODUCTS_COL16 + " TEXT, " +
            QUOTEPRODUCTS_COL17 + " TEXT, " +
            QUOTEPRODUCTS_COL18 + " TEXT, " +
            QUOTEPRODUCTS_COL19 + " TEXT, " +
            QUOTEPRODUCTS_COL20 + " TEXT);";
    /**
     * Estimates and invoices share this one table and are told apart by SalesOrderStatus. The
     * fifty columns follow SALESQUOTES_COL1 to COL50 and match the fifty slots of the sal array.
     */
    static final String CREATE_TABLE_SALESQUOTE = "create table " + TABLE_SALESQUOTES +
            "(" + SALESQUOTES_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            SALESQUOTES_COL2 + " TEXT, " +
            SALESQUOTES_COL3 + " TEXT, " +
            SALESQUOTES_COL4 + " TEXT, " +
            SALESQUOTES_COL5 + " TEXT, " +
            SALESQUOTES_COL6 + " TEXT, " +
            SALESQUOTES_COL7 + " TEXT, " +
            SALESQUOTES_COL8 + " TEXT, " +
            SALESQUOTES_COL9 + " TEXT, " +
            SALESQUOTES_COL10 + " TEXT, " +
            SALESQUOTES_COL11 + " TEXT, " +
            SALESQUOTES_COL12 + " TEXT, " +
            SALESQUOTES_COL13 + " TEXT, " +
            SALESQUOTES_COL14 + " TEXT, " +
            SALESQUOTES_COL15 + " TEXT, " +
            SALESQUOTES_COL16 + " TEXT, " +
            SALESQUOTES_COL17 + " TEXT, " +
            SALESQUOTES_COL18 + " TEXT, " +
            SALESQUOTES_COL19 + " TEXT, " +
            SALESQUOTES_COL20 + " TEXT, " +
            SALESQUOTES_COL21 + " TEXT, " +
            SALESQUOTES_COL22 + " TEXT, " +
            SALESQUOTES_COL23 + " TEXT, " +
            SALESQUOTES_COL24 + " TEXT, " +
            SALESQUOTES_COL25 + " TEXT, " +
            SALESQUOTES_COL26 + " TEXT, " +
            SALESQUOTES_COL27 + " TEXT, " +
            SALESQUOTES_COL28 + " TEXT, " +
            SALESQUOTES_COL29 + " TEXT, " +
            SALESQUOTES_COL30 + " TEXT, " +
            SALESQUOTES_COL31 + " TEXT, " +
            SALESQUOTES_COL32 + " TEXT, " +
            SALESQUOTES_COL33 + " TEXT, " +
            SALESQUOTES_COL34 + " TEXT, " +
            SALESQUOTES_COL35 + " TEXT, " +
            SALESQUOTES_COL36 + " TEXT, " +
            SALESQUOTES_COL37 + " TEXT, " +
            SALESQUOTES_COL38 + " TEXT, " +
            SALESQUOTES_COL39 + " TEXT, " +
            SALESQUOTES_COL40 + " TEXT, " +
            SALESQUOTES_COL41 + " TEXT, " +
            SALESQUOTES_COL42 + " TEXT, " +
            SALESQUOTES_COL43 + " TEXT, " +
            SALESQUOTES_COL44 + " TEXT, " +
            SALESQUOTES_COL45 + " TEXT, " +
            SALESQUOTES_COL46 + " TEXT, " +
            SALESQUOTES_COL47 + " TEXT, " +
            SALESQUOTES_COL48 + " TEXT, " +
            SALESQUOTES_COL49 + " TEXT, " +
            SALESQUOTES_COL50 + " TEXT);";

    /**
     * Quote images. QuoteID is TEXT, and getSalesQuotesImgValue compares it as text with the id it
     * is given.
     */
    static final String CREATE_TABLE_SALESQUOTEIMG = "create table " + TABLE_SALESQUOTESIMG +
            "(" + SALESQUOTESIMG_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            SALESQUOTESIMG_COL2 + " BLOB, " +
            SALESQUOTESIMG_COL3 + " TEXT);";

    /**
     * Settings uses StoreID as a TEXT primary key instead of an autoincrement id. A second insert
     * for the same store therefore hits the key constraint, and insertIntoSettingsTable returns
     * -1. LogoImg is the one BLOB column in this table.
     */
    static final String CREATE_TABLE_SETTINGS = "create table " + TABLE_SETTINGS +
            "(" + SETTINGS_COL1 + " TEXT PRIMARY KEY, " +
            SETTINGS_COL2 + " TEXT, " +
            SETTINGS_COL3 + " TEXT , " +
            SETTINGS_COL4 + " TEXT, " +
            SETTINGS_COL5 + " TEXT, " +
            SETTINGS_COL6 + " TEXT, " +
            SETTINGS_COL7 + " TEXT, " +
            SETTINGS_COL8 + " TEXT, " +
            SETTINGS_COL9 + " TEXT, " +
            SETTINGS_COL10 + " TEXT, " +
            SETTINGS_COL11 + " TEXT, " +
            SETTINGS_COL12 + " BLOB, " +
            SETTINGS_COL13 + " TEXT, " +
            SETTINGS_COL14 + " TEXT, " +
            SETTINGS_COL15 + " TEXT, " +
            SETTINGS_COL16 + " TEXT, " +
            SETTINGS_COL17 + " TEXT, " +
            SETTINGS_COL18 + " TEXT, " +
            SETTINGS_COL19 + " TEXT, " +
            SETTINGS_COL20 + " TEXT, " +
            SETTINGS_COL21 + " TEXT, " +
            SETTINGS_COL22 + " TEXT, " +
            SETTINGS_COL23 + " TEXT, " +
            SETTINGS_COL24 + " TEXT);";

    /**
     * Payments table. The payment listings order by OrderPaymentID descending to show the newest
     * first. insertintoSOPaymentsTable writes TransactionID as empty text, and the payment update
     * methods do not change it.
     */
    static final String CREATE_TABLE_SOPAYMENTS = "create table " + TABLE_SALESORDERPAYMENTS +
            "(" + SOPAYMENTS_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            SOPAYMENTS_COL2 + " TEXT, " +
            SOPAYMENTS_COL3 + " TEXT, " +
            SOPAYMENTS_COL4 + " TEXT, " +
            SOPAYMENTS_COL5 + " TEXT, " +
            SOPAYMENTS_COL6 + " TEXT, " +
            SOPAYMENTS_COL7 + " TEXT, " +
            SOPAYMENTS_COL8 + " TEXT, " +
            SOPAYMENTS_COL9 + " TEXT, " +
            SOPAYMENTS_COL10 + " TEXT, " +
            SOPAYMENTS_COL11 + " TEXT, " +
            SOPAYMENTS_COL12 + " TEXT, " +
            SOPAYMENTS_COL13 + " TEXT, " +
            SOPAYMENTS_COL14 + " TEXT, " +
            SOPAYMENTS_COL15 + " TEXT, " +
            SOPAYMENTS_COL16 + " TEXT);";

    /**
     * Stage and terms share one shape: an id, StoreID, UserID and a single text value.
     * deleteStageValue and deleteTermsValue match on that text value rather than on the id.
     */
    static final String CREATE_TABLE_SSTAGE = "create table " + TABLE_SSTAGE +
            "(" + SSTAGE_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            SSTAGE_COL2 + " TEXT, " +
            SSTAGE_COL3 + " TEXT, " +
            SSTAGE_COL4 + " TEXT);";

    static final String CREATE_TABLE_STERMS = "create table " + TABLE_STERMS +
            "(" + STERMS_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            STERMS_COL2 + " TEXT, " +
            STERMS_COL3 + " TEXT, " +
            STERMS_COL4 + " TEXT);";

    /**
     * Currency rows pair a CurName with a CurValue. getCurrencyValue looks a row up by the name,
     * and getCurrencyName looks it up by the value.
     */
    static final String CREATE_TABLE_CURRENCY = "create table " + TABLE_CURRENCY +
            "(" + CURRENCY_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            CURRENCY_COL2 + " TEXT, " +
            CURRENCY_COL3 + " TEXT, " +
            CURRENCY_COL4 + " TEXT, " +
            CURRENCY_COL5 + " TEXT);";

	/**
	 * Database shared by the data methods. It stays null until open() assigns it, so a query,
	 * insert, update or close() called before open() throws NullPointerException.
	 */
	public SQLiteDatabase db;
	private final Context context;
	/**
	 * Created in the constructor; getWritableDatabase() is called on it in open().
	 */
	private DataBaseHelper dbHelper;
	
	/**
	 * Audit column names. insertIntoCustomerTable reuses them for the customer table's audit
	 * columns, because that table uses the same four names.
	 */
	private static final String USER_COL6 = "CreatedBy";
	private static final String USER_COL7 = "CreatedDate";
	private static final String USER_COL8 = "ModifiedBy";
	private static final String USER_COL9 = "ModifiedDate";

	/**
	 * settTable and quoteProdTable are rebuilt by SettArrToList and QuoteProdArrToList. Each call
	 * assigns a new list, replacing the one from the previous call.
	 */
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
	 * Scratch arrays sized to their tables' column counts: 24 settings, 38 customer, 24 product,
	 * 22 expense, 50 sales quote, 20 quote line, 16 payment and 3 per image table. SettArrToList
	 * writes into sett and QuoteProdArrToList into quoteProd.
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
	 * Product names in the product table's column order. The settings and quote-line lists below
	 * also follow their CREATE statements, and those are the lists the two ArrToList methods copy
	 * from.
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
	/**
	 * Sixteen names, the same count as the sop array and the payments table.
	 */
	String[] salesorderpayments = {"OrderPaymentID", "QuoteID", "PaymentAmount", "PaymentMethod", "PaymentDate",
			"Notes", "CreatedBy", "CreatedDate", "ModifiedBy", "ModifiedDate", "StoreID", "TransactionID", "IsDeleted",
			"SyncStatus", "SyncType", "SOPSyncId"};
	
	/**
	 * Stores the context and builds the helper for the file "offlinedb.db" at schema number 1 with
	 * no cursor factory. No database is opened until open() is called.
	 */
	public DataBaseHandler(Context _context) 
	{
		context = _context;
		dbHelper = new DataBaseHelper(context, "offlinedb.db", null, 1);
	}

	/**
	 * Copies the 24 settings column names into the shared sett array and returns settTable. The
	 * list ends up holding 24 references to that one array, so each entry reads as the full name
	 * list, and a later write to sett shows through every entry.
	 */
	public List<String[]> SettArrToList()
	{
		settTable = new ArrayList<>();
		// The loop bound 24 has to match the length of both settings and sett. If either array
		// were shorter, the copy would throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 24; i++) {
			String val = settings[i];
			sett[i] = val;
			settTable.add(sett);
		}
		return settTable;
	}

	/**
	 * Same pattern for the 20 quote-line column names: the returned list holds 20 references to
	 * the quoteProd array.
	 */
	public List<String[]> QuoteProdArrToList()
	{
		quoteProdTable = new ArrayList<>();
		for (int i = 0; i < 20; i++) {
			String val = quoteproducts[i];
			quoteProd[i] = val;
			quoteProdTable.add(quoteProd);
		}
		return quoteProdTable;
	}
	
	/**
	 * Gets the writable database from the helper and keeps it in db. Returning this lets a caller
	 * write new DataBaseHandler(context).open() as one expression. getWritableDatabase raises an
	 * SQLiteException, a subclass of the declared SQLException, when the file cannot be opened for
	 * writing.
	 */
	public DataBaseHandler open() throws SQLException 
	{
		db = dbHelper.getWritableDatabase();
		return this;
	}
	/**
	 * Closes the shared connection. Cursors handed out earlier read through this connection, so
	 * callers should finish with them before calling close().
	 */
	public void close() 
	{
		db.close();
	}
	
	/**
	 * Returns the db field itself, which is null until open() runs.
	 */
	public SQLiteDatabase getDatabaseInstance()
	{
		return db;
	}
	
	/**
	 * Inserts one usermaster row and returns the new UserId, or -1 when SQLite rejects the insert.
	 * UserId itself is left for AUTOINCREMENT to assign. The UserID argument is stored in
	 * WebUserID, and Quote is stored in UserCode.
	 */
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
		cv.put("WebUserID", UserID);
		cv.put("UserCode", Quote);
		return db.insert("usermaster", null, cv);
	}

	/**
	 * Updates the profile fields of the row whose local UserId matches; Quote goes into UserCode.
	 * The method returns true whether zero or one rows changed, because it does not check the
	 * count from update().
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

		String where =  " UserId=?";
		db.update("usermaster", cv, where, new String[] { UserId});
		return true;
	}

	/**
	 * Searches active users that are not soft-deleted. The inner query fixes IsDeleted='false' and
	 * IsActive, so the outer OR chain only searches rows that passed both. For like "ana" the
	 * pattern is "%ana%", which matches a UserType of "Manager". SQLite's LIKE ignores ASCII case,
	 * and % or _ typed by the user act as wildcards.
	 */
	public Cursor searchUsers(String like,String Active)
	{
		String selectQuery = "select * from (select * from usermaster " +
				"where IsDeleted='false' AND IsActive=?) as a where a.EmailID LIKE ? " +
				"OR a.UserName LIKE ? OR a.UserType LIKE ? order by UserId desc";
		String pattern = "%"+like+"%";
		System.out.println("selectQuery:"+selectQuery);
		// String.valueOf turns a null Active into the text "null", so a null argument does not
		// throw at the bind step. It is compared as those four letters instead.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(Active), pattern, pattern, pattern });
		System.out.println("Cursor:" + cursor.getCount());
		// An empty result is closed here before it is returned, so callers must not read rows from
		// a cursor whose isClosed() is true.
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Inserts one customer and returns its new CustId, or -1 on failure. The arguments map in
	 * order to CUSTOMER_COL2 through COL38. SyncId is stored as CustSyncId, and the audit columns
	 * are written through the USER_COL6 to 9 constants because the names are identical.
	 */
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

	/**
	 * Users not soft-deleted, in table order with no ORDER BY. A row whose IsDeleted is NULL or
	 * any text other than exactly 'false' is left out.
	 */
	public Cursor getAllUserlist()
	{
		String selectQuery = "select * from usermaster where IsDeleted='false'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Users whose IsActive equals the argument and that are not deleted, newest UserId first.
	 */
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
		// Customers not soft-deleted, whether active or not, with no ordering.
		String selectQuery = "select * from customer where IsDeleted='false'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Customers whose Active equals the argument, newest CustId first. Most other customer queries
	 * fix Active to '1' instead of taking it as an argument.
	 */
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

	/**
	 * Active customers that already carry a sync id. CustSyncId!='' drops rows with an empty id,
	 * and rows with a NULL id drop out too, because comparing NULL with '' does not give true.
	 */
	public Cursor getUserCustomerlist()
	{
		String selectQuery = "select * from customer where Active='1' AND IsDeleted='false' AND CustSyncId!='' order by CustId desc";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Not-deleted customers with exactly this email. CEmail has no unique constraint, so more than
	 * one row can come back.
	 */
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
	/**
	 * Newest customer that is not deleted. Ordering by CustId descending with limit 1 yields the
	 * highest id, which under AUTOINCREMENT is the latest insert among the remaining rows.
	 */
	public Cursor getCustomerMaxValue()
	{
		String selectQuery = "select * from customer where IsDeleted='false' order by CustId desc limit 1";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Looks a customer up by local CustId with no IsDeleted test, so soft-deleted customers are
	 * still returned here.
	 */
	public Cursor getCustomerValue(String custId)
	{
		String selectQuery = "select * from customer where CustId=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(custId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Maps a sync id back to the local customer row, deleted or not. getOffCustomerValue and
	 * getCustSyncId run the same lookup.
	 */
	public Cursor getCustomerID(String custSyncId)
	{
		String selectQuery = "select * from customer where CustSyncId=?";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(custSyncId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Finds the local product for a ProdSyncId, with no IsDeleted test.
	 */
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

	/**
	 * Finds the local sales quote for an SQSyncId, whatever its status, PaymentMode or deleted
	 * flag.
	 */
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

	/**
	 * Product by local ProdId, soft-deleted rows included.
	 */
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

	/**
	 * Image rows of one product. ProductId is a TEXT column and the argument is bound as text, so
	 * the match is a text comparison: '7' does not match a stored '07'.
	 */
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

	/**
	 * Loads one quote by QuoteID, but only when its PaymentMode is '0'. Quotes with PaymentMode
	 * '1' are read through getRecurringListValue instead.
	 */
	public Cursor getSalesQuotesValue(String quoteId)
	{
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

	/**
	 * Returns the customer only when both the local id and the email match. An empty result
	 * therefore covers both an unknown id and an id stored with a different email.
	 */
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

	/**
	 * Rows still waiting for sync for one store and user, meaning SyncStatus is 'N' or 'U'. The
	 * table name is pasted into the SQL because a placeholder cannot stand for an identifier. It
	 * must name a table with StoreID, UserID and SyncStatus columns, as customer, product and
	 * settings have here.
	 */
	public Cursor getOfflineList(String storeId,String userId,String table)
	{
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

	/**
	 * The same pending-row query shaped for expensemaster. That table has no UserID, so the user
	 * is matched against CreatedBy, and the Type argument narrows the rows further. Bind order is
	 * store, user, type.
	 */
	public Cursor getOfflineExpenseList(String storeId,String userId,String table,String type)
	{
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

	/**
	 * Pending rows of the named table for one store, filtered by StoreID and SyncStatus.
	 */
	public Cursor getOfflineExpenseList1(String storeId,String userId,String table)
	{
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

	/**
	 * Every quoteproducts row, whatever its SyncStatus or IsDeleted value. Quote lines have no
	 * StoreID column, so there is no store filter.
	 */
	public Cursor getOfflineQuoteProductsList()
	{
		String selectQuery = "select * from quoteproducts";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Every payment row, deleted or not, in table order.
	 */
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

	/**
	 * Every settings row. With StoreID as the primary key, that is one row per store.
	 */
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

	/**
	 * Pending rows ('N' or 'U') of any table that has a SyncStatus column, across all stores. The
	 * name is concatenated into the SQL, so it must be an actual table name.
	 */
	public Cursor getOfflineList1(String tablename)
	{
		String selectQuery = "select * from "+tablename+" where SyncStatus='N' OR SyncStatus='U'";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Pending rows for one store from a table with StoreID and SyncStatus columns, such as
	 * salesquotes.
	 */
	public Cursor getOfflineSalesQuotesList(String storeId,String userId,String table)
	{
		String selectQuery = "select * from "+table+" where StoreID=? AND (SyncStatus='N' OR SyncStatus='U')";
		System.out.println("selectQuery:"+selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(storeId) });
		System.out.println("Cursor:" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * Customers of one store that are active ('1') and not deleted, in table order.
	 */
	public Cursor getCustomerListValue(String storeId)
	{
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

	/**
	 * Runs the same full read of settings as getSettingList. A closed cursor coming back means the
	 * settings table has no rows yet.
	 */
	public Cursor checkTable() {

			String selectQuery = "select * from settings";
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
//CUSTOMER METHODS
	public Boolean deleteCustomerList(String custId,String SyncStatus) {
		// Soft delete: sets IsDeleted to 'true' and the caller's SyncStatus on the customer with
		// this CustId. The row stays in the table; it drops out of the queries that test
		// IsDeleted='false' but is still found by getCustomerValue and the sync-id lookups.
		ContentValues cv = new ContentValues();

		cv.put("IsDeleted", "true");
		cv.put("SyncStatus", SyncStatus);

		String where = "CustId=?";
		db.update("customer", cv, where, new String[] { custId });

		return true;
	}

	/**
	 * The inner query filters to not-deleted customers with the given Active value. The outer
	 * query then looks for the text in CompanyName, CEmail, BillingZipCode or CPhoneNo. Putting
	 * the filters inside keeps the OR chain from matching rows that fail them.
	 */
	public Cursor searchCustomers(String like,String Active) {
		String selectQuery = "select * from (select * from customer"
				+ " where IsDeleted='false' AND Active=?) as a where a.CompanyName LIKE ? OR a.CEmail LIKE ?"+
				" OR a.BillingZipCode LIKE ? OR a.CPhoneNo LIKE ? order by CustId desc";
		String pattern = "%" + like + "%";
		System.out.println("selectQuery:" + selectQuery);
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
	 * The same search, limited to active customers that have a non-empty CustSyncId, which is the
	 * filter getUserCustomerlist uses.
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
	/**
	 * Inserts one product and returns its new ProdId, or -1. SyncId is stored in ProdSyncId, and
	 * prices and stock are kept as the text given.
	 */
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

		return db.insert("product", null, cv);
	}
	/**
	 * Adds one image row for a product id and returns the new ProdImgId. The String goes into the
	 * BLOB-declared Images column and is stored as text.
	 */
	public long insertIntoProductImgTable(String Image, String ProdId) {

		ContentValues cv = new ContentValues();
		cv.put("Images", Image);
		cv.put("ProductId", ProdId);
		return db.insert("productimg", null, cv);
	}
	/**
	 * Not-deleted products of any ProductStatus, with no ordering.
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

	/**
	 * Not-deleted products with the given ProductStatus, newest ProdId first.
	 */
	public Cursor getProductlist(String ProductStatus) {
		String selectQuery = "select * from product"
				+ " where ProductStatus=? AND IsDeleted='false' order by ProdId desc";
		System.out.println("selectQuery:" + selectQuery);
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
	 * The row with the highest ProdId, which under AUTOINCREMENT is the latest insert. Unlike
	 * getCustomerMaxValue, this query does not exclude soft-deleted rows.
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
		// Edits a product by local ProdId. The SellingPrice argument is written to both
		// SellingPrice and ProductPrice, so the two are equal after this call. CostPrice and Stock
		// come from their own arguments, and the method returns true without checking how many
		// rows changed.
		ContentValues cv = new ContentValues();

		cv.put("ProductName", ProductName);
		cv.put("ProductCode", ProductCode);
		cv.put("CostPrice", CostPrice);
		cv.put("SellingPrice", SellingPrice);
		cv.put("ProductPrice", SellingPrice);
		cv.put("Description", Description);
		cv.put("ProductStatus", ProductStatus);
		cv.put("ProductStatus", ProductStatus);
		cv.put("ModifiedBy", ModifiedBy);
		cv.put("ModifiedDate", ModifiedDate);
		cv.put("SyncStatus", SyncStatus);
		cv.put("Stock", Stock);

		String where = " ProdId=?";
		db.update("product", cv, where, new String[] { ProdId });

		return true;
	}
	/**
	 * Applies a product record to the local row with this ProdSyncId. ContentValues keeps the last
	 * value put for a key, so CostPrice first receives SellingPrice and is then replaced by the
	 * CostPrice argument: SellingPrice "10" with CostPrice "6" stores CostPrice "6". ProdSyncId is
	 * the match key and is not written.
	 */
	public Boolean UpdateOffProductList(String ProductName, String ProductCode, String SellingPrice, String Description,
                                        String ProductStatus,String IsDeleted,String CreatedDate, String ModifiedBy,String ModifiedDate,String SyncStatus,String SyncType,String ProdSyncId,String CostPrice, String Stock) {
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
		cv.put("CostPrice", CostPrice);
		cv.put("Stock", Stock);

		String where = " ProdSyncId=?";
		db.update("product", cv, where, new String[] { ProdSyncId });

		return true;
	}
	/**
	 * Same update as UpdateOffProductList, but matched by local ProdId. It also writes ProdSyncId,
	 * which links an existing local product to its sync id. As there, CostPrice ends up as the
	 * CostPrice argument because the later put replaces the earlier one.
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
		cv.put("CostPrice", CostPrice);
		cv.put("Stock", Stock);

		String where = " ProdId=?";
		db.update("product", cv, where, new String[] { ProdId });

		return true;
	}
	/**
	 * Searches not-deleted products of one status by name, code or price. ProductPrice is text, so
	 * "12" also matches "112.50" or "9.12".
	 */
	public Cursor searchProducts(String like,String ProductStatus) {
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

	/**
	 * Inserts the settings row for a store and returns its rowid, or -1 when a row for that
	 * StoreID already exists, because StoreID is the primary key. gateway is stored in
	 * PaymentGateway; Decimal, Thoushand and places go into DecimalToken, ThousandToken and
	 * PlaceToken.
	 */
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

		return db.insert("settings", null, cv);
	}

	/**
	 * Settings of one store. Because StoreID is the primary key, the result holds at most one row.
	 */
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
	/**
	 * Edits the store's contact and address fields and sets SyncStatus to 'U'. That puts the
	 * settings row back into the pending-row queries such as getOfflineList.
	 */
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
		cv.put("SyncStatus", "U");

		String where = " StoreID=? ";
		db.update("settings", cv, where, new String[] { StoreId });

		return true;
	}

	//CUSTOMER
	public Boolean UpdateCustomerList(String CustId, String CompanyName, String Email, String PhoneNo, String MObileNO,
                                      String BillArea, String BillCity, String BillState, String BillZipcode, String BillCountry,
									  String ShipArea, String ShipCity, String ShipState, String ShipZipcode, String ShipCountry,
									  String Active,String ModifiedBy, String ModifiedDate, String SyncStatus) {
		// Updates a customer by local CustId with the caller's SyncStatus. FirstName, the extra
		// phone and contact columns, IsDeleted and CustSyncId are not part of this update and keep
		// their values.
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

		String where = " CustId=?";
		db.update("customer", cv, where, new String[] { CustId });

		return true;
	}

	/**
	 * Overwrites the customer with this CustSyncId, including IsDeleted, SyncType and the
	 * created/modified audit fields. CustSyncId is used as the match key and is not rewritten.
	 */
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

		String where = " CustSyncId=?";
		db.update("customer", cv, where, new String[] { CustSyncId });

		return true;
	}
	/**
	 * Same overwrite as UpdateOffCustomerList, but matched by local CustId. It also writes
	 * CustSyncId, so an existing local customer gets its sync id.
	 */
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

		String where = " CustId=?";
		db.update("customer", cv, where, new String[] { CustId });

		return true;
	}

	/**
	 * Writes the scheduling fields (PaymentMode, SalesOrderDate, StartDate, EndDate, Frequency),
	 * SalesOrderStatus and SQSyncId on the quote matching both StoreID and QuoteID. SyncStatus is
	 * left unchanged.
	 */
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
		db.update("salesquotes", cv, where, new String[] {StoreID, QuoteID});

		return true;
	}

	/**
	 * Sets IsOptional to '0' on every quoteproducts row of every quote, because the UPDATE has no
	 * WHERE clause. SyncStatus is not touched, so the pending-row queries do not pick up the
	 * change.
	 */
	public Boolean UpdateQuotePtoductsTableLists() {
		 
		String updateQuery = "update quoteproducts set IsOptional='0'";
		db.execSQL(updateQuery);
		return true;
	}
	/**
	 * Attaches an expense to a quote by writing QuoteID on the row matching both StoreID and
	 * ExpenseID, without changing SyncStatus.
	 */
	public Boolean UpdateExpenseValue(String StoreID, String expenseId,String quoteId) {
		ContentValues cv = new ContentValues();

		cv.put("QuoteID", quoteId);
		String where = " StoreID=? AND ExpenseID=?";
		db.update("expensemaster", cv, where, new String[] { StoreID,expenseId });

		return true;
	}

	/**
	 * Stores the sync status and CustSyncId given by the caller on the customer matching StoreID
	 * and local CustId.
	 */
	public Boolean UpdateCustSyncStatus(String StoreID,String CustId,String SyncStatus,String CustSyncId) {
		ContentValues cv = new ContentValues();

		 cv.put("SyncStatus", SyncStatus);
		cv.put("CustSyncId", CustSyncId);
		String where = " StoreID=? AND CustId=? ";
		db.update("customer", cv, where, new String[] { StoreID,CustId});

		return true;
	}

	/**
	 * Sets CreatedBy on the store's customer with this CustSyncId and marks it 'U', so the next
	 * pending-row read picks it up.
	 */
	public Boolean UpdateCustomerValue(String StoreID, String CustSyncId, String CreatedBy) {
		ContentValues cv = new ContentValues();

		cv.put("CreatedBy", CreatedBy);
		cv.put("SyncStatus", "U");
		String where = " StoreID=? AND CustSyncId=? ";
		db.update("customer", cv, where, new String[] { StoreID,CustSyncId});

		return true;
	}

	/**
	 * Writes SyncStatus on the store's settings row, matched by StoreID.
	 */
	public  Boolean UpdateSettSyncStatus(String StoreID, String UserID, String SyncStatus) {
		ContentValues cv = new ContentValues();

		cv.put("SyncStatus", SyncStatus);
		String where = " StoreID=? ";
		db.update("settings", cv, where, new String[] { StoreID});

		return true;
	}
	/**
	 * Stores the number-format tokens and the date format for the store without touching
	 * SyncStatus. UpdateCurrencyFormat writes the same three tokens and does mark the row 'U'.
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
	/**
	 * Replaces the Password held in the store's settings row, leaving SyncStatus as it was.
	 */
	public  Boolean UpdateSettPassword(String StoreID,String password) {
		ContentValues cv = new ContentValues();

		cv.put("Password", password);
		String where = " StoreID=? ";
		db.update("settings", cv, where, new String[] { StoreID });

		return true;
	}

	/**
	 * Changes DateFormat on the store's settings row and nothing else.
	 */
	public  Boolean UpdateSettDF(String StoreID,String DateFormat) {
		ContentValues cv = new ContentValues();

		cv.put("DateFormat", DateFormat);
		String where = " StoreID=? ";
		db.update("settings", cv, where, new String[] { StoreID });

		return true;
	}
	/**
	 * Stores the sync status and ProdSyncId on the product matching StoreID and local ProdId.
	 */
	public Boolean UpdateProdSyncStatus(String StoreID,String ProdId, String SyncStatus, String ProdSyncId) {
		ContentValues cv = new ContentValues();

		cv.put("SyncStatus", SyncStatus);
		cv.put("ProdSyncId", ProdSyncId);
		String where = " StoreID=? AND ProdId=? ";
		db.update("product", cv, where, new String[] { StoreID,ProdId });

		return true;
	}

	/**
	 * The WHERE text says ExpenseId while the column is ExpenseID. SQLite column names are
	 * case-insensitive, so it still matches that expense within the store.
	 */
	public Boolean UpdateExpSyncStatus(String StoreID,String ExpId, String SyncStatus, String ExpSyncId) {
		ContentValues cv = new ContentValues();

		cv.put("SyncStatus", SyncStatus);
		cv.put("ExpSyncId", ExpSyncId);
		String where = " StoreID=? AND ExpenseId=? ";
		db.update("expensemaster", cv, where, new String[] { StoreID,ExpId });

		return true;
	}

	/**
	 * Stores the sync status and SQSyncId on the quote matching StoreID and QuoteID.
	 * UpdateOffSalesQuotesList later finds the row by that SQSyncId.
	 */
	public Boolean UpdateSQSyncStatus(String StoreID,String QuoteId, String SyncStatus, String SQSyncId) {
		ContentValues cv = new ContentValues();

		cv.put("SyncStatus", SyncStatus);
		cv.put("SQSyncId", SQSyncId);
		String where = " StoreID=? AND QuoteID=? ";
		db.update("salesquotes", cv, where, new String[] { StoreID,QuoteId });

		return true;
	}
	/**
	 * Stores the sync status and QPSyncId on one quote line, found by its local QuoteProductID.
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
	 * Stores the sync status and SOPSyncId on one payment, found by its local OrderPaymentID.
	 */
	public Boolean UpdateSalesPaymentSyncStatus(String OrderPaymentID, String SyncStatus, String SOPSyncId) {
		ContentValues cv = new ContentValues();

		cv.put("SyncStatus", SyncStatus);
		cv.put("SOPSyncId", SOPSyncId);
		String where = " OrderPaymentID=? ";
		db.update("salesorderpayments", cv, where, new String[] { OrderPaymentID });

		return true;
	}


    /**
     * Rewrites the editable settings of a store in one update, with the caller's SyncStatus.
     * StoreID, UserID, Email and LogoImg are not part of it and keep their values.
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
        cv.put("DecimalToken", Decimal);
        cv.put("ThousandToken", Thoushand);
        cv.put("PlaceToken", places);
        cv.put("DateFormat", DateFormat);

        String where = " StoreID=? ";
        db.update("settings", cv, where, new String[]{StoreId});
        return true;
    }
    /**
     * Changes PaymentGateway and marks the settings row 'U'.
     */
    public Boolean UpdatePaymentSettings(String StoreId, String PaymentGateway){
        ContentValues cv =new ContentValues();
        cv.put("PaymentGateway", PaymentGateway);
        cv.put("SyncStatus", "U");
        String where = " StoreID=? ";
        db.update("settings", cv, where, new String[]{StoreId});
        return true;
    }
    /**
     * Changes the tax name and tax amount in settings and marks the row 'U'.
     */
    public Boolean UpdateTax(String StoreId, String TaxName, String TaxAmount){
        ContentValues cv =new ContentValues();
        cv.put("TaxName", TaxName);
        cv.put("TaxAmount", TaxAmount);
        cv.put("SyncStatus", "U");
        String where = " StoreID=? ";
        db.update("settings", cv, where, new String[]{StoreId});
        return true;
    }
    /**
     * Stores the terms text in the TndD column and marks the settings row 'U'.
     */
    public Boolean UpdateTermsandCondition(String StoreId, String TermsandCondition){
        ContentValues cv =new ContentValues();
        cv.put("TndD", TermsandCondition);
        cv.put("SyncStatus", "U");
        String where = " StoreID=? ";
        db.update("settings", cv, where, new String[]{StoreId});
        return true;
    }
    /**
     * Adds one CurName/CurValue pair for a store and user and returns the new CurID, or -1.
     * Nothing here stops the same name from being inserted twice.
     */
    public long insertIntoCurrencyTable(String StoreId, String UserId, String CurName, String CurValue) {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", StoreId);
        cv.put("UserID", UserId);
        cv.put("CurName", CurName);
        cv.put("CurValue", CurValue);
        long id = db.insert("currency", null, cv);
        return id;
    }
    /**
     * Uses SQLiteDatabase.query with null columns, which selects every column. Unlike the rawQuery
     * methods that wrap their arguments in String.valueOf, a null StoreId or UserId reaches the
     * bind step as null, which Android rejects with IllegalArgumentException.
     */
    public Cursor getAllCurrencyValue(String StoreId, String UserId){
        String where = " StoreID=? AND UserID=?";
        Cursor cursor = db.query("currency", null, where, new String[]{StoreId,UserId}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Currency rows with this name, across all stores and users.
     */
    public Cursor getCurrencyValue(String CurName){
        String where = " CurName=? ";
        Cursor cursor = db.query("currency", null, where, new String[]{CurName}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Reverse lookup: currency rows whose CurValue equals the argument, across stores.
     */
    public Cursor getCurrencyName(String CurValue) {
        String where = " CurValue=? ";
        Cursor cursor = db.query("currency", null, where, new String[]{CurValue}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Stores the chosen currency name and its number-format tokens on the settings row and marks
     * it 'U'. DateFormat is left alone.
     */
    public Boolean UpdateCurrencyFormat(String StoreId, String CurName, String Decimal, String Thoushand, String Place){
        ContentValues cv =new ContentValues();
        cv.put("CurName", CurName);
        cv.put("SyncStatus", "U");
        cv.put("DecimalToken", Decimal);
        cv.put("ThousandToken", Thoushand);
        cv.put("PlaceToken", Place);

        String where = " StoreID=? ";
        db.update("settings", cv, where, new String[]{StoreId});
        return true;
    }
    /**
     * Stages defined by one user in one store, in table order.
     */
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
    /**
     * Checks whether a user in a store already has a stage with exactly this text; a non-empty
     * result means it exists.
     */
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
    /**
     * Every stage row of every store, newest StageID first.
     */
    public Cursor getStageValue1(){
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
    /**
     * Adds a stage for a store and user and returns its StageID, or -1.
     */
    public long insertIntoStageTable(String StoreId, String UserId, String Stage) {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", StoreId);
        cv.put("UserID", UserId);
        cv.put("Stage", Stage);
        long id = db.insert("stage", null, cv);
        return id;
    }

    /**
     * Renames the stage with this StageID.
     */
    public Boolean UpdateStageValue(String StageId, String Stage){
        ContentValues cv =new ContentValues();
        cv.put("Stage", Stage);
        String where = " StageID=? ";
        db.update("stage", cv, where, new String[]{StageId});
        return true;
    }
    /**
     * Hard delete by stage text rather than by id: every stage row with exactly that text is
     * removed, in any store, and the number of rows removed is returned.
     */
    public int deleteStageValue(String Stage)
    {
        String where = "Stage=?";
        int numberOFEntriesDeleted = db.delete("stage", where, new String[]{Stage});
        return numberOFEntriesDeleted;
    }
    /**
     * Terms defined by one user in one store, in table order.
     */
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
    /**
     * Not-deleted users of a store that were created by the given user; the second argument is
     * matched against CreatedBy.
     */
    public Cursor getUsersValue(String StoreID, String UserID) {
        String where = " StoreID=? AND CreatedBy=? AND IsDeleted=?";
        Cursor cursor = db.query("usermaster", null, where, new String[]{StoreID, UserID, "false"}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * The argument names cross the columns: UserID is matched against CreatedBy and CreatedBy
     * against WebUserID, both within StoreID.
     */
    public Cursor getUserQuoteNo(String StoreID, String UserID, String CreatedBy){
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
    /**
     * Finds a not-deleted user of a store by WebUserID, the column that insertIntoUserTable fills
     * from its UserID argument.
     */
    public Cursor getUserId(String StoreID, String UserID){
        String where = " StoreID=? AND WebUserID=? AND IsDeleted=?";
        Cursor cursor = db.query("usermaster", null, where, new String[]{StoreID, UserID, "false"}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * User by StoreID and local UserId, deleted or not.
     */
    public Cursor getUsersValue1(String StoreID, String UserId){
        String where = " StoreID=? AND UserId=?";
        Cursor cursor = db.query("usermaster", null, where, new String[]{StoreID,UserId}, null, null, null);
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Checks whether this exact term text already exists for one store and user.
     */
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
    /**
     * Every terms row, newest TermID first.
     */
    public Cursor getTermsValue1(){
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
    /**
     * Adds one terms row for a store and user and returns its TermID, or -1.
     */
    public long insertIntoTermsTable(String StoreId, String UserId, String Terms) {
        ContentValues cv = new ContentValues();
        cv.put("StoreID", StoreId);
        cv.put("UserID", UserId);
        cv.put("Terms", Terms);
        long id = db.insert("terms", null, cv);
        return id;
    }

    /**
     * Changes the text of the terms row with this TermID.
     */
    public Boolean UpdateTermsValue(String TermId, String Terms){
        ContentValues cv =new ContentValues();
        cv.put("Terms", Terms);
        String where = " TermID=? ";
        db.update("terms", cv, where, new String[]{TermId});
        return true;
    }
    /**
     * Like deleteStageValue, deletes by text, so matching terms rows are removed in any store;
     * returns the number of rows removed.
     */
    public int deleteTermsValue(String Terms)
    {
        String where = "Terms=?";
        int numberOFEntriesDeleted = db.delete("terms", where, new String[]{Terms});
        return numberOFEntriesDeleted;
    }
    /**
     * Customer lookup by sync id through query(). The customer, product and sales-quote sync-id
     * lookups do not test IsDeleted, whereas the expense, payment and quote-line lookups below
     * require IsDeleted='false'.
     */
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
    /**
     * Product lookup by ProdSyncId, soft-deleted rows included.
     */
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
    /**
     * Expense by sync id, skipping soft-deleted rows, so a deleted expense looks absent to the
     * caller.
     */
    public Cursor getExpSyncId(String ExpSyncId) {
        String where = " ExpSyncId=? AND IsDeleted='false'";
        Cursor cursor = db.query("expensemaster", null, where, new String[]{ExpSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Payment by SOPSyncId, skipping soft-deleted rows.
     */
    public Cursor getSopSyncId(String SopSyncId) {
        String where = " SOPSyncId=? AND IsDeleted='false'";
        Cursor cursor = db.query("salesorderpayments", null, where, new String[]{SopSyncId}, null, null, null);
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Sales quote by SQSyncId, soft-deleted rows included.
     */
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
    /**
     * Quote line by QPSyncId, skipping soft-deleted rows.
     */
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
    /**
     * Inserts one expense and returns its ExpenseID, or -1. There is no UserID column, so the
     * creating user is stored in CreatedBy, which getOfflineExpenseList filters on.
     */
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
        long id = db.insert("expensemaster", null, cv);
        return id;
    }
    /**
     * Edits an expense by ExpenseID, including Qty, Tax and TotalAmount, with the caller's
     * SyncStatus. Status, Type and QuoteID are left unchanged.
     */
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
    /**
     * Edits the basic expense fields and returns the number of rows update() changed, boxed as a
     * Long: 1 when the ExpenseID exists, 0 otherwise.
     */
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
        long rowsUpdated = db.update("expensemaster",cv,where,new String[] {ExpenseId});
        return rowsUpdated;
    }
    /**
     * Overwrites the expense with this ExpSyncId with the full synced record. ExpSyncId is the
     * match key and is not rewritten.
     */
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

        String where="ExpSyncId=?";
        db.update("expensemaster", cv, where, new String[]{ExpSyncId});
        return true;
    }
    /**
     * Same overwrite as UpdateOffExpenseList, but matched by local ExpenseID; it also writes
     * ExpSyncId.
     */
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
        cv.put("ExpSyncId", ExpSyncId);
        cv.put("Tax", Tax);
        cv.put("TotalAmount", TotalAmount);

        String where="ExpenseID=?";
        db.update("expensemaster", cv, where, new String[]{ExpenseID});
        return true;
    }
    /**
     * Updates the quantity, line total (in TotatAmnt), tax, SyncStatus and IsOptional flag of one
     * quote line. UpdateQuoteProductLists below does the same without IsOptional.
     */
    public Boolean UpdateQuoteProductwithOptional(String QuoteProdId, String Qty, String TotalAmnt, String SyncStatus, String Tax, String IsOptional) {
        ContentValues cv = new ContentValues();
        cv.put("Qty", Qty);
        cv.put("TotatAmnt", TotalAmnt);
        cv.put("SyncStatus", SyncStatus);
        cv.put("Tax", Tax);
        cv.put("IsOptional", IsOptional);

        String where = "QuoteProductID=?";
        db.update("quoteproducts", cv, where, new String[]{QuoteProdId});
        return true;
    }
    /**
     * Loads a quote by QuoteID and StoreID, but only when its PaymentMode is '1'. This is the
     * counterpart of the PaymentMode '0' lookups.
     */
    public Cursor getRecurringListValue(String QuoteId, String StoreId){
        String selectQuery = "select * from salesquotes where QuoteID=? AND StoreID=? AND PaymentMode='1'";
        System.out.println("selectQuery:"+selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(QuoteId), String.valueOf(StoreId)});
        System.out.println("Cursor:"+cursor.getCount());
        if (cursor.getCount()<1)
        {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;

    }
    /**
     * Updates a quote line's quantity, total, tax and SyncStatus; IsOptional keeps its value.
     */
    public Boolean UpdateQuoteProductLists(String QuoteProdId, String Qty, String TotalAmnt, String SyncStatus, String Tax){
        ContentValues cv =new ContentValues();
        cv.put("Qty", Qty);
        cv.put("TotatAmnt", TotalAmnt);
        cv.put("SyncStatus", SyncStatus);
        cv.put("Tax", Tax);

        String where="QuoteProductID=?";
        db.update("quoteproducts", cv, where, new String[]{QuoteProdId});
        return true;
    }
    /**
     * Links an expense to a quote, sets Status to '2' and marks the row 'U'. It returns the row
     * count from update(), so the caller can tell whether the ExpenseID existed.
     */
    public Long UpdateExpensemaster(String ExpenseId, String QuoteId) {
        ContentValues cv = new ContentValues();
        cv.put("Status", "2");
        cv.put("QuoteID", QuoteId);
        cv.put("SyncStatus", "U");

        String where = "ExpenseID=?";
        long rowsUpdated = db.update("expensemaster", cv, where, new String[]{ExpenseId});
        return rowsUpdated;
    }
    /**
     * Soft-deletes an expense only if it belongs to the given quote, since both ExpenseID and
     * QuoteID must match.
     */
    public Boolean UpdateExpensemasterValue(String ExpenseId, String QuoteId){
        ContentValues cv =new ContentValues();
        cv.put("IsDeleted", "true");
        cv.put("SyncStatus", "U");

        String where="ExpenseID=? AND QuoteID=?";
        db.update("expensemaster", cv, where, new String[]{ExpenseId, QuoteId});
        return true;
    }
    /**
     * Soft-deletes one quote line, again only when the line belongs to the given quote.
     * deleteQuoteproductsValue, by contrast, removes a quote's lines from the table.
     */
    public Boolean UpdateQuoteProductsValue(String QpId, String QuoteId){
        ContentValues cv =new ContentValues();
        cv.put("IsDeleted", "true");
        cv.put("SyncStatus", "U");

        String where="QuoteProductID=? AND QuoteID=?";
        db.update("quoteproducts", cv, where, new String[]{QpId, QuoteId});
        return true;
    }
    /**
     * For Type 'E' rows, swaps Status between '1' and '2', keeps '0' as it is, and forces IsActive
     * to '1'. The CASE has no ELSE, so any other Status, NULL included, becomes NULL. The integer
     * results are stored as text, because the column has TEXT affinity. SyncStatus is not set.
     */
    public Boolean UpdateExpenseMasterStatus(){

        String updateQuery = "update expensemaster set Status= (case when Status='1' then 2 when Status='2' then 1 when Status='0' then 0 end), IsActive='1' where Type='E'";

        db.execSQL(updateQuery);
        return true;
    }
    /**
     * Sets an expense's Status to the type argument and marks the row 'U'.
     */
    public boolean updateExpenses(String type,String ExpenseId){
        ContentValues cv =new ContentValues();
        cv.put("Status", type);
        cv.put("SyncStatus", "U");
        String where="ExpenseID=?";
        db.update("expensemaster", cv, where, new String[]{ExpenseId});
        return true;

    }
    /**
     * Not-deleted expenses of Type 'E' that are attached to the given quote.
     */
    public Cursor getExpenseIdValue(String QuoteId){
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
    /**
     * Newest expense that is not deleted, by highest ExpenseID.
     */
    public Cursor getExpenseMaxValue(){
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

    /**
     * Active, not-deleted Type 'E' expenses with one Status, newest first. getExpenseAllList
     * returns the same set without the Status filter and without ordering.
     */
    public Cursor getExpenseList(String Status) {
        String selectQuery = "select * from expensemaster where Type='E' AND IsDeleted='false' AND IsActive='1' AND Status=?"+" order by ExpenseID desc";
        System.out.println("selectQuery:" + selectQuery);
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
    /**
     * One expense by id, returned only if it is not soft-deleted.
     */
    public Cursor getExpenseValue(String ExpenseID) {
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
     * Inserts one quote and returns its QuoteID, or -1. The arguments are not in column order:
     * CreatedDate goes to CreateDate, Order to OrderNo, SyncId to SQSyncId and termstr to TermID.
     * Columns without an argument get fixed starting values: LocationID '0', SubMRCTotal and
     * SubNRCTotal '0.00', IsActive '1', IsCompleted '0', and empty text for the email, attachment,
     * mailed-date, terms, shipping, deposit and RIDate columns.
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
    /**
     * Adds one image row for a quote and returns its QuoteImgID. The image String is stored as
     * text in the BLOB column.
     */
    public long insertIntoSalesQuotesImgTable(String Images, String QuotesID) {
        ContentValues cv = new ContentValues();
        cv.put("Images", Images);
        cv.put("QuoteID", QuotesID);
        return db.insert("salesquotesimg", null, cv);
    }
    /**
     * Overwrites the header fields of the quote whose SQSyncId equals SyncId. CustomerID, the
     * customer name and email, QuoteNo and TermID are not part of this update.
     */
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
        String orderclause = " SQSyncId=? ";
        db.update("salesquotes", cv, orderclause, new String[]{SyncId});
        return true;
    }

    /**
     * Same field set as UpdateOffSalesQuotesList, but matched by local QuoteID; it also writes
     * SQSyncId.
     */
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
        String orderclause = " QuoteID=? ";
        db.update("salesquotes", cv, orderclause, new String[]{QuoteID});
        return true;
    }

    /**
     * Soft-deletes a quote and marks it 'U'. This call does not touch the quote's lines, expenses
     * or payments.
     */
    public Boolean deleteSalesQuotesList( String QuoteId) {
        ContentValues cv = new ContentValues();
        cv.put("IsDeleted",  "true");
        cv.put("SyncStatus", "U");
        String orderclause = "QuoteID=?";
        db.update("salesquotes", cv, orderclause, new String[]{QuoteId});
        return true;
    }

    /**
     * Sets isArchive to 'true' and marks the quote 'U'. Queries that test isArchive='false' then
     * skip it, while getIncoiceAllList("true") returns it.
     */
    public Boolean archiveSalesQuotesList(String QuoteId) {
        ContentValues cv = new ContentValues();
        cv.put("isArchive", "true");
        cv.put("SyncStatus", "U");
        String orderclause = "QuoteID=?";
        db.update("salesquotes", cv, orderclause, new String[]{QuoteId});
        return true;
    }

    /**
     * Newest quote of any kind by highest QuoteID, deleted and archived rows included.
     */
    public Cursor getSalesQuotesValue() {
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
    /**
     * Newest quote whose SyncType is 'O', by highest QuoteID.
     */
    public Cursor getSalesQuotesNumber() {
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

    /**
     * Live invoices of one customer: not deleted, not archived, PaymentMode '0' and
     * SalesOrderStatus 'I'. getSalesQuotesPayment applies the same filter.
     */
    public Cursor getSalesQuotesId(String CustId) {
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

    /**
     * Quote by id within a store, returned only when OrderNo equals the argument and PaymentMode
     * is '0'.
     */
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

    /**
     * Whatever its parameter name, the third argument is bound to Stage. This loads a quote by id
     * and store only when it is in that stage and has PaymentMode '0'.
     */
    public Cursor getWorkFlowListValue(String QuotesId, String PartnerId, String OrderNo) {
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
    /**
     * Three-argument form that binds QuoteID and StoreID and requires PaymentMode '1'.
     */
    public Cursor getRecurringListValue(String QuotesId, String PartnerId, String OrderNo) {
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

    /**
     * Turns a quote into an invoice in place: SalesOrderStatus 'I', Stage 'PR', OrderNo 'UP', the
     * given SalesOrderDate and SyncStatus 'U'. While the row stays not deleted, not archived and
     * at PaymentMode '0', getInvoiceAllValue("I", "UP", "false") and getWorkflowAllValue("I",
     * "PR", "false") both pick it up.
     */
    public Boolean ConvertEstimateToInvoice(String QuoteId, String sales_order_date) {
        ContentValues cv = new ContentValues();
        String orderclause;
        cv.put("Stage", "PR");
        cv.put("SalesOrderDate", sales_order_date);
        cv.put("SalesOrderStatus","I");
        cv.put("OrderNo","UP");
        cv.put("SyncStatus","U");
        orderclause = " QuoteID=? ";
        db.update("salesquotes", cv, orderclause, new String[]{QuoteId});
        return true;
    }

    /**
     * Stores MailedDate only; SyncStatus is not changed.
     */
    public Boolean UpdateSalesMailDate(String QuoteId, String MailedDate) {
        ContentValues cv = new ContentValues();
        String orderclause;
        cv.put("MailedDate", MailedDate);
        orderclause = " QuoteID=? ";
        db.update("salesquotes", cv, orderclause, new String[]{QuoteId});
        return true;
    }

    /**
     * The bind array follows the placeholder order (isArchive, SalesOrderStatus, OrderNo), not the
     * order of the method's parameters.
     */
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

    /**
     * Same listing as getInvoiceAllValue, keyed on Stage instead of OrderNo; bind order is
     * isArchive, SalesOrderStatus, stage.
     */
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
    /**
     * Open invoices of one customer, with their balance. The left join keeps invoices that have no
     * payment; for those, sum(paymentamount) is NULL and the CASE turns it into 0. Grouping by
     * quote folds several payments into one sum. A GrandTotal of 100 with payments of 30 and 20
     * gives bal 50 and is kept. Payments totalling 100 give bal 0, which HAVING bal>0 drops. No
     * payments at all give bal 100.
     */
    public Cursor getIncoiceNonPaymentList(String CustId) {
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

    /**
     * Wraps the open-invoice query as e, so the text search runs only over invoices that still owe
     * money. Bind order is CustId, then the pattern five times for Subject, QuoteNo, CusName,
     * CusEmail and CusZipCode.
     */
    public Cursor searchNonPaymentIncoices(String sea, String CustId) {
        String pattern = "%" + sea + "%";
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

    /**
     * Live, non-archived quotes with one SalesOrderStatus and one PaymentMode, newest first; bind
     * order is status, then mode.
     */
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

    /**
     * Not-deleted invoices with PaymentMode '0' from the archived or live set chosen by isArchive,
     * unordered.
     */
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

    /**
     * Same as getIncoiceAllList, narrowed to one Stage; bind order is isArchive, then stage.
     */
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

    /**
     * Unpaid overdue invoices, built as a UNION of two rules over invoices that have no payment
     * row (p.quoteid is null). With an empty DueDate, an invoice counts once more than 30 days
     * have passed since SalesOrderDate. With a DueDate, it counts once more than one day has
     * passed since that date. UNION drops duplicate rows. A NULL DueDate matches neither branch,
     * because both = '' and != '' give NULL.
     */
    public Cursor getIncoiceAllOverduePayment(){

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

    /**
     * Live invoices whose OrderNo is 'PP' or 'PA', newest first. The parentheses keep the OR from
     * bypassing the other filters.
     */
    public Cursor getPaymentsAllValue() {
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

    /**
     * Invoice by QuoteID with no deleted, archive or PaymentMode filter.
     */
    public Cursor getAllPaymentsValue(String QuoteId) {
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

    /**
     * ColName is concatenated into the SQL, since a placeholder cannot name a column, so it must
     * be a salesquotes column name. The status and the %-wrapped search text are bound.
     */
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

    /**
     * Inner query fixes deleted, archive, PaymentMode and status; the outer OR chain searches five
     * text columns. Bind order is Paymentmode, SalesOrderStatus, then the pattern five times.
     */
    public Cursor searchEstimates(String sea, String SalesOrderStatus,String Paymentmode) {
        String pattern = "%" + sea + "%";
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

    /**
     * Four-argument form: passes isArchive as "false", so it searches live invoices.
     */
    public Cursor searchIncoices(String like, String SalesOrderStatus, String order, String Paymentmode) {
        return searchIncoices(like, SalesOrderStatus, order, Paymentmode, "false");
    }

    /** The same search among the archived ("true") or the live ("false") invoices. */
    public Cursor searchIncoices(String like, String SalesOrderStatus, String order, String Paymentmode, String isArchive) {
        // The inner query applies the fixed filters, so the outer OR chain only searches rows that
        // already passed them. Bind order must follow the placeholders: Paymentmode, isArchive,
        // SalesOrderStatus, order, then the pattern five times.
        String selectQuery = "select * from (select * from salesquotes where IsDeleted='false' AND PaymentMode=?" +
                " AND isArchive=? AND SalesOrderStatus=? AND OrderNo=?" + ") as a where a.Subject LIKE ?" +
                " OR a.QuoteNo LIKE ? OR a.CusName LIKE ? OR a.CusEmail LIKE ? OR a.CusZipCode LIKE ? " +
                "order by QuoteID desc";
        String pattern = "%" + like + "%";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Paymentmode), String.valueOf(isArchive),
                String.valueOf(SalesOrderStatus), String.valueOf(order), pattern, pattern, pattern, pattern, pattern});
        System.out.println("Cursor:" + cursor.getCount());
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Same as searchIncoices, but fixed to non-archived rows and keyed on Stage instead of
     * OrderNo. Bind order is Paymentmode, SalesOrderStatus, satge, then the pattern five times.
     */
    public Cursor searchWorkflow(String like, String SalesOrderStatus, String satge, String Paymentmode) {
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

    /**
     * Adds one line to a quote and returns its QuoteProductID, or -1. Discount, Markup,
     * product_image, PDescription and IsConfigurable are stored as empty text, and TotalAmnt goes
     * into the TotatAmnt column.
     */
    public long insertIntoQuoteProductsTable(String QuoteID, String ProductID, String ProductPrice, String Qty,
                                             String ProductName, String ProductCode, String TotalAmnt, String IsDeleted,
                                             String SyncStatus, String SyncType, String QPSyncId, String Tax, String CostPrice, String IsOptional) {
        ContentValues cv = new ContentValues();
        cv.put("QuoteID", QuoteID);
        cv.put("ProductID", ProductID);
        cv.put("ProductPrice", ProductPrice);
        cv.put("Qty", Qty);
        cv.put("Discount", "");
        cv.put("CostPrice", CostPrice);
        cv.put("Markup", "");
        cv.put("product_image", "");
        cv.put("ProductName", ProductName);
        cv.put("PDescription", "");
        cv.put("IsConfigurable", "");
        cv.put("ProductCode", ProductCode);
        cv.put("TotatAmnt", TotalAmnt);
        cv.put("IsDeleted", IsDeleted);
        cv.put("SyncStatus", SyncStatus);
        cv.put("SyncType", SyncType);
        cv.put("QPSyncId", QPSyncId);
        cv.put("Tax", Tax);
        cv.put("IsOptional", IsOptional);
        return db.insert("quoteproducts", null, cv);
    }

    /**
     * Applies the synced quantity, tax, optional flag, line total and IsDeleted to the line with
     * this QPSyncId.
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
     * Same as UpdateOffQuoteProductList, but matched by local QuoteProductID; it also writes
     * QPSyncId.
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
        // IsOptional is not tested here, so optional and required lines both come back.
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
        // A line with a NULL IsOptional fails ='0', so it is left out here even though the
        // previous query returns it.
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
        // Type is not tested, so expenses of any Type attached to the quote are returned.
        // getExpenseIdValue, by contrast, keeps only Type 'E'.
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
     * Hard delete of every line of a quote, returning how many rows were removed. Unlike the soft
     * deletes, the rows cannot be found by sync id afterwards.
     */
    public int deleteQuoteproductsValue(String QuoteId) {
        String where = "QuoteID=?";
        System.out.println("QuoteId :" + QuoteId);
        int numberOFEntriesDeleted = db.delete("quoteproducts", where,
                new String[]{QuoteId});
        System.out.println("numberOFEntriesDeleted :" + numberOFEntriesDeleted);
        return numberOFEntriesDeleted;
    }

    /**
     * Rewrites the totals, customer fields, currency and CreateDate of a quote with the caller's
     * SyncStatus. OrderNo and the scheduling fields keep their values.
     */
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
     * Invoice counterpart of UpdateSalesQuotesValue. Here the CreateDate argument is written to
     * SalesOrderDate, not to CreateDate. OrderNo, the scheduling fields, DueDate, Gateway and
     * PONumber are updated as well.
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

    /**
     * Records one payment against a quote and returns its OrderPaymentID, or -1. TransactionID
     * starts as empty text. The new row lowers the bal that the open-invoice queries compute for
     * that QuoteID.
     */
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
        cv.put("TransactionID", "");
        cv.put("SyncStatus", SyncStatus);
        cv.put("SyncType", SyncType);
        cv.put("SOPSyncId", SOPSyncId);

        return db.insert("salesorderpayments", null, cv);
    }

    /**
     * Overwrites the payment with this SOPSyncId. SOPSyncId is the match key, and TransactionID is
     * left as it was.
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

    /**
     * Same overwrite as UpdateSOPaymentsList, but matched by local OrderPaymentID; it also writes
     * SOPSyncId.
     */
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

    /**
     * Payments of one quote in table order, soft-deleted rows included, since IsDeleted is not
     * tested.
     */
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

    /**
     * Sets OrderNo, the code compared by getInvoiceAllValue and getPaymentsAllValue, without
     * changing SyncStatus.
     */
    public Boolean updateSaleQuotesValue(String order, String QuoteId) {
        ContentValues cv = new ContentValues();
        cv.put("OrderNo", order);
        String where = "QuoteID=?";
        db.update("salesquotes", cv, where,
                new String[]{QuoteId});
        return true;
    }

    /**
     * Outstanding totals per customer. The inner query pend computes bal for each open invoice, as
     * getIncoiceNonPaymentList does. The outer query joins customers and sums and counts those
     * balances. A customer with open balances of 50 and 20 gets outstandingbal 70 and noofinvoice
     * 2. The inner join leaves out customers without an open invoice.
     */
    public Cursor getCustomerPaymentList() {
        String selectQuery = "select custId, companyname,sum(bal) outstandingbal ,count(bal) noofinvoice from customer c inner join (SELECT  s.Quoteid,s.customerID, (s.GrandTotal-(case when  sum(paymentamount) is null then 0 else sum(paymentamount) end)) as bal   FROM salesquotes s left join salesorderpayments p  on s.quoteid=p.quoteid where salesOrderstatus='I' AND s.IsDeleted='false' AND s.isArchive='false' AND s.PaymentMode='0' group by s.quoteid having bal>0) pend on c.custid=pend.customerID group by pend.customerID";
        System.out.println("selectQuery:" + selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Per customer: the number of payment rows and their total across that customer's quotes. The
     * company name comes from a correlated subquery. The inner join leaves out quotes that have no
     * payment.
     */
    public Cursor getPaymentDoneList() {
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

    /**
     * Search form of getCustomerPaymentList over the same per-customer balances, with the
     * %-wrapped text bound to all four placeholders.
     */
    public Cursor searchCustomerPayments(String like) {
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

    /**
     * Search form of getPaymentDoneList. It joins customer directly and lists the contact columns
     * in GROUP BY, so they can be selected next to the count and sum.
     */
    public Cursor searchDonePayments(String like) {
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

    /**
     * Live invoices of one customer with every salesquotes column, in table order.
     */
    public Cursor getSalesQuotesPayment(String CustomerID) {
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

    /**
     * Payments of one customer joined with their quotes, newest payment first. customerID is
     * unqualified, but only salesquotes has that column, so it resolves there.
     */
    public Cursor getSalesQuotesPaymentValue(String CustomerID) {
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

    /**
     * Same join as getSalesQuotesPaymentValue with fewer columns, newest payment first.
     */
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

    /**
     * The OR terms are in parentheses, so the customer filter applies to each match. Bind order is
     * CustomerID, then the pattern for QuoteNo, CusName and CusZipCode.
     */
    public Cursor searchPayments(String like, String CustomerID) {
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
     * Moves the quote to Stage 'PR', overwrites CreateDate with the given date and marks it 'U'.
     * The monthly reports bucket invoices by CreateDate, so this also moves the quote into that
     * date's month.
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

    /**
     * Moves the quote to Stage 'CP' and, as in ConvertPendingtoProcess, replaces CreateDate and
     * marks the row 'U'.
     */
    public Boolean ConvertProcesstoComplete(String QuoteId, String CreateDate) {
        ContentValues cv = new ContentValues();
        cv.put("Stage", "CP");
        cv.put("CreateDate", CreateDate);
        cv.put("SyncStatus", "U");
        String where = " QuoteID=? ";

        db.update("salesquotes", cv, where, new String[]{QuoteId});
        return true;
    }

    /**
     * Moves the quote back to Stage 'PE', again replacing CreateDate and marking the row 'U'.
     */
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
        // PaymentMode!=1 compares a TEXT column with a number. SQLite applies the column's text
        // affinity to the literal, so this behaves as PaymentMode!='1'. An aggregate without GROUP
        // BY returns one row even when nothing matches, so this cursor is not closed for being
        // empty; its value is NULL in that case.
        Cursor cursor = db.rawQuery(totalAmmount, null);
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }

    //GET THE TOTAL EXPENSE AMMOUNT
    public Cursor getTotalExpenseAmmount() {
        // Sum of Amount over Type 'E' expenses. Amount is stored as text and sum() converts it to
        // a number; like the other aggregates, this yields one row.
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
        // status in (0): SQLite applies the column's text affinity to the list value, so this
        // matches Status stored as '0'.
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
        // Same sum for Status '1'; status=1 matches the text '1' by the same affinity rule.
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
        // Treats SalesTax as a percentage of GrandTotal on each invoice and adds the results:
        // SalesTax 5 on a GrandTotal of 200 contributes 10.
        Cursor cursor = db.rawQuery(totalAmmount, null);
        if (cursor.getCount() < 1) {
            cursor.close();
        }
        cursor.moveToFirst();
        return cursor;
    }


	public Cursor getUnbilledExpenseAmmount() {

		// Reads salesquotes, not expensemaster. It adds the raw SalesTax values of invoices that
		// are not deleted.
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
		// One row whose single column is the count of rows with SalesOrderStatus 'I'; no deleted,
		// archive or PaymentMode filter applies.
		String totalAmmount = "select count(*)  from salesquotes where salesOrderstatus='I'";
		Cursor cursor = db.rawQuery(totalAmmount, null);
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor getTotalpaid() {
		// Sum of every payment row. The Log.e calls write the SQL text and the row count to the
		// error log on each call.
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
		
		// Total of the first overdue rule from getIncoiceAllOverduePayment: invoices with no
		// payment, an empty DueDate and more than 30 days since SalesOrderDate. The trailing
		// semicolon inside the string is accepted by rawQuery.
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
		// Total of the second overdue rule: invoices with no payment, a non-empty DueDate and more
		// than one day past it.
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
		// Top three customers by invoiced GrandTotal. The join drops quotes whose CustomerID has
		// no customer row. GROUP BY sums per customer, and LIMIT 3 keeps the largest amounts after
		// ordering by amt descending.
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
		// Counts invoices per month over the last twelve months. The rebuilt YYYY-MM-DD text is
		// compared with BETWEEN against DATE('now','-12 month') and DATE('now'), which are UTC
		// dates; this works as a date range because ISO dates sort correctly as text.
		// strftime('%m') yields '01' to '12'. Grouping by that alone puts rows from the month at
		// both ends of the window into one group.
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
		// Same window and month grouping as the count query, summing GrandTotal instead. The cast
		// to double gives the sum REAL affinity, so the amount reads as a floating value.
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
		// Expense totals per month. It reads createddate (the CreatedDate column) of
		// expensemaster, not ExpenseDate, so an expense is placed by when it was recorded.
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

	/**
	 * Same twelve-month window and date parsing as getTotalExpenseByMonth.
	 */
	public Cursor getUnbilledExpenseByMonth() {
		// Grouped by month like the paid query below. Status 0 is the only status included.
		String totalAmmount = "SELECT strftime('%m',(substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2))) as month, "
				+ "sum(Amount) as amt FROM expensemaster where substr(createddate,7)||'-'||substr(createddate,1,2)||'-'||substr(createddate,4,2) between DATE('now','-12 month') AND DATE('now')"
				+ " and Type='E' and status in (0) Group by month";
		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, null);
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;

	}

	/**
	 * Status '1' counterpart of the unbilled monthly query; status=1 matches the text '1' through
	 * column affinity.
	 */
	public Cursor getPaidExpenseByMonth() {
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
		// Monthly form of getSalesTax: GrandTotal times SalesTax over 100, summed per month of
		// CreateDate, with the result column named no.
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
		// Reads salesquotes and sums the raw SalesTax values per month of CreateDate; the result
		// column is named no.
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
		// Margin per month from quote lines joined to invoices: (ProductPrice - CostPrice) * Qty,
		// using the prices copied into each line. A line with price 12, cost 8 and quantity 3 adds
		// 12. createdate and paymentmode are unqualified, but only salesquotes has those columns,
		// so they resolve to q.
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
		// All-time version of the same margin, written as ProductPrice*Qty minus CostPrice*Qty,
		// and returned as one row.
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
		// Per product: summed line totals (TotatAmnt), summed quantities, and a profit that
		// subtracts the product table's current costprice times the summed quantity rather than
		// each line's own cost. Line totals of 30 and 20, quantities of 2 and 3 and a current cost
		// of 6 give salesamt 50, totalqty 5 and profit 20. Rows are ordered by quantity sold.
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
		// New customers per month by CreatedDate, over the same twelve-month window as the invoice
		// reports.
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
		// count(*) is aliased customerid, so callers read the customer count from a column with
		// that name.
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
		// Per customer: the number of invoices, using Count(QuoteNo), which skips NULL QuoteNo
		// values, and their summed GrandTotal.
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
		// Invoice totals per customer in four columns named by the quoted aliases '30', '60', '90'
		// and '1year'. Each range starts at 0, so the columns overlap: an age of 45 days puts the
		// sum under '60', '90' and '1year' and '0' under '30'. A CreateDate in the future gives a
		// negative age and fills no column.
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

		// Search form of getAgingReport, with the same overlapping age columns.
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
		Cursor cursor = db.rawQuery(totalAmmount, new String[] { pattern, pattern, pattern, pattern });
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;

	}

	public Cursor getCustomerAgingReport() {

		// Outstanding amounts per customer by age. Subquery g reduces each invoice to GrandTotal
		// minus its payments when the payments sum above 0, else the full GrandTotal. Ages of 0–60
		// days go under '30', 61–90 under '60' and over 90 under '90'. One invoice of 100 with 40
		// paid and 75 days old shows 60 under '60'. The left join keeps invoices with no matching
		// customer row, with a NULL companyName.
		String totalAmmount = "select companyName, case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 60 then SUM(GrandTotal) else '0' end '30',"
				+ " case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) between 61 and 90 then SUM(GrandTotal) else '0' end '60',"
				+ " case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) >90 then SUM(GrandTotal) else '0' end '90' from"
				+ " (SELECT s.Quoteid,CustomerID, s.createdate, case when sum(PaymentAmount) > 0 then (s.GrandTotal-sum(PaymentAmount)) else s.GrandTotal end as GrandTotal"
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

		// Search form of getCustomerAgingReport, over the same per-invoice balances and age
		// columns.
		String totalAmmount = "select companyName, case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr (createdate,1,2)||'-'||substr(createdate,4,2)))) between 0 and 60 then SUM(GrandTotal) else '0' end '30',"
				+ " case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) between 61 and 90 then SUM(GrandTotal) else '0' end '60',"
				+ " case when (julianday('now') - julianday((substr(createdate,7)||'-'||substr(createdate,1,2)||'-'||substr(createdate,4,2)))) >90 then SUM(GrandTotal) else '0' end '90' from"
				+ " (SELECT s.Quoteid,CustomerID, s.createdate, case when sum(PaymentAmount) > 0 then (s.GrandTotal-sum(PaymentAmount)) else s.GrandTotal end as GrandTotal"
				+ " FROM salesquotes s left join salesorderpayments p  on s.quoteid=p.quoteid where salesOrderstatus='I' group by s.quoteid) g left join customer c on c.custid=g.CustomerID where companyname like ?"
				+ " or CEmail=?"

				+ " or CPhoneNo =?"

				+ " or BillingZipCode=?"

				+ " group by g.CustomerID";
				
		// the search text is bound as a parameter, wrapped in % on both sides
		String pattern = "%" + like + "%";

		Log.e("total ammount databaase", "" + totalAmmount);
		Cursor cursor = db.rawQuery(totalAmmount, new String[] { pattern, pattern, pattern, pattern });
		Log.e("total count of cursor databaase", "" + cursor.getCount());
		if (cursor.getCount() < 1)
			cursor.close();
		cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getCustomerReportNotSaleLastDays() {
		// Company names of customers with no invoice created in the last 30 days. The subquery
		// collects the customerId values of invoices younger than 30 days, and NOT IN keeps the
		// customers outside that set.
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
			
			// Every customer row, deleted or not; the row count is the cursor's getCount().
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
			
			// Every product row, deleted or not.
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
			
	    	// Live estimates: SalesOrderStatus 'E', not deleted and not archived.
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
			
	    	// Not-deleted invoices other than PaymentMode '1', archived ones included.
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
			// Like getProductSales, but profit comes from each line's own ProductPrice and
			// CostPrice, (price - cost) * qty summed per product, and rows are ordered by that
			// profit.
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

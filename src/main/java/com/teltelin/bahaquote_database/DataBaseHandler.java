package com.teltelin.bahaquote_database;

/**
 * SQL table creation statements and the table and column name constants of the offline database.
 */
public class DataBaseHandler {

    private static final String DATABASE_NAME = "offlinedb.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * These names are private, so no other class can refer to them and any name used elsewhere has
     * to be spelled out separately. Changing a value here only alters tables created from these
     * statements afterwards. It does not touch tables that already exist in a database file, or
     * names written out anywhere else.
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
     * The number after COL matches the column's position in its CREATE statement. A SELECT *
     * cursor therefore returns column XXX_COLn at index n-1; for example, SALESQUOTES_COL50
     * "Gateway" comes back at index 49. Inserting a column in the middle of a statement shifts
     * every later index. Several tables reuse the same names, such as StoreID, UserID, IsDeleted,
     * SyncStatus and QuoteID. A join between those tables must qualify them, or SQLite rejects the
     * query as having an ambiguous column name.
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
     * The settings column CurName shares its name with the currency column CurName, but the schema
     * does not link them.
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
     * Every column except the key is TEXT, so under SQLite type affinity a number written here is
     * stored and compared as text. ORDER BY on such a column puts "10" before "9" unless the query
     * casts it. The same holds for the prices, quantities, amounts and totals in the other tables.
     * This statement is public, while the other CREATE statements are package-private, so it is
     * the only one reachable from outside this package. CreatedBy, CreatedDate, ModifiedBy and
     * ModifiedDate are written as literals between UserType and IsActive, which is why there are
     * no USER_COL6 to USER_COL9 constants. Those four still occupy positions 5 to 8 when columns
     * are read by index.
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
     * None of these statements says IF NOT EXISTS. Running one against a database that already has
     * the table fails, so each must run once, on a database without that table. INTEGER PRIMARY
     * KEY makes CustId the rowid. AUTOINCREMENT also keeps a high-water mark in sqlite_sequence,
     * so an id freed by a delete is never reused. For example, with rows 1 to 5 present and row 5
     * deleted, the next insert gets 6, not 5.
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
     * ExpenseID is the only INTEGER column. Amount, Qty, Tax and TotalAmount are TEXT, so SUM or
     * arithmetic in SQL depends on SQLite converting text that looks numeric. QuoteID and
     * CustomerID are TEXT with no constraint tying them to salesquotes or customer.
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
     * ProdId is the INTEGER key that productimg.ProductId and quoteproducts.ProductID refer to by
     * value only. CostPrice, Markup, SellingPrice, ProductPrice and Stock are independent TEXT
     * columns, and the schema does not keep any one of them in step with another. Changing a price
     * here does not alter copies already stored in quoteproducts rows.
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
     * Images is a BLOB, so the image bytes are kept inside the row itself. ProductId is TEXT,
     * while product.ProdId is INTEGER, and no constraint joins them. Deleting a product therefore
     * leaves its image rows behind, and one product can have any number of image rows.
     */
    static final String CREATE_TABLE_PRODUCTIMG = "create table " + TABLE_PRODUCTIMG +
            "(" + PRODUCTIMG_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            PRODUCTIMG_COL2 + " BLOB, " +
            PRODUCTIMG_COL3 + " TEXT);";

    /**
     * The only constraint declared is the key. There is no FOREIGN KEY, NOT NULL or UNIQUE, so
     * QuoteID and ProductID can point at rows that do not exist. Deleting a quote or a product
     * leaves its rows here in place. The same product can also appear more than once in one quote.
     * Qty, ProductPrice, Discount, Tax and TotatAmnt are all TEXT, so no stored total is tied to
     * the other columns by the schema.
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
     * QuoteID here is the INTEGER key, but quoteproducts, salesorderpayments, expensemaster and
     * salesquotesimg hold QuoteID as TEXT. When a TEXT column is compared with this INTEGER key,
     * SQLite applies numeric affinity to the text side, so '12' matches 12. Comparing two of the
     * TEXT QuoteID columns with each other does no such conversion. CustomerID and TermID are TEXT
     * as well, and nothing checks them against customer or terms.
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
     * Same layout as productimg: the bytes are held in a BLOB and the quote link is an unchecked
     * TEXT QuoteID. Deleting a quote does not remove these rows.
     */
    static final String CREATE_TABLE_SALESQUOTEIMG = "create table " + TABLE_SALESQUOTESIMG +
            "(" + SALESQUOTESIMG_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            SALESQUOTESIMG_COL2 + " BLOB, " +
            SALESQUOTESIMG_COL3 + " TEXT);";

    /**
     * StoreID is the key here instead of an autoincrement integer, so there is at most one
     * settings row per StoreID. A plain insert with a StoreID that already exists fails with a
     * constraint error instead of adding a second row. Because this key is not INTEGER, SQLite
     * still accepts NULL in it and does not treat two NULL keys as duplicates. LogoImg is the only
     * BLOB column in this table; all others are TEXT.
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
     * PaymentAmount is TEXT and QuoteID is an unchecked TEXT link to salesquotes. Any number of
     * payment rows may share one QuoteID, and they stay in place if the quote row is deleted.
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
     * Stage has no UNIQUE constraint, so the same stage text can be inserted twice for one StoreID
     * and UserID, each copy getting its own StageID.
     */
    static final String CREATE_TABLE_SSTAGE = "create table " + TABLE_SSTAGE +
            "(" + SSTAGE_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            SSTAGE_COL2 + " TEXT, " +
            SSTAGE_COL3 + " TEXT, " +
            SSTAGE_COL4 + " TEXT);";

    /**
     * Terms has no UNIQUE constraint, so the same text can be stored twice under different TermID
     * values. salesquotes.TermID uses this key's name but is TEXT and is not checked against it.
     */
    static final String CREATE_TABLE_STERMS = "create table " + TABLE_STERMS +
            "(" + STERMS_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            STERMS_COL2 + " TEXT, " +
            STERMS_COL3 + " TEXT, " +
            STERMS_COL4 + " TEXT);";

    /**
     * CurValue is TEXT, so a rate read from here has to be parsed before use. CurName is not
     * unique, so one store can hold two rows with the same name.
     */
    static final String CREATE_TABLE_CURRENCY = "create table " + TABLE_CURRENCY +
            "(" + CURRENCY_COL1 + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            CURRENCY_COL2 + " TEXT, " +
            CURRENCY_COL3 + " TEXT, " +
            CURRENCY_COL4 + " TEXT, " +
            CURRENCY_COL5 + " TEXT);";
}

// Stand-in for the app's web back end (the real one cannot be had): one store's data as the
// stand-in server keeps it in memory: settings and the synced rows, each with its server id,
// the device (local) id each user's device gave it, and the users whose device has it as it is.
package com.teltelin.bahaquotefrance.server;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

final class Store {

	/** The synced tables. Keys as the app sends and reads them; see inventory/protocol.md §3.3. */
	enum Entity {
		CUSTOMER("Customers", "Customer", "CustId", "CustSyncId", "CustID", "CustSyncId", "CustSyncID",
				"CompanyName,CEmail,CPhoneNo,CMobile,CIsActive=Active,BillingAddress,BillingCity,BillingState,"
				+ "BillingZipCode,BillingCountry,ShippingAddress,ShippingCity,ShippingState,ShippingZipCode,"
				+ "ShippingCountry,IsDeleted,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate,SyncType"),
		PRODUCT("Products", "Product", "ProdId", "ProdSyncId", "ProdId", "ProdSyncID", "ProdSyncID",
				"ProductName,ProductCode,CostPrice,ProductPrice,Description,ProductStatus,CreatedBy,IsDeleted,"
				+ "CreatedDate,ModifiedBy,ModifiedDate,SyncType"),
		QUOTE("SalesQuotes", "SalesQuotes", "QuoteID", "SQSyncId", "QuoteID", "SQSyncId", "SQSyncId",
				"QuoteNo,Subject,CustomerID>CUSTOMER,SalesOrderStatus,Stage,TermID,Description,SubTotal,"
				+ "GrandTotal,Discount,SalesTax,ShippingTotal,CreatedBy,CreateDate,ModifiedBy,ModifiedDate,"
				+ "IsActive,IsDeleted,MailedDate,PaymentMode,CustomerExpenses,PONumber,StartDate,EndDate,"
				+ "Frequency,SalesOrderDate,CustName,CustEmail,BillingZipCode,OrderNo,IsArchive,SyncType,"
				+ "Currency,DueDate,PaymentGateway"),
		QUOTEPRODUCT("QuoteProducts", "QuoteProduct", "QuoteProductID", "QPSyncId", "QuoteProductID", "QPSyncId",
				"QPSyncId", "QuoteID>QUOTE,ProductID>PRODUCT,ProductPrice,Qty,ProductName,ProductCode,"
				+ "Totalamount=TotalAmount,IsDeleted,Tax,SyncType,CostPrice,IsOptional"),
		SERVICE("Services", "Service", "ExpenseID", "ExpSyncId", "ExpenseID", "ExpSyncId", "ExpSyncId",
				"Amount,ExpenseDate,CustomerID>CUSTOMER,Category,Notes,Status,CreatedBy,CreatedDate,ModifiedBy,"
				+ "ModifiedDate,IsActive,QuoteID>QUOTE,Qty,Type,IsDeleted,SyncType,Tax,TotalAmount"),
		PAYMENT("SalesOrderPayment", "SalesOrderPayment", "OrderPaymentID", "SOPSyncId", "OrderPaymentID",
				"SOPSyncId", "SOPSyncId", "QuoteID,PaymentAmount,PaymentMethod,PaymentDate,Notes,CreatedBy,"
				+ "CreatedDate,ModifiedBy,ModifiedDate,StoreID,IsDeleted,TransactionID,SyncType");

		/** Array name in DataXML, UpdateXML and SyncStoreAllData; Action prefix (+Upload/Download/Update). */
		final String array, action;
		/** Upload: device id key, server id key. sid: server id in answers and downloads (device id in acks). */
		final String upK, upY, sid;
		/** Device id key in the upload answer and in a download row. */
		final String ansY, dlY;
		/** Download row keys: "Key", "Key=StoredKey", or "Key>ENTITY" (a server id sent as the device's id). */
		final String[] keys;

		Entity(String array, String action, String upK, String upY, String sid, String ansY, String dlY, String keys) {
			this.array = array;
			this.action = action;
			this.upK = upK;
			this.upY = upY;
			this.sid = sid;
			this.ansY = ansY;
			this.dlY = dlY;
			this.keys = keys.split(",");
		}
	}

	/** A user: Login, SignUp and the sync Email/Password match against these. */
	static final class Account {
		final String userId, storeId, email, name, type;
		String password;

		Account(String userId, String storeId, String email, String password, String name, String type) {
			this.userId = userId;
			this.storeId = storeId;
			this.email = email;
			this.password = password;
			this.name = name;
			this.type = type;
		}
	}

	/** One synced row. */
	static final class Row {
		final String id;
		final Map<String, String> f = new LinkedHashMap<>();
		/** user id -> the id of this row on that user's device */
		final Map<String, String> local = new HashMap<>();
		/** users whose device has this row as it is now */
		final Set<String> fresh = new HashSet<>();

		Row(String id) {
			this.id = id;
		}

		/** Stores a value in the app's local convention (IsDeleted/IsArchive true/false, status E/I). */
		void put(String k, String v) {
			if (k.equals("IsDeleted") || k.equals("IsArchive")) {
				v = v.equals("1") ? "true" : v.equals("0") ? "false" : v;
			} else if (k.equals("SalesOrderStatus")) {
				v = v.isEmpty() ? "E" : v.equals("N") ? "I" : v;
			} else if (k.equals("PaymentMethod")) {
				v = METHODS.getOrDefault(v, v);
			}
			f.put(k, v);
		}

		String get(String k) {
			String v = f.get(k);
			return v != null ? v : DEFAULTS.getOrDefault(k, "");
		}

		/** The row was just written from this user's device, under that device's id. */
		void mark(String user, String localId) {
			fresh.clear();
			fresh.add(user);
			if (!localId.isEmpty()) {
				local.put(user, localId);
			}
		}
	}

	static final Map<String, String> DEFAULTS = Map.of("Active", "1", "IsDeleted", "false", "IsArchive", "false",
			"PaymentMode", "0", "IsOptional", "0", "SalesOrderStatus", "E");

	/** The payment methods the app uploads as codes, under the names its own screens give them. */
	static final Map<String, String> METHODS = Map.of("1", "Check", "2", "COD", "3", "Cash", "4", "CreditCard", "5",
			"PayPal", "6", "Online Bank Transfer");

	static final AtomicInteger IDS = new AtomicInteger(1000);

	final String id;
	final Map<String, String> settings = new LinkedHashMap<>();
	final Map<Entity, List<Row>> tables = new EnumMap<>(Entity.class);

	Store(String id, String storeName, String email) {
		this.id = id;
		for (Entity e : Entity.values()) {
			tables.put(e, new ArrayList<>());
		}
		String[] kv = { "StoreName", storeName, "Email", email, "Phone", "", "WebURL", "", "Street", "", "City", "",
				"State", "", "Country", "", "ZipCode", "", "LogoImg", "", "TaxName", "Tax", "TaxAmount", "0.00",
				"CurName", "$", "PaymentGateway", "0", "TndD", "", "InvoiceTemplate", "1", "DecimalToken", ",",
				"ThousandToken", "", "PlaceToken", "2", "DateFormat", "MM/dd/yyyy", "EmailIDGateway", "",
				"LoginIDGateway", "", "TransactionKey", "" };
		for (int k = 0; k < kv.length; k += 2) {
			settings.put(kv[k], kv[k + 1]);
		}
	}

	Row byId(Entity e, String serverId) {
		for (Row r : tables.get(e)) {
			if (r.id.equals(serverId)) {
				return r;
			}
		}
		return null;
	}

	Row byLocal(Entity e, String user, String localId) {
		for (Row r : tables.get(e)) {
			if (!localId.isEmpty() && localId.equals(r.local.get(user))) {
				return r;
			}
		}
		return null;
	}

	/** The row the server id names, else the one this user's device knows by localId, else a new row. */
	Row find(Entity e, String serverId, String user, String localId) {
		Row r = byId(e, serverId);
		if (r == null) {
			r = byLocal(e, user, localId);
		}
		if (r == null) {
			r = new Row(String.valueOf(IDS.incrementAndGet()));
			tables.get(e).add(r);
		}
		return r;
	}

	/** UP, PP or PA: how much of the quote the store's payments of it have paid. */
	String orderNo(Row q) {
		double paid = 0;
		for (Row p : tables.get(Entity.PAYMENT)) {
			if (p.get("QuoteID").equals(q.id) && !p.get("IsDeleted").equals("true")) {
				paid += Double.parseDouble(p.get("PaymentAmount"));
			}
		}
		return paid == 0 ? "UP" : paid < Double.parseDouble(q.get("GrandTotal")) ? "PP" : "PA";
	}

	/** The id this user's device has for the row with the given server id, or "". */
	String localOf(Entity e, String serverId, String user) {
		Row r = byId(e, serverId);
		return r == null ? "" : r.local.getOrDefault(user, "");
	}
}

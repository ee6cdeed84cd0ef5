// Stand-in for the app's web back end (the real one cannot be had), written from the app's
// calls (shared/inventory/protocol.md). It keeps accounts and each store's rows in memory, gives
// server ids from a counter and answers in the JSON shapes the app reads. Mail is recorded, not
// sent; a PDF is a small file naming the document, served at the URL the answer gives.
// Pages are matched by name, whatever the path before them (/french/Ipad/, /Ipad/).
package com.teltelin.bahaquotefrance.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.teltelin.bahaquotefrance.server.Store.Account;
import com.teltelin.bahaquotefrance.server.Store.Entity;
import com.teltelin.bahaquotefrance.server.Store.Row;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Answers the app's form posts on a local HTTP server, choosing a handler by the last path segment
 * and replying with JSON maps whose "success" is "200" or "-1". Accounts, per-store settings and
 * rows, campaign trigger values and recorded mails live in memory; requests touch them under the
 * instance lock, as do the accessors mails, rows and settings. Each row keeps, per user, whether
 * that device already has it (fresh) and the device's own id for it (local), so uploads match
 * device ids to server ids and downloads send only rows the device has not confirmed.
 * MailOffline's PDFURL writes a file into a temporary directory, and a later GET under /pdf/ reads
 * it back. Unknown pages get 404 with the failure body, and a thrown error gets 500.
 */
public class StandInServer {
	private static final String[] SETTINGS = { "StoreName", "Phone", "WebURL", "Street", "City", "State", "Country",
			"ZipCode", "LogoImg", "TaxName", "TaxAmount", "CurName", "PaymentGateway", "TndD", "InvoiceTemplate",
			"DecimalToken", "ThousandToken", "PlaceToken", "DateFormat" };
	/** MailOffline form field -> stored quote key. */
	private static final String[] QUOTE_FORM = { "QuoteNo", "QuoteNo", "Subject", "Subject", "Stage", "Stage",
			"Terms", "TermID", "Description", "Description", "SubTotal", "SubTotal", "GrandTotal", "GrandTotal",
			"Discount", "Discount", "ShippingTotal", "ShippingTotal", "SalesTaxValue", "SalesTax", "CreateDate",
			"CreateDate", "SalesOrderStatus", "SalesOrderStatus", "SalesOrderDate", "SalesOrderDate", "SYMBOL",
			"Currency", "CustName", "CustName", "CustEmail", "CustEmail", "BillingZipCode", "BillingZipCode",
			"PONumber", "PONumber", "DueDate", "DueDate", "Gateway", "PaymentGateway", "StartDate", "StartDate",
			"EndDate", "EndDate", "Frequency", "Frequency", "PaymentMode", "PaymentMode" };
	/** MailOffline form field -> stored customer key. */
	private static final String[] CUSTOMER_FORM = { "CustName", "CompanyName", "CustEmail", "CEmail", "CustPhone",
			"CPhoneNo", "BillingAddress", "BillingAddress", "BillingCity", "BillingCity", "BillingState",
			"BillingState", "BillingZipCode", "BillingZipCode", "BillingCountry", "BillingCountry", "ShippingAddress",
			"ShippingAddress", "ShippingCity", "ShippingCity", "ShippingState", "ShippingState", "ShippingZipCode",
			"ShippingZipCode", "ShippingCountry", "ShippingCountry" };
	private static final String[] LINE = { "ProductCode", "ProductName", "ProductPrice", "CostPrice", "Qty",
			"Discount", "IsDeleted", "Markup", "Tax", "IsOptional", "PDescription" };

	private final HttpServer http;
	private final Path pdfDir;
	private final List<Account> accounts = new ArrayList<>();
	private final Map<String, Store> stores = new HashMap<>();
	private final Map<String, TreeMap<Integer, String>> campaigns = new HashMap<>();
	private final List<Map<String, String>> mails = new ArrayList<>();

	private StandInServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		pdfDir = Files.createTempDirectory("standin-pdf");
		http.createContext("/", this::handle);
	}

	/** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
	public static StandInServer start(int port) throws IOException {
		StandInServer s = new StandInServer(port);
		s.http.start();
		return s;
	}

	public static void main(String[] args) throws IOException {
		StandInServer s = start(Integer.parseInt(args[0]));
		System.out.println(s.url());
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The mails recorded so far (EMAIL and FORGOTPASSWORD). */
	public synchronized List<Map<String, String>> mails() {
		return new ArrayList<>(mails);
	}

	/** A copy of a store's rows of one table (array name, e.g. "Customers"), each with its server id as "id". */
	public synchronized List<Map<String, String>> rows(String storeId, String array) {
		List<Map<String, String>> out = new ArrayList<>();
		Store st = stores.get(storeId);
		for (Entity e : Entity.values()) {
			if (st != null && e.array.equals(array)) {
				for (Row r : st.tables.get(e)) {
					Map<String, String> m = new LinkedHashMap<>(r.f);
					m.put("id", r.id);
					out.add(m);
				}
			}
		}
		return out;
	}

	/** A copy of a store's settings, or null. */
	public synchronized Map<String, String> settings(String storeId) {
		Store st = stores.get(storeId);
		return st == null ? null : new LinkedHashMap<>(st.settings);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String page = path.substring(path.lastIndexOf('/') + 1);
		String type = "application/json; charset=utf-8";
		int code = 200;
		byte[] out;
		try {
			if (ex.getRequestMethod().equals("GET") && path.contains("/pdf/")) {
				Path p = pdfDir.resolve(page);
				type = "application/pdf";
				if (page.isEmpty() || !Files.isRegularFile(p)) {
					code = 404;
					out = new byte[0];
				} else {
					out = Files.readAllBytes(p);
				}
			} else if (ex.getRequestMethod().equals("GET") && page.equals("InvoiceTemplate.aspx")) {
				type = "text/html; charset=utf-8";
				synchronized (this) {
					out = templatePage(form(s(ex.getRequestURI().getRawQuery()))).getBytes(StandardCharsets.UTF_8);
				}
			} else {
				Object answer;
				synchronized (this) {
					answer = answer(page, form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				}
				if (answer == null) {
					code = 404;
					answer = fail();
				}
				out = Json.write(answer).getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException | IOException e) {
			e.printStackTrace();
			code = 500;
			out = Json.write(fail()).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	private static Map<String, String> form(String body) {
		Map<String, String> m = new HashMap<>();
		for (String p : body.split("&")) {
			if (!p.isEmpty()) {
				int e = p.indexOf('=');
				m.put(URLDecoder.decode(e < 0 ? p : p.substring(0, e), StandardCharsets.UTF_8),
						e < 0 ? "" : URLDecoder.decode(p.substring(e + 1), StandardCharsets.UTF_8));
			}
		}
		return m;
	}

	private static String s(Object o) {
		return o == null ? "" : o.toString();
	}

	private static Map<String, Object> ok() {
		return Json.obj("success", "200");
	}

	private static Map<String, Object> ok(String key, Object value) {
		return Json.obj("success", "200", key, value);
	}

	private static Map<String, Object> fail() {
		return Json.obj("success", "-1", "Table", new ArrayList<>());
	}

	private Object answer(String page, Map<String, String> f) throws IOException {
		String action = s(f.get("Action"));
		Store st = stores.get(s(f.get("StoreID")));
		switch (page) {
		case "Login.aspx":
			return login(f);
		case "SignUp.aspx":
			return signUp(action, f);
		case "SyncOffline.aspx":
			return action.equals("SyncStoreAllData") ? syncAll(f) : st == null ? fail() : sync(st, action, f);
		case "MailOffline.aspx":
			return st == null ? fail() : mail(st, action, f);
		case "Common.aspx":
			if (st == null || !action.equals("SET")) {
				return fail();
			}
			st.settings.put("DateFormat", s(f.get("DateFormat")));
			return ok();
		case "Campaign.aspx":
			return campaign(action, f);
		case "SetPaymentGateway.aspx":
			return gateway(st, action, f);
		case "InvoiceTemplate.aspx":
			if (st == null || !action.equals("GetTemplate") && !action.equals("SaveTemplate")) {
				return fail();
			}
			if (action.equals("SaveTemplate")) {
				st.settings.put("InvoiceTemplate", s(f.get("TemplateID")));
				return ok();
			}
			return ok("TemplateID", st.settings.get("InvoiceTemplate"));
		case "AddLogo.aspx":
			if (st == null) {
				return fail();
			}
			st.settings.put("LogoImg", s(f.get("Logo")));
			return ok();
		default:
			return null;
		}
	}

	/** The page InvoiceTemplateSetting shows: the store's chosen template (1 Basic ... 4 Modern, as the screen's radios). */
	private String templatePage(Map<String, String> q) {
		Store st = stores.get(s(q.get("StoreID")));
		String[] names = { "Basic", "Original", "Standard", "Modern" };
		String id = st == null ? "" : s(st.settings.get("InvoiceTemplate"));
		String chosen = id.matches("[1-4]") ? names[Integer.parseInt(id) - 1] : "none";
		return "<html><body><h1>Invoice template</h1><p>" + (st == null ? "Unknown store" : "Chosen template: " + chosen)
				+ "</p></body></html>";
	}

	private Account account(String email) {
		for (Account a : accounts) {
			if (a.email.equalsIgnoreCase(email)) {
				return a;
			}
		}
		return null;
	}

	private Account user(String userId) {
		for (Account a : accounts) {
			if (a.userId.equals(userId)) {
				return a;
			}
		}
		return null;
	}

	private Object login(Map<String, String> f) {
		Account a = account(s(f.get("UserName")));
		if (a == null || !a.password.equals(s(f.get("Password")))) {
			return fail();
		}
		Map<String, String> set = stores.get(a.storeId).settings;
		return ok("Table", List.of(Json.obj("StoreID", a.storeId, "UserID", a.userId, "EmailID", a.email, "UserName",
				a.name, "Symbol", set.get("CurName"), "TaxName", set.get("TaxName"), "Tax", set.get("TaxAmount"),
				"UserTypeName", a.type)));
	}

	private Object signUp(String action, Map<String, String> f) {
		String email = s(f.get("Email"));
		Account a = action.equals("CHANGEPASSWORD") ? user(s(f.get("UserId"))) : account(email);
		switch (action) {
		case "SIGNUP":
			if (a != null || email.isEmpty()) {
				return fail();
			}
			String storeId = String.valueOf(Store.IDS.incrementAndGet());
			a = new Account(String.valueOf(Store.IDS.incrementAndGet()), storeId, email, s(f.get("Password")),
					s(f.get("UserName")), "SuperAdmin");
			accounts.add(a);
			stores.put(storeId, new Store(storeId, s(f.get("StoreName")), email));
			return ok("Table", List.of(Json.obj("StoreID", a.storeId, "UserID", a.userId, "EmailID", a.email)));
		case "FORGOTPASSWORD":
			if (a == null) {
				return fail();
			}
			mails.add(Map.of("TO", a.email, "FROM", "", "CC", "", "MSUBJECT", "Password", "NOTES",
					"Your password: " + a.password, "Document", ""));
			return ok();
		case "CHANGEPASSWORD":
			if (a == null || !a.password.equals(s(f.get("OldPassword")))) {
				return fail();
			}
			a.password = s(f.get("NewPassword"));
			return ok();
		default:
			return fail();
		}
	}

	// ---- SyncOffline.aspx ----

	private Object syncAll(Map<String, String> f) {
		Account a = account(s(f.get("Email")));
		if (a == null || !a.password.equals(s(f.get("Password")))) {
			return fail();
		}
		Store st = stores.get(a.storeId);
		Map<String, Object> set = settingsRow(st, a);
		set.put("StoreID", st.id);
		set.put("UserID", a.userId);
		set.put("Email", st.settings.get("Email"));
		set.put("Currency", st.settings.get("CurName"));
		Map<String, Object> ans = ok("Settings", List.of(set));
		for (Entity e : Entity.values()) {
			ans.put(e.array, download(st, e, a.userId, true));
		}
		return ans;
	}

	private Map<String, Object> settingsRow(Store st, Account a) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (String k : SETTINGS) {
			m.put(k, st.settings.get(k));
		}
		m.put("Password", a == null ? "" : a.password);
		return m;
	}

	private Object sync(Store st, String action, Map<String, String> f) {
		String user = s(f.get("UserID"));
		switch (action) {
		case "SyncAllUpdate":
			// the device has just stored every row under ids of its own, not known here
			for (List<Row> rows : st.tables.values()) {
				for (Row r : rows) {
					r.fresh.add(user);
					r.local.remove(user);
				}
			}
			return ok();
		case "SettingsUpload":
			for (Map<String, Object> in : Json.rows(s(f.get("DataXML")), "Settings")) {
				for (Map.Entry<String, Object> x : in.entrySet()) {
					String k = x.getKey().equals("Zipcode") ? "ZipCode"
							: x.getKey().equals("InvoiceTemplete") ? "InvoiceTemplate" : x.getKey();
					st.settings.put(k, s(x.getValue()));
				}
			}
			return ok();
		case "SettingsDownload":
			return ok("Table", List.of(settingsRow(st, user(user))));
		case "SettingsUpdate":
			return ok();
		case "AssignToCustomer":
			for (Map<String, Object> in : Json.rows(s(f.get("DataXML")), "Customers")) {
				Row r = st.byId(Entity.CUSTOMER, s(in.get("CustomerId")));
				if (r != null) {
					r.put("CreatedBy", s(f.get("AssignID")));
					r.mark(user, "");
				}
			}
			return ok();
		default:
		}
		for (Entity e : Entity.values()) {
			if (action.equals(e.action + "Upload")) {
				return ok("Table", upload(st, e, user, Json.rows(s(f.get("DataXML")), e.array)));
			}
			if (action.equals(e.action + "Download")) {
				return ok("Table", download(st, e, user, false));
			}
			if (action.equals(e.action + "Update")) {
				// the device tells which rows it now has, and under which of its ids
				for (Map<String, Object> in : Json.rows(s(f.get("UpdateXML")), e.array)) {
					Row r = st.byId(e, s(in.get(e.upY)));
					if (r != null) {
						r.fresh.add(user);
						if (!s(in.get(e.sid)).isEmpty()) {
							r.local.put(user, s(in.get(e.sid)));
						}
					}
				}
				return ok();
			}
		}
		return fail();
	}

	private List<Object> upload(Store st, Entity e, String user, List<Map<String, Object>> rows) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> in : rows) {
			String localId = s(in.get(e.upK));
			Row r = st.find(e, s(in.get(e.upY)), user, localId);
			for (Map.Entry<String, Object> x : in.entrySet()) {
				String k = x.getKey();
				if (!k.equals(e.upK) && !k.equals(e.upY) && !k.equals("SyncStatus")) {
					r.put(k, s(x.getValue()));
				}
			}
			Row prod = e == Entity.QUOTEPRODUCT ? st.byId(Entity.PRODUCT, r.get("ProductID")) : null;
			if (prod != null && r.get("ProductCode").isEmpty()) {
				// the app's line upload has no code; a line's download has its product's
				r.put("ProductCode", prod.get("ProductCode"));
			}
			r.mark(user, localId);
			out.add(Json.obj(e.sid, r.id, e.ansY, localId));
		}
		return out;
	}

	/**
	 * Rows this user's device has not got (all rows for SyncStoreAllData, all=true). Ids of linked
	 * rows go out as the device's ids in a download; SyncStoreAllData sends server ids, which the
	 * app maps itself (as it always does for a payment's QuoteID).
	 */
	private List<Object> download(Store st, Entity e, String user, boolean all) {
		List<Object> out = new ArrayList<>();
		for (Row r : st.tables.get(e)) {
			if (!all && r.fresh.contains(user)) {
				continue;
			}
			Map<String, Object> m = new LinkedHashMap<>();
			if (all && e != Entity.QUOTEPRODUCT && e != Entity.PAYMENT) {
				m.put("StoreID", st.id);
				m.put("UserID", user);
			}
			if (all && e == Entity.PAYMENT) {
				m.put("SyncStatus", "I");
			}
			m.put(e.sid, r.id);
			for (String spec : e.keys) {
				String[] p = spec.split("[=>]");
				String v = p[0].equals("StoreID") ? st.id : p[0].equals("OrderNo") ? st.orderNo(r)
						: r.get(spec.contains("=") ? p[1] : p[0]);
				if (spec.contains(">") && !all) {
					v = st.localOf(Entity.valueOf(p[1]), v, user);
				}
				m.put(p[0], v);
			}
			m.put(e.dlY, all ? "" : r.local.getOrDefault(user, ""));
			out.add(m);
		}
		return out;
	}

	// ---- MailOffline.aspx: PDFURL, EMAIL, Recurring; each also uploads the document ----

	private Object mail(Store st, String action, Map<String, String> f) throws IOException {
		if (!action.equals("PDFURL") && !action.equals("EMAIL") && !action.equals("Recurring")) {
			return fail();
		}
		String user = s(f.get("UserID"));
		List<Object> custRet = new ArrayList<>(), prodRet = new ArrayList<>(), quoteRet = new ArrayList<>(),
				lineRet = new ArrayList<>(), expRet = new ArrayList<>();
		String custL = s(f.get("CustId"));
		Row cust = null;
		if (!custL.isEmpty() || !s(f.get("CustSyncId")).isEmpty()) {
			cust = st.find(Entity.CUSTOMER, s(f.get("CustSyncId")), user, custL);
			for (int k = 0; k < CUSTOMER_FORM.length; k += 2) {
				if (f.containsKey(CUSTOMER_FORM[k])) {
					cust.put(CUSTOMER_FORM[k + 1], f.get(CUSTOMER_FORM[k]));
				}
			}
			cust.mark(user, custL);
			custRet.add(Json.obj("CustID", cust.id, "CustSyncID", custL));
		}

		String quoteL = s(f.get("QuoteID"));
		Row q = st.find(Entity.QUOTE, s(f.get("SQSyncId")), user, quoteL);
		for (int k = 0; k < QUOTE_FORM.length; k += 2) {
			String v = f.get(QUOTE_FORM[k]);
			// the estimate list always sends an empty Stage; it does not clear the stage
			if (v != null && !(v.isEmpty() && QUOTE_FORM[k].equals("Stage"))) {
				q.put(QUOTE_FORM[k + 1], v);
			}
		}
		if (cust != null) {
			q.put("CustomerID", cust.id);
		}
		if (action.equals("EMAIL")) {
			q.put("MailedDate", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
		}
		q.mark(user, quoteL);
		quoteRet.add(Json.obj("QuoteID", q.id, "SQSyncID", quoteL));

		// QuoteProducts: records "Key:value$Key:value...|", ids are the device's
		for (String rec : s(f.get("QuoteProducts")).split("\\|")) {
			Map<String, String> line = new HashMap<>();
			for (String field : rec.split("\\$")) {
				int c = field.indexOf(':');
				if (c > 0) {
					// the app writes a null column as the text "null"
					String v = field.substring(c + 1);
					line.put(field.substring(0, c), v.equals("null") ? "" : v);
				}
			}
			String lineL = s(line.get("QuoteProductID"));
			if (lineL.isEmpty()) {
				continue;
			}
			String prodL = s(line.get("ProductID"));
			Row prod = st.byLocal(Entity.PRODUCT, user, prodL);
			if (prod == null && !prodL.isEmpty()) {
				for (Row r : st.tables.get(Entity.PRODUCT)) {
					if (r.get("ProductCode").equals(s(line.get("ProductCode")))
							&& r.get("ProductName").equals(s(line.get("ProductName")))) {
						prod = r;
						r.local.put(user, prodL);
						break;
					}
				}
				if (prod == null) {
					prod = st.find(Entity.PRODUCT, "", user, prodL);
					String[] kv = { "ProductName", "ProductName", "ProductCode", "ProductCode", "ProductPrice",
							"ProductPrice", "SellingPrice", "ProductPrice", "CostPrice", "CostPrice", "Description",
							"PDescription", "CreatedDate", "CreatedDate", "ModifiedDate", "ModifiedDate" };
					for (int k = 0; k < kv.length; k += 2) {
						prod.put(kv[k], s(line.get(kv[k + 1])));
					}
					prod.mark(user, prodL);
					prodRet.add(Json.obj("ProductID", prod.id, "ProdSyncID", prodL));
				}
			}
			Row r = st.find(Entity.QUOTEPRODUCT, s(line.get("QPSyncId")), user, lineL);
			r.put("QuoteID", q.id);
			if (prod != null) {
				r.put("ProductID", prod.id);
			}
			for (String k : LINE) {
				if (line.containsKey(k)) {
					r.put(k, line.get(k));
				}
			}
			r.put("TotalAmount", s(line.get("ProductAmount")));
			r.mark(user, lineL);
			lineRet.add(Json.obj("QuoteProductID", r.id, "QPSyncID", lineL));
		}

		for (Map<String, Object> in : Json.rows(s(f.get("ServiceXML")), "Services")) {
			String expL = s(in.get("ExpenseID"));
			Row r = st.find(Entity.SERVICE, s(in.get("ExpSyncId")), user, expL);
			for (Map.Entry<String, Object> x : in.entrySet()) {
				if (!List.of("ExpenseID", "ExpSyncId", "StoreID", "QuoteID", "CustomerID").contains(x.getKey())) {
					r.put(x.getKey(), s(x.getValue()));
				}
			}
			r.put("QuoteID", q.id);
			String cl = s(in.get("CustomerID"));
			Row c = cl.equals(custL) ? cust : st.byLocal(Entity.CUSTOMER, user, cl);
			if (c != null) {
				r.put("CustomerID", c.id);
			}
			r.mark(user, expL);
			expRet.add(Json.obj("ExpenseID", r.id, "ExpenseSyncID", expL));
		}

		Map<String, Object> ans = Json.obj("success", "200", "CustomerReturn", custRet, "ProductReturn", prodRet,
				"SalesQuoteReturn", quoteRet, "QuoteProductReturn", lineRet, "ExpenseReturn", expRet);
		String doc = (q.get("SalesOrderStatus").equals("E") ? "Estimate " : "Invoice ") + q.get("QuoteNo");
		if (action.equals("PDFURL")) {
			String name = "doc-" + q.id + ".pdf";
			Files.write(pdfDir.resolve(name), pdf(doc, "From: " + s(f.get("StoreName")), "To: " + q.get("CustName"),
					"Total: " + q.get("GrandTotal") + " " + q.get("Currency")));
			ans.put("msg", url() + "/pdf/" + name);
		} else if (action.equals("EMAIL")) {
			mails.add(Map.of("TO", s(f.get("TO")), "FROM", s(f.get("FROM")), "CC", s(f.get("CC")), "MSUBJECT",
					s(f.get("MSUBJECT")), "NOTES", s(f.get("NOTES")), "Document", doc));
		}
		return ans;
	}

	/** A one-page PDF showing the given lines. */
	static byte[] pdf(String... lines) {
		StringBuilder text = new StringBuilder("BT /F1 14 Tf 18 TL 50 780 Td");
		for (String l : lines) {
			text.append(" (");
			for (byte c : l.getBytes(Charset.forName("windows-1252"))) {
				int u = c & 0xff;
				text.append(u == '(' || u == ')' || u == '\\' ? "\\" + (char) u
						: u < 0x20 || u > 0x7e ? String.format("\\%03o", u) : String.valueOf((char) u));
			}
			text.append(") Tj T*");
		}
		text.append(" ET");
		String[] objs = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
				"<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream" };
		StringBuilder b = new StringBuilder("%PDF-1.4\n");
		int[] off = new int[objs.length];
		for (int k = 0; k < objs.length; k++) {
			off[k] = b.length();
			b.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
		}
		int xref = b.length();
		b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
		for (int o : off) {
			b.append(String.format("%010d 00000 n \n", o));
		}
		b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
				.append("\n%%EOF\n");
		return b.toString().getBytes(StandardCharsets.US_ASCII);
	}

	// ---- Campaign.aspx, SetPaymentGateway.aspx ----

	private Object campaign(String action, Map<String, String> f) {
		TreeMap<Integer, String> values = campaigns.computeIfAbsent(s(f.get("StoreID")), k -> {
			TreeMap<Integer, String> m = new TreeMap<>();
			for (int id = 1; id <= 8; id++) {
				m.put(id, "0");
			}
			return m;
		});
		if (action.equals("INSERT")) {
			for (Map<String, Object> t : Json.rows(s(f.get("TriggerXML")), "Triggers")) {
				values.put(Integer.valueOf(s(t.get("ID"))), s(t.get("Value")));
			}
			return ok("QuoteStage", new ArrayList<>());
		}
		if (!action.equals("GET")) {
			return fail();
		}
		List<Object> rows = new ArrayList<>();
		values.forEach((id, v) -> rows.add(Json.obj("ID", String.valueOf(id), "Value", v)));
		return ok("Table", rows);
	}

	private Object gateway(Store st, String action, Map<String, String> f) {
		String[] keys = { "PaymentGateway", "EmailIDGateway", "LoginIDGateway", "TransactionKey" };
		if (st == null) {
			return fail();
		}
		if (action.equals("SET")) {
			for (String k : keys) {
				st.settings.put(k, s(f.get(k)));
			}
			return ok();
		}
		if (!action.equals("GET")) {
			return fail();
		}
		Map<String, Object> row = new LinkedHashMap<>();
		for (String k : keys) {
			row.put(k, st.settings.get(k));
		}
		return ok("Table", List.of(row));
	}
}

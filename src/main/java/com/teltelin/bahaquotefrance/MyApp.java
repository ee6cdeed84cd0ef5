/*
 * Holds one process-wide set of values (user, customer, quote product, tax, expense and image
 * data) that screens read and write through getInstance() and plain getters and setters. Nothing
 * here validates, copies or persists values. Every setter stores its argument as given and every
 * getter returns the stored reference, so the last writer wins and values live only in memory.
 */
package com.teltelin.bahaquotefrance;

import android.graphics.Bitmap;

/**
 * Package-private, so only classes in this package can reach it. Its fields are package-private
 * too, so those classes can also read or write them directly without going through the setters.
 */
class MyApp {


	/**
	 * The only field that starts as an empty string rather than null. It is separate from
	 * birthdate and is read and written only through getbirthday and setbirthday.
	 */
	private String mybirthday = "";
	/**
	 * Created lazily by getInstance and never cleared, so the one instance and all its values last
	 * as long as the loaded class.
	 */
	private static MyApp instance = null;
	/**
	 * The Boolean wrappers (detail, image, lists) start false, but their setters accept null.
	 * After setDetail(null), for example, unboxing the getter's result throws
	 * NullPointerException.
	 */
	Boolean detail = false;
	/**
	 * Starts as the string "0", not null; setLogout replaces it with whatever string it is given.
	 */
	String logout = "0";
	/**
	 * Every String in these two declarations starts as null until some caller sets it, so readers
	 * must handle null.
	 */
	String custext,proadded, title, birthdate,expid,
	        Userid, Storeid, reports, fax, discription, assistant, assistantno,
	        createdby, mobile, billingadd, phone, Shipingadd, companyname,
	        username, usermail, signupmail, currency, symbol;

	String tax, taxname, producttax, taxamount, status, expenses,
	        productid, pneid, price, productcode,quoteproid, productname,
	        productprice, productnote, quoteproductid,
	        productisoptional, producttotal, quantity, discount;
	/**
	 * Starts at 0, the int default, and is distinct from the Boolean lists flag.
	 */
	int list;
	
	/**
	 * Fixed at 8 slots, each null until filled. setBitmap swaps in the caller's array, which may
	 * have a different length, so index against the current array's length.
	 */
	Bitmap[] bitmap = new Bitmap[8];
	/**
	 * Eight slots, matching bitmap's initial size; stringimage below has five.
	 */
	String[] stringimageDetail = new String[8];

	Boolean image = false;

	public String getExpId() {
		return expid;
	}

	public void setExpId(String expid) {
		this.expid = expid;
	}

	public String getExpenses() {
		return expenses;
	}

	public void setExpenses(String expenses) {
		this.expenses = expenses;
	}
	
	/**
	 * Five slots. Like the other arrays, its getter returns the live array, so writes into it are
	 * seen by every reader.
	 */
	String[] stringimage = new String[5];


	public String getLogout() {
		return logout;
	}

	public void setLogout(String logout) {
		this.logout = logout;
	}

	Boolean lists = false;

	public Boolean getDetail() {
		return detail;
	}

	public void setDetail(Boolean detail) {
		this.detail = detail;
	}

	public String getCustext() {
		return custext;
	}

	public void setCustext(String custext) {
		this.custext = custext;
	}

	public String getProadded() {
		return proadded;
	}

	public void setProadded(String proadded) {
		this.proadded = proadded;
	}

	public Boolean getImage() {
		return image;
	}

	public void setImage(Boolean image) {
		this.image = image;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public String[] getStringimageDetail() {
		return stringimageDetail;
	}

	public void setStringimageDetail(String[] stringimageDetail) {
		this.stringimageDetail = stringimageDetail;
	}

	public String[] getStringimage() {
		return stringimage;
	}

	public void setStringimage(String[] stringimage) {
		this.stringimage = stringimage;
	}

	public Bitmap[] getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap[] bitmap) {
		this.bitmap = bitmap;
	}
	
	public String getQuoteproductid() {
		return quoteproductid;
	}

	public void setQuoteproductid(String quoteproductid) {
		this.quoteproductid = quoteproductid;
	}

	public String getTaxname() {
		return taxname;
	}

	public void setTaxname(String taxname) {
		this.taxname = taxname;
	}

	public String getTax() {
		return tax;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public String getProducttotal() {
		return producttotal;
	}

	public void setProducttotal(String producttotal) {
		this.producttotal = producttotal;
	}
	
	public String getTaxAmount() {
		return taxamount;
	}

	public void setTaxAmount(String taxamount) {
		this.taxamount = taxamount;
	}

	
	public String getProductTax() {
		return producttax;
	}

	public void setProductTax(String producttax) {
		this.producttax = producttax;
	}
	
	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	/**
	 * Declared here instead of with the other Strings, so it also starts null.
	 */
	String CustomerID;
	public String getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(String CustomerID) {
		this.CustomerID = CustomerID;
	}
	
	
	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}


	public Boolean getLists() {
		return lists;
	}
	
	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	
	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setLists(Boolean lists) {
		this.lists = lists;
	}
	public int getList() {
		return list;
	}

	public void setList(int list) {
		this.list = list;
	}
	public String getProductisoptional() {
		return productisoptional;
	}

	public void setProductisoptional(String productisoptional) {
		this.productisoptional = productisoptional;
	}

	public String getPneid() {
		return pneid;
	}

	public void setPneid(String pneid) {
		this.pneid = pneid;
	}

	public String getProductnote() {
		return productnote;
	}

	public void setProductnote(String productnote) {
		this.productnote = productnote;
	}

	public String getQuoteproid() {
		return quoteproid;
	}

	public void setQuoteproid(String quoteproid) {
		this.quoteproid = quoteproid;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProductcode() {
		return productcode;
	}

	public void setProductcode(String productcode) {
		this.productcode = productcode;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public String getProductprice() {
		return productprice;
	}

	public void setProductprice(String productprice) {
		this.productprice = productprice;
	}

	public String getUserid() {
		return Userid;
	}

	public void setUserid(String Userid) {
		this.Userid = Userid;
	}

	public String getStoreid() {
		return Storeid;
	}

	public void setStoreid(String Storeid) {
		this.Storeid = Storeid;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getReports() {
		return reports;
	}

	public void setReports(String reports) {
		this.reports = reports;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getDiscription() {
		return discription;
	}

	public void setDiscription(String discription) {
		this.discription = discription;
	}

	public String getAssistant() {
		return assistant;
	}

	public void setAssistant(String assistant) {
		this.assistant = assistant;
	}

	public String getAssistantno() {
		return assistantno;
	}

	public void setAssistantno(String assistantno) {
		this.assistantno = assistantno;
	}

	public String getCreatedby() {
		return createdby;
	}

	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}

	public String getBillingadd() {
		return billingadd;
	}

	public void setBillingadd(String billingadd) {
		this.billingadd = billingadd;
	}

	public String getShipingadd() {
		return Shipingadd;
	}

	public void setShipingadd(String Shipingadd) {
		this.Shipingadd = Shipingadd;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsermail() {
		return usermail;
	}

	public void setUsermail(String usermail) {
		this.usermail = usermail;
	}

	public String getSignUpmail() {
		return signupmail;
	}

	public void setSignUpmail(String signupmail) {
		this.signupmail = signupmail;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getbirthday() {
		return mybirthday;
	}

	public void setbirthday(String birthday) {
		this.mybirthday = birthday;
	}


	/**
	 * Synchronized so that two threads calling it first at the same moment cannot create two
	 * instances. Only this method locks; the getters and setters do not.
	 */
	public static synchronized MyApp getInstance() {
		if (instance == null) {
			instance = new MyApp();
		}
		return instance;
	}

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private MyApp() {

	}

	

	
}

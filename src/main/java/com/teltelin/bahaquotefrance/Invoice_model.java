/*
 * Holds one invoice as ten string fields. The fields are filled through the ten-argument
 * constructor or the setters and read by InvoicelistviewAdapter. No value is parsed or checked, so
 * totals and dates stay as the raw strings they were given.
 */
package com.teltelin.bahaquotefrance;

/**
 * invoice model class
 *
 */
public class Invoice_model {
	private String Orderno;
	private String Ordername;
	private String Ordercurrency;
	private String Ordertotal;
	/**
	 * The adapter treats "UP" as unpaid, "PP" as partially paid and any other value as paid.
	 */
	private String Orderstatus;
	private String Orderdate;
	private String Orderduedate;
	private String Ordercompany;
	private String Orderformat;
	/**
	 * Pattern string that the adapter passes to FormatList.dateformat with each of the two dates.
	 */
	private String Orderdateformat;


	public Invoice_model() {
	}

	/**
	 * Arguments are stored in the order given, so callers must pass currency before total and date
	 * before due date. Swapping two of these strings still compiles.
	 */
	public Invoice_model(String Orderno, String Ordername,
			String Ordercurrency, String Ordertotal,String Orderstatus,String Orderdate,String Orderduedate,String Ordercompany,String Orderformat,String Orderdateformat) {
		this.Orderno = Orderno;
		this.Ordername = Ordername;

		this.Ordercurrency = Ordercurrency;
		this.Ordertotal = Ordertotal;
		
		this.Orderstatus = Orderstatus;
		this.Orderdate = Orderdate;
		this.Orderduedate = Orderduedate;

		this.Ordercompany = Ordercompany;
		this.Orderformat = Orderformat;
		this.Orderdateformat = Orderdateformat;

	}
	
	
	public String getOrderdateformat() {
		return Orderdateformat;
	}

	public void setOrderdateformat(String orderdateformat) {
		Orderdateformat = orderdateformat;
	}

	public String getOrderformat() {
		return Orderformat;
	}

	public void setOrderformat(String orderformat) {
		Orderformat = orderformat;
	}
	public String getOrderno() {
		return Orderno;
	}
	public void setOrderno(String orderno) {
		Orderno = orderno;
	}
	public String getOrdername() {
		return Ordername;
	}
	public void setOrdername(String ordername) {
		Ordername = ordername;
	}
	public String getOrdercurrency() {
		return Ordercurrency;
	}
	public void setOrdercurrency(String ordercurrency) {
		Ordercurrency = ordercurrency;
	}
	public String getOrdertotal() {
		return Ordertotal;
	}
	public void setOrdertotal(String ordertotal) {
		Ordertotal = ordertotal;
	}
	public String getOrderstatus() {
		return Orderstatus;
	}
	public void setOrderstatus(String orderstatus) {
		Orderstatus = orderstatus;
	}
	public String getOrderdate() {
		return Orderdate;
	}

	public void setOrderdate(String orderdate) {
		Orderdate = orderdate;
	}
	public String getOrderduedate() {
		return Orderduedate;
	}
	public void setOrderduedate(String orderduedate) {
		Orderduedate = orderduedate;
	}
	public String getOrdercompany() {
		return Ordercompany;
	}
	public void setOrdercompany(String ordercompany) {
		Ordercompany = ordercompany;
	}


	@Override
	public String toString() {
		// Joins six of the fields, one per line, leaving out currency, due date and both formats.
		// For example, number "12", name "Order A", total "50" and status "UP" begin "12\nOrder
		// A\n50\nUP\n". A null field prints as "null".
		return Orderno + "\n" + Ordername + "\n" + Ordertotal + "\n"+Orderstatus + "\n"+Orderdate + "\n" +Ordercompany;
	}

}

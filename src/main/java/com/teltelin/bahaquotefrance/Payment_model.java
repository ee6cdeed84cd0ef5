/*
 * Holds one payment list row as display-ready strings. The list activity fills each one by
 * setters, using preference-formatted amounts, the quote's currency, an order number and a company
 * name, together with the raw payment date and the date pattern used to show it. The adapter reads
 * these values back through the getters. The full constructor sets all eight fields at once.
 */
package com.teltelin.bahaquotefrance;

public class Payment_model {
	private String orderno;
	private String companyname;
	private String total;
	private String recieved;
	private String paymentdate;
	private String paymentcurrency;
	private String paymentformat;
	private String paymentdateformat;

	public Payment_model() {
	}

	/**
	 * The arguments are assigned in the same order as the field declarations.
	 */
	public Payment_model(String orderno, String companyname, String total,
			String recieved, String paymentdate, String paymentcurrency, String paymentformat, String paymentdateformat) {
		super();
		this.orderno = orderno;
		this.companyname = companyname;
		this.total = total;
		this.recieved = recieved;
		this.paymentdate = paymentdate;
		this.paymentcurrency = paymentcurrency;
		this.paymentformat = paymentformat;
		this.paymentdateformat = paymentdateformat;
	}

	/**
	 * This holds the pattern that the adapter passes to FormatList.dateformat with the raw payment
	 * date, not a date that is already formatted.
	 */
	public String getPaymentdateformat() {
		return paymentdateformat;
	}

	public void setPaymentdateformat(String paymentdateformat) {
		this.paymentdateformat = paymentdateformat;
	}

	public String getPaymentformat() {
		return paymentformat;
	}

	public void setPaymentformat(String paymentformat) {
		this.paymentformat = paymentformat;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getRecieved() {
		return recieved;
	}

	public void setRecieved(String recieved) {
		this.recieved = recieved;
	}

	public String getPaymentdate() {
		return paymentdate;
	}

	public void setPaymentdate(String paymentdate) {
		this.paymentdate = paymentdate;
	}

	public String getPaymentcurrency() {
		return paymentcurrency;
	}

	public void setPaymentcurrency(String paymentcurrency) {
		this.paymentcurrency = paymentcurrency;
	}

	/**
	 * Joins six of the fields with newlines; the two format fields are left out.
	 */
	@Override
	public String toString() {
		return orderno + '\n' + companyname + '\n' + total + '\n' + recieved
				+ '\n' + paymentdate + '\n' + paymentcurrency;
	}

}

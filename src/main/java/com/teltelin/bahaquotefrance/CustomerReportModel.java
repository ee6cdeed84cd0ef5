package com.teltelin.bahaquotefrance;

/**
 * One row of the customer and aging reports: the customer's name, its amount as a plain number
 * string and the currency shown before it.
 */
public class CustomerReportModel
{
	private String customerName;
	private String customerAmount;
	private String orderCurrency;

	public CustomerReportModel()
	{
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerAmount() {
		return customerAmount;
	}

	public void setCustomerAmount(String customerAmount) {
		this.customerAmount = customerAmount;
	}

	public String getOrderCurrency() {
		return orderCurrency;
	}

	public void setOrderCurrency(String orderCurrency) {
		this.orderCurrency = orderCurrency;
	}
}

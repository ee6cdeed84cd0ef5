package com.teltelin.bahaquotefrance;

/**
 * One product line of an invoice, as the invoice screens pass it: name and quantity come with
 * their " : " and " x " prefixes, price and line total as plain numbers. The format, thoushand
 * and place values are the number settings the adapter formats the price and total with.
 */
public class invoice_product_model
{
	private String productcode;
	private String productname;
	private String productprice;
	private String productquantity;
	private String producttax;
	private String producttotal;
	private String productformat;
	private String productthoushand;
	private String productplace;

	public invoice_product_model(String productcode, String productname, String productprice,
			String productquantity, String producttax, String producttotal, String productformat,
			String productthoushand, String productplace)
	{
		this.productcode = productcode;
		this.productname = productname;
		this.productprice = productprice;
		this.productquantity = productquantity;
		this.producttax = producttax;
		this.producttotal = producttotal;
		this.productformat = productformat;
		this.productthoushand = productthoushand;
		this.productplace = productplace;
	}

	public String getProductcode() {
		return productcode;
	}

	public String getProductname() {
		return productname;
	}

	public String getProductprice() {
		return productprice;
	}

	public String getProductquantity() {
		return productquantity;
	}

	public String getProducttax() {
		return producttax;
	}

	public String getProducttotal() {
		return producttotal;
	}

	public String getProductformat() {
		return productformat;
	}

	public String getProductthoushand() {
		return productthoushand;
	}

	public String getProductplace() {
		return productplace;
	}

	@Override
	public String toString() {
		return productcode + "\n" + productname + "\n" + productprice + "\n" + productquantity + "\n" + producttax + "\n" + producttotal;
	}
}

package com.teltelin.bahaquotefrance;

/**
 * One product line of a quote: name and quantity come with their " : " and " x " prefixes, price
 * and line total as plain numbers, and productisoptional is "1" for an optional line, "0"
 * otherwise. The format, thoushand and place values are the number settings the adapter formats
 * the price and total with.
 */
public class quote_product_model
{
	private String productcode;
	private String productname;
	private String productprice;
	private String productquantity;
	private String producttotal;
	private String productisoptional;
	private String productformat;
	private String productthoushand;
	private String productplace;

	public quote_product_model(String productcode, String productname, String productprice,
			String productquantity, String producttotal, String productisoptional, String productformat,
			String productthoushand, String productplace)
	{
		this.productcode = productcode;
		this.productname = productname;
		this.productprice = productprice;
		this.productquantity = productquantity;
		this.producttotal = producttotal;
		this.productisoptional = productisoptional;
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

	public String getProducttotal() {
		return producttotal;
	}

	public String getProductisoptional() {
		return productisoptional;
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
		return productcode + "\n" + productname + "\n" + productprice + "\n" + productquantity + "\n" + producttotal + "\n" + productisoptional;
	}
}

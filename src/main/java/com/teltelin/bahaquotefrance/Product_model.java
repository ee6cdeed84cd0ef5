/*
 * Holds one product row for the list: a code, a name and a price string, which Product_List sets
 * already formatted, plus an optional format value.
 */
package com.teltelin.bahaquotefrance;

public class Product_model 
{
    private String Productcode;
    private String Productname;
    private String Productprice;
    private String Productformat;

    public Product_model()
    {
    }

    public Product_model(String Productcode, String Productname, String Productprice, String Productformat)
    {
        this.Productcode = Productcode;
        this.Productname = Productname;
        this.Productprice = Productprice;
        this.Productformat = Productformat;
    }

	public String getProductformat() {
		return Productformat;
	}

	public void setProductformat(String productformat) {
		Productformat = productformat;
	}

	public String getProductcode() {
		return Productcode;
	}

	public void setProductcode(String productcode) {
		Productcode = productcode;
	}

	public String getProductname() {
		return Productname;
	}

	public void setProductname(String productname) {
		Productname = productname;
	}

	public String getProductprice() {
		return Productprice;
	}

	public void setProductprice(String productprice) {
		Productprice = productprice;
	}

	
 
    @Override
    public String toString() {
        // Joins code, name and price with newlines and leaves out the format field.
        return Productcode + "\n" +Productname+ "\n" +Productprice;
    }
}

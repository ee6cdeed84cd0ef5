package com.teltelin.bahaquotefrance;

/**
 * One row of the customer list: company name, billing address, e-mail and phone, set by
 * Customer_List and shown by CustomListViewAdapter.
 */
public class customer_model
{
	private String companyname;
	private String companyadd;
	private String companymail;
	private String companyphone;

	public customer_model()
	{
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getCompanyadd() {
		return companyadd;
	}

	public void setCompanyadd(String companyadd) {
		this.companyadd = companyadd;
	}

	public String getCompanymail() {
		return companymail;
	}

	public void setCompanymail(String companymail) {
		this.companymail = companymail;
	}

	public String getCompanyphone() {
		return companyphone;
	}

	public void setCompanyphone(String companyphone) {
		this.companyphone = companyphone;
	}
}

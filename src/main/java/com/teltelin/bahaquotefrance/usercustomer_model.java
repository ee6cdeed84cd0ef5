package com.teltelin.bahaquotefrance;

/**
 * One customer row of the user-customer list: the customer's id (sent as CustomerId when the
 * checked customers are assigned to a user), company name, e-mail and the name of the user it
 * belongs to.
 */
public class usercustomer_model
{
	private String companyid;
	private String companyname;
	private String companymail;
	private String username;

	public usercustomer_model(String companyid, String companyname, String companymail, String username)
	{
		this.companyid = companyid;
		this.companyname = companyname;
		this.companymail = companymail;
		this.username = username;
	}

	public String getCompanyid() {
		return companyid;
	}

	public String getCompanyname() {
		return companyname;
	}

	public String getCompanymail() {
		return companymail;
	}

	public String getUsername() {
		return username;
	}

	@Override
	public String toString() {
		return companyid + "\n" + companyname + "\n" + companymail + "\n" + username;
	}
}

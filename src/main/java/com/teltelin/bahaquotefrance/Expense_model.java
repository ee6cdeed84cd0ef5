/*
 * Holds one expense record as eight strings, filled either all at once by the full constructor or
 * field by field through the setters after the empty constructor. No value is parsed or checked
 * here, so the amount and the date stay as text. toString joins only six of the fields, leaving
 * out the two format fields.
 */
package com.teltelin.bahaquotefrance;

public class Expense_model {
private String expinvoiceno;
private String expdate ;
private String expcategory ;
private String expcompany ;
private String expstatus ;
private String expamount ;
private String expformat;
private String expdateformat;

public Expense_model()
{}

/**
 * Arguments are taken in field order, and since all are Strings, swapping two of them still
 * compiles.
 */
public Expense_model(String expinvoiceno,String expdate,String expcategory,String expcompany,String expstatus,String expamount,String expformat,String expdateformat)
{
this.expinvoiceno= expinvoiceno;
this.expdate= expdate;
this.expcategory= expcategory;
this.expcompany= expcompany;
this.expstatus= expstatus;
this.expamount= expamount;
this.expformat = expformat;
this.expdateformat = expdateformat;
}

public String getExpdateformat() {
	return expdateformat;
}

public void setExpdateformat(String expdateformat) {
	this.expdateformat = expdateformat;
}

public String getExpformat() {
	return expformat;
}

public void setExpformat(String expformat) {
	this.expformat = expformat;
}

public String getExpinvoiceno() {
	return expinvoiceno;
}
public void setExpinvoiceno(String expinvoiceno) {
	this.expinvoiceno = expinvoiceno;
}
public String getExpdate() {
	return expdate;
}
public void setExpdate(String expdate) {
	this.expdate = expdate;
}
public String getExpcategory() {
	return expcategory;
}
public void setExpcategory(String expcategory) {
	this.expcategory = expcategory;
}
public String getExpcompany() {
	return expcompany;
}
public void setExpcompany(String expcompany) {
	this.expcompany = expcompany;
}
public String getExpstatus() {
	return expstatus;
}
public void setExpstatus(String expstatus) {
	this.expstatus = expstatus;
}
public String getExpamount() {
	return expamount;
}
public void setExpamount(String expamount) {
	this.expamount = expamount;
}
@Override
public String toString()
{
 // One field per line; a field never set prints as "null".
 return expinvoiceno + "\n" + expdate + "\n" + expcategory + "\n" + expcompany + "\n"+ expstatus + "\n"+ expamount;
}
}

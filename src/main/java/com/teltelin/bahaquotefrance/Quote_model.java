/*
 * Carries one quote's display values as strings for Quotelistviewadapter, which binds the number,
 * title, total, name and a stage value that it formats as a date using QuoteDateFormat. Either the
 * empty constructor with setters or the eight-argument constructor fills it.
 */
package com.teltelin.bahaquotefrance;

public class Quote_model 
{
    private String QuoteNo;
    /**
     * The adapter shows this in the due-date view, while QuoteTitle fills the name view.
     */
    private String QuoteName;
    private String QuoteTitle;
    private String QuoteTotal;
    /**
     * The adapter passes this through FormatList.dateformat with QuoteDateFormat, so it is
     * expected to hold a date string.
     */
    private String QuoteStage;
    private String QuoteDueDate;
    private String QuoteFormat;
    /**
     * Pattern handed to FormatList.dateformat when the stage value is displayed.
     */
    private String QuoteDateFormat;
   

	

	public String getQuoteDateFormat() {
		return QuoteDateFormat;
	}

	public void setQuoteDateFormat(String quoteDateFormat) {
		QuoteDateFormat = quoteDateFormat;
	}

	public String getQuoteFormat() {
		return QuoteFormat;
	}

	public void setQuoteFormat(String quoteFormat) {
		QuoteFormat = quoteFormat;
	}

	public Quote_model()
    { 	
    }

    public Quote_model(String QuoteNo, String QuoteName, String QuoteTitle, String QuoteTotal, String QuoteStage, String QuoteDueDate, String QuoteFormat,String QuoteDateFormat)
    {
        this.QuoteNo = QuoteNo;
        this.QuoteName = QuoteName;
        this.QuoteTitle = QuoteTitle;
        this.QuoteTotal = QuoteTotal;
        this.QuoteStage = QuoteStage;
        this.QuoteDueDate = QuoteDueDate;
        this.QuoteFormat = QuoteFormat;
        this.QuoteDateFormat = QuoteDateFormat;
    }

    public String getQuoteNo() {
		return QuoteNo;
	}

	public void setQuoteNo(String quoteNo) {
		QuoteNo = quoteNo;
	}

	public String getQuoteName() {
		return QuoteName;
	}

	public void setQuoteName(String quoteName) {
		QuoteName = quoteName;
	}

	public String getQuoteTitle() {
		return QuoteTitle;
	}

	public void setQuoteTitle(String quoteTitle) {
		QuoteTitle = quoteTitle;
	}

	public String getQuoteTotal() {
		return QuoteTotal;
	}

	public void setQuoteTotal(String quoteTotal) {
		QuoteTotal = quoteTotal;
	}

	public String getQuoteStage() {
		return QuoteStage;
	}

	public void setQuoteStage(String quoteStage) {
		QuoteStage = quoteStage;
	}

	public String getQuoteDueDate() {
		return QuoteDueDate;
	}

	public void setQuoteDueDate(String quoteDueDate) {
		QuoteDueDate = quoteDueDate;
	}

	@Override
    public String toString() {
        // Joins six fields with newlines and leaves out both format fields.
        return QuoteNo + "\n" +QuoteName+ "\n" +QuoteTitle+ "\n" +QuoteTotal+ "\n" +QuoteStage+ "\n" +QuoteDueDate;
    }
}

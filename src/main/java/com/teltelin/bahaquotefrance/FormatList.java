/*
 * Formats amounts with chosen grouping and decimal marks, rewrites dates from a fixed month-first
 * or day-first pattern into a caller's pattern, and reads stored amounts as exact decimals.
 * numberformat and the two date methods also leave their last result in static fields shared by
 * all callers.
 */
package com.teltelin.bahaquotefrance;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatList {
	static int val=12345678;
	public static NumberFormat.Field Decimal;
	static String format =null;
	static NumberFormat numberFormat;
	static DecimalFormatSymbols symbols;
	static String dec1;
	static String thous1;
	static String totalformat;
	static double value;
	static String str;
	static String newDateString;
	static String newDateString1;
	
	public static void main(String[] args) {

		
	}
	
	/**
	 * Builds a pattern from thous, dec and place, then sets the symbols that decide what is
	 * actually printed for grouping and decimals. Parsing always uses US symbols, so num needs '.'
	 * as its decimal point.
	 */
	public static String numberformat(String num, String dec, String thous,String place)
	{		
		  DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
		  
		  // An empty thous still groups, but with a space as the grouping symbol, set below.
		  if(thous.isEmpty())
		  {
			  thous =",";
			  thous1="";
		  }
		  else if(thous.equals("."))
			{
				thous = ",";
				thous1 = ".";

			}
			else 
			{
				// Any other thous goes into the pattern as it is, and the grouping symbol keeps
				// its default value of ','.
				thous1 = "abc";
			}
		  
		  if (dec.equals(","))

		  {
			dec = ".";
			dec1 = ",";

		  } else {
			dec1 = "abc";
		  }  
		  
		  if(place.equals("1"))
	      {
				// DecimalFormat groups by the last interval in the pattern, so this groups every
				// three digits however long the number is.
				format = "#"+thous+"###"+thous+"###"+thous+"###"+dec+"0";
		  }  
	      else  if(place.equals("2"))
			  format = "#"+thous+"###"+thous+"###"+thous+"###"+dec+"00";
	      else  if(place.equals("3"))
			  format = "#"+thous+"###"+thous+"###"+thous+"###"+dec+"000";
	      else  if(place.equals("4"))
			  format = "#"+thous+"###"+thous+"###"+thous+"###"+dec+"0000";

		  
		  // Example: num "1234567.891", thous "", dec ",", place "2" gives "1 234 567,89"; with
		  // thous "." instead it gives "1.234.567,89".
		  if(thous1.isEmpty() && dec1.equals(","))
		  {
			 symbols.setDecimalSeparator(',');
			 symbols.setGroupingSeparator(' ');
		  }
		  else
			{
			  if(thous1.isEmpty())
			  {
				symbols.setGroupingSeparator(' ');
			  }
			  if(thous1.equals("."))
			  {
				symbols.setGroupingSeparator('.');
			  }
			  if(dec1.equals(","))
			  {
				symbols.setDecimalSeparator(',');
			  }
			}
		  value = Double.parseDouble(num);
				numberFormat = new DecimalFormat(format, symbols);
				str = numberFormat.format(value);			
								
				return str;		
	} 
	
	public static String dateformat(String dff, String datee)
	
	{
		// Parsing is lenient by default, so out-of-range fields roll over instead of failing; text
		// that cannot be parsed is returned unchanged.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Date date = null;
		try {
			date = sdf.parse(datee);
		} catch (ParseException e) {			
			e.printStackTrace();
			return datee;
		}
		// The same formatter is reused, with the caller's pattern replacing the input one before
		// formatting.
		sdf.applyPattern(dff);
		newDateString = sdf.format(date);		
		return newDateString;
	}
	
	public static String dateformat1(String dff, String datee)

	{   
		// Same as dateformat but reads the input day first.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date date = null;
		try {
			date = sdf.parse(datee);
		} catch (ParseException e) {			
			e.printStackTrace();
			return datee;
		}
		sdf.applyPattern(dff);
		newDateString1 = sdf.format(date);
		
		return newDateString1;
	}

	/**
	 * A stored amount as the float it is read as, held exactly so that a sum of several carries
	 * no float rounding. Its plain text is the float's, so "30.10" gives "30.1".
	 */
	public static BigDecimal exactAmount(String amount)
	{
		// Going through Float.toString keeps the short decimal text; building the BigDecimal
		// straight from the float would keep its full binary expansion.
		return new BigDecimal(Float.toString(Float.parseFloat(amount)));
	}
	}

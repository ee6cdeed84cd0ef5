/*
 * Turns a numeric string into text with a fixed count of decimals and no grouping, using '.' or
 * ',' as the decimal mark. numberformat keeps its pattern, parsed value and result in static
 * fields, so a place outside "1" to "4" leaves the pattern as the previous call set it.
 */
package com.teltelin.bahaquotefrance;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class FormatEdit {
	static String dec1;
	static String format;
	static NumberFormat numberFormat;
	static String str;
	static double value;
	
	public static void main(String[] args) {		
	}
	
	public static String numberformat(String num, String dec, String place)
	{
	      // Symbols come from the default locale, so with dec "." the printed mark is that
	      // locale's decimal separator.
	      DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
		  // A DecimalFormat pattern always marks decimals with '.', so a requested ',' is swapped
		  // into the pattern as '.' and remembered in dec1 to be set as the symbol below. Any
		  // other dec goes into the pattern as it is.
		  if (dec.equals(","))

					{
						dec = ".";
						dec1 = ",";

					} else {
						dec1 = "abc";
					}
	      	      
				
	      if (place.equals("1")) {
	               format= "#"+dec+"0";
	               
	            } else if (place.equals("2")) {
	               format="#"+dec+"00";
	            } 
			   else if (place.equals("3")) {
	               format= "#"+dec+"000";
	            }
			   else if (place.equals("4")) {
	               format= "#"+dec+"0000";
	            }
			  
			   	// Example: num "3.5", dec ",", place "2" gives pattern "#.00" with ',' as
			   	// separator, so "3,50".
			   	if (dec1.equals(","))
				{
					symbols.setDecimalSeparator(',');
				}
			   
			    // num must use '.' as its decimal point; anything Double cannot parse throws
			    // NumberFormatException.
			    value = Double.parseDouble(num); 

				numberFormat = new DecimalFormat(format, symbols);
				str = numberFormat.format(value);			
								
				return str;
	}

}

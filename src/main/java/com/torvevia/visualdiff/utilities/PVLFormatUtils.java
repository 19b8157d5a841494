package com.torvevia.visualdiff.utilities;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Locale-aware number and date formatting, with locale settings held in static fields.
 */
public class PVLFormatUtils {


    /**
     * Static and mutable, so one value is shared by every caller in the JVM.
     */
    static public Locale productLocale;
    static public Locale pvl;
    
    
    
    /**
     * Returns PVL formatted String
     */
    public static String getPVLFormattedNumber(Object number, Locale locale) {
        NumberFormat n =  NumberFormat.getNumberInstance(locale);
        if(!( n instanceof NumberFormat)){
        	Locale enLocale= new Locale("en", "US");
        	n =  NumberFormat.getNumberInstance(enLocale);
        }
        // NumberFormat.format accepts Number values; any other type throws
        // IllegalArgumentException.
        return n.format(number) ;
        
        
    }
    
    /**
     * Returns PVL formatted String
     */
    public static String getPVLFormattedDate(long timeStamp,Locale locale, TimeZone tz, int style) {
    	if(tz!= null) {
    	     // Uses the offsets in force at that instant, daylight saving included. Example: a user
    	     // at UTC+5:30 and a server at UTC+1 adds 16,200,000 ms (4.5 hours). The formatter still
    	     // uses the default zone, which is why the instant itself is moved.
    	     timeStamp= timeStamp + (tz.getOffset(timeStamp) - Calendar.getInstance().getTimeZone().getOffset(timeStamp)); // shift from the default time zone offset to the user's.
    	}
    	Date date = new Date(timeStamp);
    	DateFormat df =null;
    	Locale enLocale= new Locale("en","US");
    	if(style == VisualDiffConsts.FORMAT_DATE_TIME) //DateAndLessTime
    	{
    		df = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM ,SimpleDateFormat.SHORT  ,locale );
    		if( !(df instanceof DateFormat)){
    			df = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM ,SimpleDateFormat.SHORT  ,enLocale );
    		}
    	}

    	else if(style == VisualDiffConsts.FORMAT_DATE_TIME_WITH_SEC)// DateAndTime
    	{
    		df = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM ,SimpleDateFormat.MEDIUM  ,locale );
    		if( !(df instanceof DateFormat)){
    			df = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM ,SimpleDateFormat.MEDIUM  ,enLocale );
    		}
    	}

    	else if(style == VisualDiffConsts.FORMAT_DATE)//Date Format
    	{
    		df= SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM,locale);
    		if( !(df instanceof DateFormat)){
    			df= SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM,enLocale);
    		}
    	}
    	else if(style == VisualDiffConsts.FORMAT_TIME) // Time format
    	{
    		df= SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM,locale);
    		if( !(df instanceof DateFormat)){
    			df= SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM,enLocale);
    		}
    	}
    	else if(style == VisualDiffConsts.FORMAT_MONTH_YEAR)// Mon'yy
    	{
    		// Two single quotes print one literal quote, giving output such as Mar'24.
    		df = new SimpleDateFormat("MMM''yy",locale);
    		if( !(df instanceof DateFormat)){
    			df = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, enLocale);
    		}
    	}
    	else if(style == VisualDiffConsts.FORMAT_MONTH_DAY)// Mon dd
    	{
    		df = new SimpleDateFormat("MMM dd",locale);
    		if( !(df instanceof DateFormat)){
    			df = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, enLocale);
    		}
    	}
    	else if(style == VisualDiffConsts.FORMAT_TIME_MIN_ONLY)// LessTime
    	{
    		df= SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT,locale);
    		if( !(df instanceof DateFormat)){
    			df= SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT,enLocale);
    		}
    	}



    	String formattedDate = df.format(date);
    	return formattedDate;
    }
    
    
    /**
     * Returns the productLocale.
     * @return Locale
     */
    public static Locale getproductLocale() {
        return productLocale;
    }

    /**
     * Sets the productLocale.
     * @param productLocale The productLocale to set
     */
    public static void setProductLocale(Locale productLocale) {
        PVLFormatUtils.productLocale = productLocale;
    }

    /**
     * Returns the pvl.
     * @return Locale
     */
    public static Locale getPvl() {
        return pvl;
    }

    /**
     * Sets the pvl.
     * @param pvl The pvl to set
     */
    public static void setPvl(Locale pvl) {
        PVLFormatUtils.pvl = pvl;
    }

}

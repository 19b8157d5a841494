/*
 * Checked exception that keeps a display message in errorMessage and logs it while being built.
 * The constructors differ in where that message comes from (the cause's stack trace, literal text,
 * a bundle key, or a key filled in with MessageFormat inserts) and in the level they log at. The
 * bundle is static and shared: it starts in English, and the two constructors that reload it
 * replace it for every later key lookup in any instance, so the last locale loaded wins.
 */
package com.torvevia.visualdiff.core;

import com.torvevia.visualdiff.utilities.PVLFormatUtils;
import com.torvevia.visualdiff.utilities.VisualDiffConsts;
import com.torvevia.visualdiff.utilities.VisualDiffLogger;
import com.torvevia.visualdiff.utilities.VisualDiffUtilities;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class VisualDiffException extends Exception
{
	public Locale locale;
	public String errorMessage = "";
	private static ResourceBundle bundle = null;
	private static final long serialVersionUID = -3334350131158041541L;

	static
	{
		bundle = ResourceBundle.getBundle("VisualDiff",Locale.ENGLISH);
	}

	/**
	 * Constructor
	 */
	public VisualDiffException(Exception exception)
	{
		super(exception);
		// The cause's full stack trace becomes the message, logged at DEBUG only.
		errorMessage = VisualDiffUtilities.getStackTrace(exception);
		VisualDiffLogger.log(VisualDiffConsts.DEBUG, errorMessage);
	}
	
	/**
	 * Constructor
	 */
	public VisualDiffException(String message)
	{
		super(message);
		this.errorMessage = message;
		VisualDiffLogger.log(VisualDiffConsts.DEBUG, this.errorMessage);
		// Literal text is logged twice, once at DEBUG and once at WARN.
		VisualDiffLogger.log(VisualDiffConsts.WARN, this.errorMessage);
	}

	/**
	 * The boolean only separates this overload from the String one; messageKey is looked up in the
	 * bundle and nothing is logged.
	 */
	public VisualDiffException(String messageKey, boolean key)
	{
		super(bundle.getString(messageKey));
		this.errorMessage = bundle.getString(messageKey);
	}
	
	public VisualDiffException(int loggerLevel, String messageKey, Object[] obj)
	{
		super(bundle.getString(messageKey));
		// getMessage keeps the raw pattern while errorMessage gets the filled-in text; for example
		// a pattern "{0} not found" with inserts {"x"} gives "x not found".
		this.errorMessage = MessageFormat.format(bundle.getString(messageKey), obj);
		VisualDiffLogger.log(loggerLevel, this.errorMessage);
	}
	
	public VisualDiffException(int loggerLevel, String messageKey)
	{
		super(bundle.getString(messageKey));
		this.errorMessage = bundle.getString(messageKey);
		VisualDiffLogger.log(loggerLevel, this.errorMessage);
	}

	public VisualDiffException(String message, Object[] messageInsert, Exception exception)
	{
		super(message, exception);
		// Here message is a bundle key, so getMessage returns the key itself while errorMessage
		// holds its formatted text.
		this.errorMessage = MessageFormat.format(bundle.getString(message), messageInsert);
		VisualDiffLogger.log(VisualDiffConsts.FATAL, this.errorMessage);
		VisualDiffLogger.log(VisualDiffConsts.FATAL, VisualDiffUtilities.getStackTrace(exception));
	}
	
	public VisualDiffException(String message, Exception exception, Locale locale)
	{
		super(message, exception);
		// Reassigns the shared static bundle, so later lookups in all instances use this locale.
		bundle = ResourceBundle.getBundle("VisualDiff",locale);
		this.errorMessage = bundle.getString(message);
		VisualDiffLogger.log(VisualDiffConsts.FATAL, this.errorMessage);
		VisualDiffLogger.log(VisualDiffConsts.FATAL, VisualDiffUtilities.getStackTrace(exception));
	}
	
	public VisualDiffException(String message, Exception exception)
	{
		super(message, exception);
		// Same as the previous constructor but with the product locale instead of a
		// caller-supplied one.
		bundle = ResourceBundle.getBundle("VisualDiff",PVLFormatUtils.getproductLocale());
		this.errorMessage = bundle.getString(message);
		VisualDiffLogger.log(VisualDiffConsts.FATAL, this.errorMessage);
		VisualDiffLogger.log(VisualDiffConsts.FATAL, VisualDiffUtilities.getStackTrace(exception));
	}
}

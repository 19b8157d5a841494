/*
 * Plug-in factory that the SDK plugin manager calls to create the visual difference application
 * object and to get its localized name and description. Only the "desktop" type code yields an
 * object, and the name and description are read from the VisualDiff resource bundle for the
 * requested locale.
 */
package com.torvevia.visualdiff.core;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginFactory;

import java.util.Locale;
import java.util.ResourceBundle;

public class VisualDiffApplicationFactory implements IPluginFactory
{
	/** 
	 * Implementation of method makePlugin from com.crystaldecisions.sdk.occa.pluginmgr.IPluginFactory 
	 */
	public final Object makePlugin(String typeCode) throws SDKException
	{
		// Any other code, for example "web", throws PluginNotFound with the code appended
		// directly, giving "VISUAL DIFFERENCE APPLICATIONweb"; a null typeCode throws
		// NullPointerException.
		if (typeCode.equals("desktop"))
			return new VisualDiffApplicationInfoObject();
		else
			throw new SDKException.PluginNotFound("VISUAL DIFFERENCE APPLICATION" + typeCode);
	}

	/** 
	 * Implementation of method getLocalizedName from com.crystaldecisions.sdk.occa.pluginmgr.IPluginFactory 
	 */
	public final String getLocalizedName(Locale locale)
	{
		ResourceBundle bundle = getBundle(locale);
		try
		{
			// If the key is missing from the bundle, the key text itself is returned; getBundle
			// runs before the try, so a missing bundle is not caught here.
			return bundle.getString("vd.title.visualDifference");
		}
		catch (Exception e)
		{
			return "vd.title.visualDifference";
		}

	}

	/** 
	 * Implementation of method getLocalizedDescription from com.crystaldecisions.sdk.occa.pluginmgr.IPluginFactory 
	 */
	public final String getLocalizedDescription(Locale locale)
	{
		ResourceBundle bundle = getBundle(locale);
		try
		{
			return bundle.getString("vd.application.description");
		}
		catch (Exception e)
		{
			return "vd.application.description"; 
		}
	}

	/**
	 * @param locale : Current Locale.
	 * @return: ResourceBundle
	 */
	private ResourceBundle getBundle(Locale locale)
	{
		ResourceBundle bundle = null;
		// Standard ResourceBundle lookup, falling back through parent locales to the base
		// VisualDiff bundle.
		bundle = ResourceBundle.getBundle("VisualDiff",locale);
		return bundle;
	}
}

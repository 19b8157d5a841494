package com.torvevia.visualdiff.core;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginFactory;

import java.util.Locale;

/**
 * Plugin-manager factory for comparison plug-in objects. Only "desktop" yields a
 * VisualDiffInfoObject; any other type throws PluginNotFound.
 */
public class VisualDiffFactory implements IPluginFactory 
{
    /**
     * Makes the plugin.
     * 
     * @param pluginType The plugin type.
     * 
     * @return The plugin.
     * 
     */
    public Object makePlugin(String pluginType) throws SDKException 
    {
    	// A null pluginType throws NullPointerException.
    	if(pluginType.equals("desktop"))
    		return new VisualDiffInfoObject();
    	else
    		throw new SDKException.PluginNotFound("VISUAL DIFFERENCE" + pluginType);
    }

    /**
	 * Method to getLocalisedName
	 * 
	 * Not implemented; always returns null.
	 */
	public String getLocalizedName(Locale locale)
	{
		return null;
	}

	/**
	 * Method to getLocalisedDescription 
	 * 
	 * Not implemented; always returns null.
	 */
	public String getLocalizedDescription(Locale locale)
	{
		return null;
	}

}

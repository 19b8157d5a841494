/*
 * Plugin factory that builds a new comparator for the "desktop" plugin type and reports fixed
 * names. Any other type throws PluginNotFound, and a null type throws NullPointerException from
 * equals.
 */
package com.torvevia.visualdiff.comparator;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginFactory;

import java.util.Locale;

public class VisualDiffComparatorFactory implements IPluginFactory
{
  public String getLocalizedName (Locale locale)
  {
    return "VisualDiff Comparator";
  }
  public Object makePlugin(String pluginType) throws SDKException
  {
    if (pluginType.equals("desktop"))
    {
       return new VisualDiffComparator ();
    }
 
    throw new SDKException.PluginNotFound (pluginType);
  }
  public String getLocalizedDescription (Locale locale)
  {
    return "VisualDiff Comparator Factory";
  }
}

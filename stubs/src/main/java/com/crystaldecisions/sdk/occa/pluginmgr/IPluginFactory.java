// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.pluginmgr;

import com.crystaldecisions.sdk.exception.SDKException;

import java.util.Locale;

public interface IPluginFactory
{
	Object makePlugin(String typeCode) throws SDKException;
	String getLocalizedName(Locale locale);
	String getLocalizedDescription(Locale locale);
}

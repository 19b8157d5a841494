// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.pluginmgr;

import com.crystaldecisions.sdk.exception.SDKException;

public interface IPluginMgr
{
	IPluginInfo getPluginInfo(String progID) throws SDKException;
}

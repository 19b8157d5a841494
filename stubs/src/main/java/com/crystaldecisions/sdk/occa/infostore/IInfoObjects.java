// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginInfo;

/** A collection of info objects; add(IPluginInfo) makes a new object of that plug-in. */
public interface IInfoObjects
{
	int size();
	Object get(int index);
	boolean add(Object infoObject);
	IInfoObject add(IPluginInfo pluginInfo) throws SDKException;
	void commit() throws SDKException;
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginMgr;

public interface IInfoStore
{
	IInfoObjects query(String query) throws SDKException;
	IInfoObjects newInfoObjectCollection();
	IPluginMgr getPluginMgr() throws SDKException;
	void commit(IInfoObjects objects) throws SDKException;
	void schedule(IInfoObjects objects) throws SDKException;
}

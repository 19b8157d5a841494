// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.plugin.desktop.server;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

public interface IServer extends IInfoObject
{
	int getEnterpriseNodeID() throws SDKException;
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.sdk.plugin.desktop.enterprisenode;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.torvevia.sdk.plugin.desktop.common.IPlaceholders;

public interface IEnterpriseNode extends IInfoObject
{
	IPlaceholders getPlaceholders() throws SDKException;
	int getInstallID() throws SDKException;
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;

public interface ISessionMgr
{
	IEnterpriseSession logon(String userName, String password, String cmsName, String authType) throws SDKException;
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.IUserInfo;

public interface IEnterpriseSession
{
	Object getService(String name) throws SDKException;
	Object getService(String serverKind, String name) throws SDKException;
	String getCMSName();
	IUserInfo getUserInfo() throws SDKException;
	String getSerializedSession() throws SDKException;
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;

import standin.CMSServer;

public class CrystalEnterprise
{
	public static ISessionMgr getSessionMgr() throws SDKException
	{
		return new ISessionMgr()
		{
			public IEnterpriseSession logon(String userName, String password, String cmsName, String authType) throws SDKException
			{
				return CMSServer.named(cmsName).logon(userName, password);
			}
		};
	}
}

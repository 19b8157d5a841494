// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.security.internal;

import com.crystaldecisions.sdk.exception.SDKException;

import standin.CMSServer;

public class SecurityFactory
{
	public static SecurityFactory getFactory()
	{
		return new SecurityFactory();
	}

	public ISecuritySession makeSecuritySession(String serializedSession) throws SDKException
	{
		return CMSServer.resume(serializedSession);
	}
}

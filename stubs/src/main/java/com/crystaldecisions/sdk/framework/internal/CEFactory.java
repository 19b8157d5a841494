// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.framework.internal;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

import standin.Session;

public class CEFactory
{
	public static CEFactory getFactory()
	{
		return new CEFactory();
	}

	public IEnterpriseSession makeSession(ISecuritySession securitySession) throws SDKException
	{
		return new Session(securitySession);
	}
}

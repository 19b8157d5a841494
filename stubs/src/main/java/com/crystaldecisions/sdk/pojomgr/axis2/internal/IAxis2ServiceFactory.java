// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.pojomgr.axis2.internal;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;

public interface IAxis2ServiceFactory
{
	Object makePOJO(String destinationUrlName, String userAgent, ConfigurationContext configCxt, String host,
			ISecuritySession securitySession, ServiceClient client) throws SDKException;
}

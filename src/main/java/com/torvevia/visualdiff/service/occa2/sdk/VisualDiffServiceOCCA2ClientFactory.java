/*
 * Axis2 service factory for visual diff clients. getFactory hands out one lazily created shared
 * instance. makePOJO builds a new VisualDiffService from the connection arguments on every call.
 */
package com.torvevia.visualdiff.service.occa2.sdk;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.pojomgr.axis2.internal.AbstractAxis2ServiceFactory;
import com.crystaldecisions.sdk.pojomgr.axis2.internal.IAxis2ServiceFactory;

import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;

public class VisualDiffServiceOCCA2ClientFactory 
extends AbstractAxis2ServiceFactory implements IAxis2ServiceFactory {

	private static IAxis2ServiceFactory singleton;
	/**
	 * Creates the instance on the first call and returns that same object afterwards; the declared
	 * return type is Object, so callers must cast.
	 */
	public static Object getFactory() {
		if (singleton == null) {
			singleton = new VisualDiffServiceOCCA2ClientFactory();
		}
		return singleton;
	}
	/**
	 * Passes every argument unchanged to the VisualDiffService constructor. That constructor logs
	 * its own setup failures, so they do not surface here as SDKException.
	 */
	public Object makePOJO(String destinationUrlName, String USER_AGENT, ConfigurationContext configCxt, String host,
			ISecuritySession ss, ServiceClient client) throws SDKException {
		return new VisualDiffService(destinationUrlName, USER_AGENT, configCxt, host, ss, client);
	}

}

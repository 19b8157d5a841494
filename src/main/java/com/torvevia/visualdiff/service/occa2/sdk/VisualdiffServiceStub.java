package com.torvevia.visualdiff.service.occa2.sdk;

import org.apache.axis2.context.ConfigurationContext;

/**
 * Client stub of the visual diff web service, bound to a configuration context and an endpoint.
 */
public class VisualdiffServiceStub {

	private ConfigurationContext configurationContext;
	private String targetEndpoint;

	public VisualdiffServiceStub(ConfigurationContext configurationContext, String targetEndpoint) {
		this.configurationContext = configurationContext;
		this.targetEndpoint = targetEndpoint;
	}

	/**
	 * Response of the execute operation, handed to VisualdiffServiceCallbackHandler.
	 */
	public static class ExecuteResponse {
	}
}

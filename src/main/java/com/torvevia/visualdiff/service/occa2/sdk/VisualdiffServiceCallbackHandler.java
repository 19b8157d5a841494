package com.torvevia.visualdiff.service.occa2.sdk;

/**
 * Base class for asynchronous execute callbacks. Override the two receive methods, which do
 * nothing by default.
 */
public abstract class VisualdiffServiceCallbackHandler {

	/**
	 * Caller data kept for the handler; null when built with the no-argument constructor.
	 */
	protected Object clientData;

	public VisualdiffServiceCallbackHandler(Object clientData) {
		this.clientData = clientData;
	}

	public VisualdiffServiceCallbackHandler() {
		this.clientData = null;
	}

	public Object getClientData() {
		return clientData;
	}

	/*
	 * auto generated Axis2 call back method for execute method override this
	 * method for handling normal response..
	 */
	public void receiveResultexecute (
		VisualdiffServiceStub.ExecuteResponse result) {
	}

	/*
	 * auto generated Axis2 Error handler override this method for handling
	 * error response..
	 */
	public void receiveErrorexecute (java.lang.Exception e) {
	}
}

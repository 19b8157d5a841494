/*
 * Implements the skeleton interface's single execute operation; as written, execute returns null
 * for every request and the constructor stores nothing from the session it is given.
 */
package com.torvevia.visualdiff.service;

import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

/**
 * VisualDiffService java skeleton for the axisService
 */
public class VisualDiffService implements com.torvevia.visualdiff.service.VisualdiffServiceSkeletonInterface {
	
	public ExecuteResponse execute (
		ExecuteRequest request) {
		return null;
	}

	public VisualDiffService (ISecuritySession session) {
	}
}

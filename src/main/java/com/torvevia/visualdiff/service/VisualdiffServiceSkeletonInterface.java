/*
 * Declares the single execute operation that maps an ExecuteRequest to an ExecuteResponse.
 */
package com.torvevia.visualdiff.service;

public interface VisualdiffServiceSkeletonInterface {
	
	/**
	 * Execute() operation
	 */
	public ExecuteResponse execute (
		ExecuteRequest request);
	
}

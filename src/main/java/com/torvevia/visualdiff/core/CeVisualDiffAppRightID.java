/*
 * Numeric identifiers for the create, rerun, delete and view comparison rights.
 */
package com.torvevia.visualdiff.core;

public class CeVisualDiffAppRightID 
{
	public static final int CREATE_COMPARISON = 301;
	public static final int RERUN_COMPARISON = 302;
	public static final int DELETE_COMPARISON = 303;
	public static final int VIEW_COMPARISON = 304;
}

/*
 * Declares callbacks that take one IProperty each, plus begin and end hooks that take no
 * arguments.
 */
package com.torvevia.visualdiff.utilities;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.properties.IProperty;

public interface Walker {
	public void process(IProperty prop) throws SDKException;
	
	public void begin();
	
	public void end();
}

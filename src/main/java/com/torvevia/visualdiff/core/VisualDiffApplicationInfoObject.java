package com.torvevia.visualdiff.core;

import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;

/**
 * Info object for the application. Role setup does nothing, and all other behavior comes from
 * AbstractInfoObject.
 */
public class VisualDiffApplicationInfoObject extends AbstractInfoObject implements IVisualDiffApplication
{
	/** 
	 * Implementation of method setRoles from com.torvevia.visualdiff.core.IVisualDiffApplication 
	 */
	public void setRoles()
	{
		// DO NOTHING
	}
}

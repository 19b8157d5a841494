/*
 * Info object type for the visual difference application, adding setRoles to it.
 */
package com.torvevia.visualdiff.core;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

public interface IVisualDiffApplication extends IVisualDiffAppBase, IInfoObject
{
	
}

/*
 * Built per plug-in; returns the plug-in for an info object and session.
 */
package com.torvevia.visualdiff.core;

import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

public interface IVisualDiffPluginFactory
{
	public IVisualDiffPlugin getVisualDiffPlugin(IInfoObject infoObject, IEnterpriseSession session) throws VisualDiffException;
}

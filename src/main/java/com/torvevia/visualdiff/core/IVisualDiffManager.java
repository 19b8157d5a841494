/*
 * Finds a plug-in by type code and renders differences through it. Factory.newInstance gives code
 * outside the package a VisualDiffManager bound to the given session, because that class and its
 * constructor are package-private.
 */
package com.torvevia.visualdiff.core;

import com.crystaldecisions.sdk.framework.IEnterpriseSession;

import java.io.OutputStream;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

public interface IVisualDiffManager 
{
	public enum RENDER_TYPES {HTML, XML};
	public IVisualDiffPlugin getVisualDiffPlugin(String typecode) throws VisualDiffException;
	public void render(String typeCode, Vector<IDifference> vDiff, OutputStream outputStream, 
					   RENDER_TYPES renderType, Object rawData, Locale locale, TimeZone tz) throws VisualDiffException;

	/**
	 * Factory class for getting Visual Difference Manager
	 *
	 */
	public static class Factory
	{
        public static IVisualDiffManager newInstance(IEnterpriseSession session)
        {
        	return new VisualDiffManager(session);
        }
	}
}

/*
 * Info object for a stored visual difference plug-in entry, forwarding each diff, render and query
 * call to a plug-in loaded on first use. The plug-in is fetched from the visual difference service
 * by this object's title, and the service comes from an enterprise session derived from the
 * object's own session. The session, service and plug-in are each cached in a field after their
 * first successful lookup. Unpacking failures are logged rather than thrown, so callers of unpack
 * and initialize get no exception.
 */
package com.torvevia.visualdiff.core;

import com.torvevia.visualdiff.service.occa2.sdk.IVisualDiffService;
import com.torvevia.visualdiff.utilities.VisualDiffConsts;
import com.torvevia.visualdiff.utilities.VisualDiffLogger;
import com.torvevia.visualdiff.utilities.VisualDiffUtilities;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

public class VisualDiffInfoObject extends AbstractInfoObject implements IVisualDiff
{	
	private static final long serialVersionUID = 1L;

	private IVisualDiffService visualDiffService;
	/**
	 * Stays null while loading fails, so getPlugin can return null and a forwarding call then
	 * throws NullPointerException.
	 */
	private IVisualDiffPlugin visualDiffPlugin;
	private IEnterpriseSession session;

	/** 
	 * Unpacks the object, logging any failure instead of throwing it.
	 */
	@Override
	public void unpack(ISecuritySession session, IInfoObjects iInfoObjects, info_wire_ob3 wireObject) 
	{
		try
		{
			super.unpack(session, iInfoObjects, wireObject);
		}
		catch(Exception e)
		{
			VisualDiffLogger.log(VisualDiffConsts.FATAL, "Unable to create unpack VisualDiff application.", e);
		}
	}

	/**
	 * Initializes the object by unpacking it, logging any failure instead of throwing it.
	 */
	public void initialize(ISecuritySession session, IInfoObjects iInfoObjects, info_wire_ob3 wireObject) 
	{
		try
		{
			// Calls the base unpack directly rather than the override above, so the two differ
			// only in their log message.
			super.unpack(session, iInfoObjects, wireObject);
		}
		catch(Exception e)
		{
			VisualDiffLogger.log(VisualDiffConsts.FATAL, "Unable to initialize VisualDiff application.", e);
		}
	}

	/** 
	 * Implementation of method diff from com.torvevia.visualdiff.core.IVisualDiffBase 
	 */
	public final Vector<IDifference> diff(InputStream srcBiarStream, InputStream destBiarStream, String srcBiarPassword, String destBiarPassword) 
	{
		// Each diff overload passes its arguments through unchanged; the first forwarding call
		// triggers plug-in loading through getPlugin.
		return getPlugin().diff(srcBiarStream, destBiarStream, srcBiarPassword, destBiarPassword);
	}

	public Vector<IDifference> diff(IInfoObject src, InputStream destStream, String destBiarPassword) {
		return getPlugin().diff(src, destStream, destBiarPassword);
	}

	public Vector<IDifference> diff(InputStream srcBiarStream, IInfoObject dest, String srcBiarPassword) {
		return getPlugin().diff(srcBiarStream, dest, srcBiarPassword);
	}

	public Vector<IDifference> diff(IInfoObject src, IInfoObject dest) {
		return getPlugin().diff(src, dest);
	}

	public Vector<IDifference> diff(File src, File dest, String srcBiarPassword, String destBiarPassword) {
		return getPlugin().diff(src, dest, srcBiarPassword, destBiarPassword);
	}

	/** 
	 * Implementation of method render from com.torvevia.visualdiff.core.IVisualDiffBase 
	 */
	public void render(Vector<IDifference> vDiff, OutputStream outputStream, IVisualDiffManager.RENDER_TYPES renderType, Object rawData, Locale locale, TimeZone tz)
	{
		getPlugin().render(vDiff, outputStream, renderType, rawData, locale, tz);
	}

	public IDiffSerializer getSerialier()
	{
		return getPlugin().getSerialier();
	}

	public Vector<String> getFileTypesSupported() 
	{
		return getPlugin().getFileTypesSupported();
	}

	/**
	 * @return : IVisualDiffService
	 */
	private IVisualDiffService getService() throws SDKException
	{
		if (visualDiffService == null)
		{
			// Looked up once and reused; an SDKException from the session or service lookup
			// reaches loadPlugin, which logs it.
			visualDiffService = (IVisualDiffService) getEnterpriseSession().getService(VisualDiffConsts.VISUAL_DIFF_SERVICE);
		}
		return visualDiffService;
	}

	/**
	 * @return the enterprise session, created lazily from the security session.
	 */
	private IEnterpriseSession getEnterpriseSession() throws SDKException
	{
		if(session == null)
			session = VisualDiffUtilities.getEnterpriseSession(getSession());

		return session;
	}

	/**
	 * @return IVisualDiffPlugin.
	 */
	private IVisualDiffPlugin getPlugin()
	{
		// Because the field stays null after a failed load, every later call repeats the whole
		// lookup.
		loadPlugin();
		return visualDiffPlugin;
	}	

	/**
	 * Loads the plug-in named by this object's title, if not loaded yet.
	 */
	private void loadPlugin()
	{		
		if (visualDiffPlugin == null)
		{
			try
			{
				// The object's title is the key the service receives to pick the plug-in.
				visualDiffPlugin = getService().getVisualDiffPlugIn(getTitle());
			}
			catch(Exception e)
			{
				VisualDiffLogger.log(VisualDiffConsts.FATAL, "Unable to load VisualDiff plug-in.", e);
			}
		}
	}

	public String getSchedulerImpl() {
		return getPlugin().getSchedulerImpl();
	}
	public String getRendererFileName(){
		return getPlugin().getRendererFileName();
	}
}

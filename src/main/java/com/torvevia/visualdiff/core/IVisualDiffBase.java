/*
 * Compares a source against a destination and renders the resulting differences. The diff
 * overloads take any mix of streams, info objects and files, and each stream or file side comes
 * with its own password while an info-object side takes none. render writes a difference vector to
 * a stream in one of the RENDER_TYPES formats, with a locale and time zone.
 */
package com.torvevia.visualdiff.core;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

public interface IVisualDiffBase
{
	public Vector<IDifference> diff(InputStream srcStream, InputStream destStream, String srcBiarPassword, String destBiarPassword);
	public Vector<IDifference> diff(IInfoObject src, InputStream destStream, String destBiarPassword);
	public Vector<IDifference> diff(InputStream srcStream, IInfoObject dest, String srcBiarPassword);
	public Vector<IDifference> diff(IInfoObject src, IInfoObject dest);
	public Vector<IDifference> diff(File src, File dest, String srcBiarPassword, String destBiarPassword);
	public Vector<String> getFileTypesSupported();
	public IDiffSerializer getSerialier();
	public String getSchedulerImpl();
	public String getRendererFileName();
	public void render(Vector<IDifference> vDiff, OutputStream outputStream, IVisualDiffManager.RENDER_TYPES renderType, Object rawData, Locale locale, TimeZone tz);
}

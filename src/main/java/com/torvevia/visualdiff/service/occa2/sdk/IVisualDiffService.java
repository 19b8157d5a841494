/*
 * Client contract for visual diff work: it looks up the plugin for an object id and renders a list
 * of differences into an in-memory byte stream.
 */
package com.torvevia.visualdiff.service.occa2.sdk;

import com.torvevia.visualdiff.core.IDifference;
import com.torvevia.visualdiff.core.IVisualDiffManager;
import com.torvevia.visualdiff.core.IVisualDiffPlugin;
import com.torvevia.visualdiff.core.VisualDiffException;
import com.crystaldecisions.sdk.exception.SDKException;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

public interface IVisualDiffService {
	
	public IVisualDiffPlugin getVisualDiffPlugIn(String objectId)
	throws SDKException, VisualDiffException;
	
	/**
	 * Writes output of the chosen render type into ostream, formatted for the user's locale and
	 * time zone. It declares no checked exceptions, so failures are not reported through throws.
	 */
	public void render(String objectId, Vector<IDifference> differenceList, ByteArrayOutputStream ostream,
			IVisualDiffManager.RENDER_TYPES renderType, Object rawData, Locale userLocale, TimeZone userTimezone);

}

/*
 * Client-side IVisualDiffService built from an Axis2 configuration context and a security session.
 * The constructor creates a stub, stores the session and obtains a visual diff manager for the
 * enterprise session derived from it. Both public methods then delegate to that manager, so they
 * depend on the constructor having succeeded.
 */
package com.torvevia.visualdiff.service.occa2.sdk;

import com.torvevia.visualdiff.core.IDifference;
import com.torvevia.visualdiff.core.IVisualDiffManager;
import com.torvevia.visualdiff.core.IVisualDiffPlugin;
import com.torvevia.visualdiff.core.VisualDiffException;
import com.torvevia.visualdiff.utilities.VisualDiffLogger;
import com.torvevia.visualdiff.utilities.VisualDiffUtilities;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;

public class VisualDiffService 
implements IVisualDiffService {
	
	private IVisualDiffManager visualDiffManager = null;
	private ISecuritySession session = null;
	private VisualdiffServiceStub m_stub = null;
	
	/**
	 * The setup steps run in order inside one try. If any step throws, the exception is logged and
	 * the object is still returned, with visualDiffManager left null; a failure at the stub also
	 * leaves session null. Later calls on such an object throw NullPointerException.
	 */
	public VisualDiffService(String destinationUrlName, String USER_AGENT, ConfigurationContext configCxt, String host,
			ISecuritySession ss, ServiceClient client) {
		try	{
			m_stub = new VisualdiffServiceStub(configCxt, host);
			this.session = ss;
			this.visualDiffManager = IVisualDiffManager.Factory.newInstance(VisualDiffUtilities.getEnterpriseSession(session));
		} catch (Exception e) {
			VisualDiffLogger.log(e);
		}
	}
	
	public IVisualDiffPlugin getVisualDiffPlugIn(String objectId)
			throws SDKException, VisualDiffException {
		// Returns whatever the manager gives for objectId. SDKException and VisualDiffException
		// pass straight to the caller.
		IVisualDiffPlugin visualDiffPlugIn = this.visualDiffManager.getVisualDiffPlugin(objectId);
		return visualDiffPlugIn;
	}

	public void render(String objectId, Vector<IDifference> differenceList, ByteArrayOutputStream ostream,
			IVisualDiffManager.RENDER_TYPES renderType, Object rawData,Locale userLocale, TimeZone userTimezone) {
		try	{
			// A VisualDiffException is logged and not rethrown, so the caller cannot tell from the
			// return whether ostream was filled. Other exceptions still propagate.
			this.visualDiffManager.render(objectId, differenceList, ostream, renderType, rawData, userLocale, userTimezone);
		} catch (VisualDiffException e) {
			VisualDiffLogger.log(e);
		}
	}

}

/*
 * Checks that a comparator info object keeps its settings through a save and a fresh query. Each
 * test makes an unsaved comparator from the plug-in registered under the comparator prog ID and
 * gives it a helper bound to the logged-on session. reload then saves it and fetches a new
 * instance by CUID. The tests cover plain values, CMS logon details that log on again when read,
 * sides that are null or logged out, and getters on values never set. setUp deploys and logs on
 * again before every test, so no comparator carries over from one test to the next.
 */
package com.torvevia.visualdiff.comparator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.torvevia.visualdiff.TestHost;
import com.torvevia.visualdiff.core.VisualDiffException;
import com.torvevia.visualdiff.utilities.VisualDiffConsts;
import com.torvevia.visualdiff.utilities.VisualDiffHelper;
import com.torvevia.visualdiff.utilities.VisualDiffUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.VisualDiffHost;

/** Job 11: the comparator's settings, stored and read back. */
class VisualDiffComparatorTest
{
	private IEnterpriseSession session;
	private VisualDiffHelper helper;

	@BeforeEach
	void setUp() throws Exception
	{
		session = TestHost.deployAndLogon();
		helper = new VisualDiffHelper(session);
	}

	/**
	 * Adding the plug-in info to a new collection makes the platform build the object through its
	 * factory, so the cast holds only while that prog ID maps to VisualDiffComparator; nothing is
	 * saved here.
	 */
	private VisualDiffComparator create() throws Exception
	{
		IInfoStore infoStore = (IInfoStore) session.getService("InfoStore");
		VisualDiffComparator comparator = (VisualDiffComparator) infoStore.newInfoObjectCollection()
				.add(infoStore.getPluginMgr().getPluginInfo(VisualDiffConsts.VISUALDIFFERENCE_COMPARATOR_PROG_ID));
		comparator.setVisualDiffHelper(helper);
		return comparator;
	}

	/**
	 * Saving first and then querying by CUID means the assertions see what was stored, not the
	 * in-memory values; the fetched object is a separate instance, so it needs the helper set
	 * again.
	 */
	private VisualDiffComparator reload(VisualDiffComparator comparator) throws Exception
	{
		comparator.save();
		VisualDiffComparator stored = (VisualDiffComparator) VisualDiffUtilities.getInfoObject(comparator.getCUID(), session);
		stored.setVisualDiffHelper(helper);
		return stored;
	}

	@Test
	void valuesReadBackAfterSave() throws Exception
	{
		VisualDiffComparator comparator = create();
		comparator.setPlugInName("LCMBiar");
		comparator.setSourceCuid("ASource");
		comparator.setDestinationCuid("ADest");
		comparator.setReferenceSystem("dev");
		comparator.setTargetSystem("prod");
		comparator.setDifferenceSize(6);
		comparator.setAddedCount(1);
		comparator.setDeletedCount(2);
		comparator.setModifiedCount(3);
		comparator.setReadStatus(Boolean.TRUE);
		comparator.setFOlderStructureXML("<node/>");
		comparator.setSourceObjName("Sales");
		comparator.setDestObjName("Sales v2");
		comparator.setSourceFolderPath("/Sales");
		comparator.setDestFolderPath("/Archive");
		comparator.setSrcBiarPwd("first");
		comparator.setDestBiarPwd("second");

		VisualDiffComparator stored = reload(comparator);

		// Ten values are joined into one string so a single assert shows them all in order:
		// plug-in name, both CUIDs, both systems, difference size, the added, deleted and modified
		// counts, and read status.
		assertEquals("LCMBiar ASource ADest dev prod 6 1 2 3 true", stored.getPluginName() + " " + stored.getSourceCuid() + " "
				+ stored.getDestinationCuid() + " " + stored.getReferenceSystem() + " " + stored.getTargetSystem() + " "
				+ stored.getDifferenceSize() + " " + stored.getAddedCount() + " " + stored.getDeletedCount() + " "
				+ stored.getModifiedCount() + " " + stored.getReadStatus());
		assertEquals("<node/> Sales Sales v2 /Sales /Archive", stored.getFOlderStructureXML() + " " + stored.getSourceObjName()
				+ " " + stored.getDestObjName() + " " + stored.getSourceFolderPath() + " " + stored.getDestFolderPath());
		assertEquals("first", stored.getSrcBiarPwd());
		assertEquals("second", stored.getDestBiarPwd());
		// The getter gives back the plain password, but the raw SI_SRC_BIAR_PWD property differs
		// from it, so the value is stored in another form and turned back when read.
		assertNotEquals("first", helper.getPropertyValue(stored, "SI_SRC_BIAR_PWD"));
	}

	@Test
	void systemsAreStoredAndLoggedOnAgain() throws Exception
	{
		VisualDiffComparator comparator = create();
		// Each side gets its own helper, logged on as administrator through loginToCMS, so the
		// comparator has real logon details to store for both.
		comparator.setSourceCMS(TestHost.logonHelper());
		comparator.setDestCMS(TestHost.logonHelper());

		VisualDiffComparator stored = reload(comparator);

		assertEquals(VisualDiffHost.CMS_NAME, stored.getSourceCMSName());
		// The destination keeps its user name and authentication type as text, while the source
		// user is stored as the user's CUID, and the stored password differs from the plain one.
		assertEquals("Administrator secEnterprise", helper.getPropertyValue(stored, "SI_DESTINATION_CMS_USER_NAME") + " "
				+ helper.getPropertyValue(stored, "SI_DESTINATION_AUTH_TYPE"));
		assertEquals(helper.getUserCUID(), helper.getPropertyValue(stored, "SI_SOURCE_CMS_USER"));
		assertNotEquals(VisualDiffHost.ADMINISTRATOR_PASSWORD, helper.getPropertyValue(stored, "SI_SOURCE_CMS_PASSWORD"));
		// Reading a side logs on again from the stored details, so the returned helper has a live
		// session whose user name and CMS name can be queried.
		VisualDiffHelper source = stored.getSourceCMS();
		VisualDiffHelper destination = stored.getDestCMS();
		assertEquals("Administrator", source.getSession().getUserInfo().getUserName());
		assertEquals(VisualDiffHost.CMS_NAME, destination.getSession().getCMSName());
		// A second read returns the very same helper, so the stored object logs on once and keeps
		// that logon.
		assertSame(source, stored.getSourceCMS());
		assertSame(destination, stored.getDestCMS());
	}

	@Test
	void missingOrLoggedOutSystemChangesNothing() throws Exception
	{
		VisualDiffComparator comparator = create();
		VisualDiffHelper loggedOut = TestHost.logonHelper();
		// The helper still has a session but is flagged as logged out, to show that setDestCMS
		// then stores nothing.
		loggedOut.setLoggedIn(false);
		// Neither null nor a helper built directly on the session leaves a source CMS name behind,
		// as the first assert after reload shows.
		comparator.setSourceCMS(null);
		comparator.setSourceCMS(new VisualDiffHelper(session));
		comparator.setDestCMS(loggedOut);

		VisualDiffComparator stored = reload(comparator);

		assertNull(stored.getSourceCMSName());
		assertNull(stored.getDestCMSName());
		// With no stored source details, getSourceCMS cannot log on and throws a
		// VisualDiffException carrying the bundle text instead of returning null.
		VisualDiffException noLogon = assertThrows(VisualDiffException.class, stored::getSourceCMS);
		assertEquals("Could not log on to the source CMS.", noLogon.errorMessage);
	}

	@Test
	void unsetValuesAreNotFound() throws Exception
	{
		VisualDiffComparator comparator = create();

		// A fresh comparator has none of these properties, so each getter throws PropertyNotFound
		// rather than handing back a default such as zero, false or null.
		assertThrows(SDKException.PropertyNotFound.class, comparator::getPluginName);
		assertThrows(SDKException.PropertyNotFound.class, comparator::getReadStatus);
		assertThrows(SDKException.PropertyNotFound.class, comparator::getReferenceSystem);
		assertThrows(SDKException.PropertyNotFound.class, comparator::getTargetSystem);
		assertThrows(SDKException.PropertyNotFound.class, comparator::getDifferenceSize);
		assertThrows(SDKException.PropertyNotFound.class, comparator::getAddedCount);
		assertThrows(SDKException.PropertyNotFound.class, comparator::getDeletedCount);
		assertThrows(SDKException.PropertyNotFound.class, comparator::getModifiedCount);
	}
}

/*
 * Exercises VisualDiffHelper on a freshly deployed CMS. It covers look-ups by title, kind, table
 * and CUID, folder creation, paths and scheduling, rights of the logged-on user, server
 * placeholders, and properties in nested and hidden bags. Each test wraps a new session in a new
 * helper, and CMSServer.named reaches the server behind that session to grant rights and read what
 * was scheduled.
 */
package com.torvevia.visualdiff.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.crystaldecisions.celib.properties.IDHelper;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.plugin.desktop.folder.IFolder;
import com.crystaldecisions.sdk.properties.IProperty;
import com.torvevia.lcm.core.ILCM;
import com.torvevia.visualdiff.TestHost;
import com.torvevia.visualdiff.core.IVisualDiffApplication;
import com.torvevia.visualdiff.core.VisualDiffAppRight;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.CMSServer;
import standin.VisualDiffHost;

/** Jobs 13 to 17: repository look-ups, folders and scheduling, rights, placeholders and properties. */
class VisualDiffHelperTest
{
	private IEnterpriseSession session;
	private VisualDiffHelper helper;

	@BeforeEach
	void setUp() throws Exception
	{
		session = TestHost.deployAndLogon();
		helper = new VisualDiffHelper(session);
	}

	@Test
	void looksUpObjectsInTheRepository() throws Exception
	{
		// The kind is expected to hold one object; the three-argument look-ups then show that it
		// lives in ci_appobjects and not in ci_infoobjects.
		IInfoObject plugin = helper.getInfoObject("LCMBiar", "CrystalEnterprise.VisualDiff");
		assertEquals(VisualDiffHost.LCMBIAR_CUID, plugin.getCUID());
		assertEquals(1, helper.getInfoObjects("CrystalEnterprise.VisualDiff").size());
		assertEquals(plugin, helper.getInfoObject("LCMBiar", "CrystalEnterprise.VisualDiff", "ci_appobjects"));
		assertNull(helper.getInfoObject("LCMBiar", "CrystalEnterprise.VisualDiff", "ci_infoobjects"));
		assertEquals(plugin, helper.getInfoObjectByCuid(VisualDiffHost.LCMBIAR_CUID, "CrystalEnterprise.VisualDiff", "ci_appobjects"));
		assertEquals(plugin, helper.getInfoObjectByCuid(VisualDiffHost.LCMBIAR_CUID));
		// A blank CUID gives null, and an unknown CUID gives an empty title rather than an
		// exception.
		assertNull(helper.getInfoObjectByCuid(" "));
		assertEquals("LCMBiar", helper.getTitleFromCUID(VisualDiffHost.LCMBIAR_CUID));
		assertEquals("", helper.getTitleFromCUID("ANowhere"));
		IInfoObjects both = helper.getInfoObjectsByCUIDs(new String[] {VisualDiffHost.LCMBIAR_CUID, "Ad7w68IutB5BjpD7GO8DWC4"});
		assertEquals(2, both.size());
		assertEquals("Administrator", helper.getInfoObjectByCuid(helper.getUserCUID()).getTitle());
		assertInstanceOf(IVisualDiffApplication.class, helper.getVisualDiffAppObject());
		assertEquals(Collections.singletonMap("lcmbiar", "LCMBiar"), helper.getSupportedFilesAndKindMap());

		assertEquals(plugin, VisualDiffUtilities.getInfoObject(VisualDiffHost.LCMBIAR_CUID, session));
		// An unknown CUID containing an apostrophe is expected to give null rather than a query
		// error.
		assertNull(VisualDiffUtilities.getInfoObject("O'Nowhere", session));
		assertInstanceOf(ILCM.class, VisualDiffUtilities.getLCMAppObject(session));
		ISecuritySession security = helper.getSecuritySession();
		assertEquals("Administrator", VisualDiffUtilities.getEnterpriseSession(security).getUserInfo().getUserName());
		assertNull(VisualDiffUtilities.getEnterpriseSession(null));
	}

	@Test
	void createsFoldersAndGivesTheirPath() throws Exception
	{
		// Top is created under parent 0, Sales under top, and 2026 under Sales; the expected path
		// Sales/2026 leaves out the top folder's title.
		IFolder top = helper.createFolder("localhost", 0);
		IFolder sales = helper.createFolder("Sales", top.getID());
		IFolder year = helper.createFolder("2026", sales.getID());

		assertEquals("Sales/2026", helper.getFolderPath(year.getCUID()));
		assertEquals("/", helper.getFolderPath("AXNWWTizCNNBrOt2AVUPfyE"));
		assertEquals(year, helper.getInfoObject(sales.getID(), "2026", "CrystalEnterprise.Folder"));
		// The look-up by parent ID matches only direct children, so 2026, which sits under Sales,
		// is not found under top.
		assertNull(helper.getInfoObject(top.getID(), "2026", "CrystalEnterprise.Folder"));
		assertEquals(1, helper.getChildrens(sales.getCUID()).size());
		assertEquals(sales.getCUID(), year.getParentCUID());

		// schedule is expected to queue the folder's ID on the server, and takePending gives the
		// queued IDs, here just that one.
		helper.schedule(year);
		assertEquals(Collections.singletonList(year.getID()), CMSServer.named(session.getCMSName()).takePending());
	}

	@Test
	void grantedRightsOfTheLoggedOnUser() throws Exception
	{
		IVisualDiffApplication application = helper.getVisualDiffAppObject();
		CMSServer cms = CMSServer.named(session.getCMSName());
		// The assertion expects the grants 301 and 304 on the application object to turn on create
		// and view, leaving re-run and delete off.
		cms.grant("Administrator", application.getID(), 301);
		cms.grant("Administrator", application.getID(), 304);

		VisualDiffAppRight rights = helper.getGrantedRights(application);

		assertEquals("true false false true", rights.isCreateComparatorGranted() + " " + rights.isReRunComparatorGranted() + " "
				+ rights.isDeleteComparatorGranted() + " " + rights.isViewComparatorGranted());
	}

	@Test
	void placeholdersOfTheProcessingServer() throws Exception
	{
		// The expected directory is the absolute form of the standin.commonJavaLibDir system
		// property, or of target/plugins when that property is unset.
		String libDir = new File(System.getProperty("standin.commonJavaLibDir", "target/plugins")).getAbsolutePath();
		Map placeholders = helper.getAllPlaceholders();

		assertEquals(libDir, placeholders.get("CommonJavaLibDir"));
		assertEquals(VisualDiffHost.CMS_NAME, placeholders.get("NodeName"));
		assertEquals(libDir, helper.getPlaceholderValue("CommonJavaLibDir"));
		// An unknown placeholder gives an empty string, while an unknown server or node ID throws
		// IllegalArgumentException.
		assertEquals("", helper.getPlaceholderValue(" "));
		assertThrows(IllegalArgumentException.class, () -> helper.findServer("NoSuchServer"));
		assertThrows(IllegalArgumentException.class, () -> helper.findEnterpriseNode(99999));
		assertEquals("Install", helper.findInstall(null).getTitle());
	}

	@Test
	void propertiesInNestedAndHiddenBags() throws Exception
	{
		IInfoObject folder = helper.createFolder("Properties", 0);

		// Writes go into the nested SI_SETTINGS bag: the second SI_COLOUR write replaces blue with
		// green, SI_SECRET is added as hidden, and the write with an empty bag name is expected
		// not to be stored.
		helper.setProperty(folder, "SI_SETTINGS", "SI_COLOUR", "blue");
		helper.setProperty(folder, "SI_SETTINGS", "SI_SECRET", "hidden", true);
		helper.setProperty(folder, "SI_SETTINGS", "SI_COLOUR", "green");
		helper.setProperty(folder, "", "SI_IGNORED", "x");
		folder.save();
		// Reading the folder back by CUID after save makes the checks run on the stored object,
		// not on the one in memory.
		IInfoObject stored = helper.getInfoObjectByCuid(folder.getCUID());

		assertEquals("green", helper.getPropertyValue(stored, "SI_COLOUR"));
		assertEquals("hidden", helper.getPropertyValue(stored, "SI_SECRET"));
		assertNull(helper.getPropertyValue(stored, "SI_IGNORED"));
		assertNull(helper.getPropertyValue(stored, null));
		// The hidden SI_SECRET is readable through getPropertyValue yet missing from the bag's
		// keySet.
		assertFalse(stored.properties().getProperties("SI_SETTINGS").keySet().contains(
				IDHelper.nameToID("SI_SECRET")));
		final int[] colours = new int[1];
		// Counts the properties named SI_COLOUR by turning each ID back into a name; the
		// one-element array lets the anonymous walker change the count. A count of one shows that
		// the replaced value was not kept as a second property.
		helper.walk(stored, new DefaultWalker()
		{
			public void process(IProperty property)
			{
				colours[0] += "SI_COLOUR".equals(IDHelper.idToName(property.getID())) ? 1 : 0;
			}
		});
		assertEquals(1, colours[0]);
		assertTrue(stored.properties().getProperty("SI_SETTINGS").isContainer());
	}
}

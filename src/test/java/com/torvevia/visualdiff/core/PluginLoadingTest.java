/*
 * Checks that the platform builds each deployed visual diff kind as its own class through its
 * factory, that every factory refuses a type code it does not know, and that the manager resolves
 * a comparison plug-in by name. setUp deploys and logs on before each test.
 */
package com.torvevia.visualdiff.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.torvevia.visualdiff.TestHost;
import com.torvevia.visualdiff.comparator.VisualDiffComparator;
import com.torvevia.visualdiff.comparator.VisualDiffComparatorFactory;
import com.torvevia.visualdiff.plugins.LCMBiarVisualDiff;

import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 1 and 2: the plug-in kinds the platform makes, and loading comparison plug-ins. */
class PluginLoadingTest
{
	private IEnterpriseSession session;

	@BeforeEach
	void deploy() throws Exception
	{
		session = TestHost.deployAndLogon();
	}

	@Test
	void platformMakesEachKindThroughItsDeployedFactory() throws Exception
	{
		IInfoStore infoStore = (IInfoStore) session.getService("InfoStore");
		// Objects queried by prog ID come back already built by the matching factory, so each
		// instance check shows that the deployment maps that prog ID to its class.
		assertInstanceOf(VisualDiffInfoObject.class, infoStore.query(
				"select * from ci_appobjects where si_progid='CrystalEnterprise.VisualDiff'").get(0));
		assertInstanceOf(VisualDiffApplicationInfoObject.class, infoStore.query(
				"select * from ci_appobjects where si_progid='CrystalEnterprise.VisualDiffApp'").get(0));
		// The comparator is not queried but made new from its plug-in info, the same route the
		// comparator tests use.
		assertInstanceOf(VisualDiffComparator.class, infoStore.newInfoObjectCollection().add(
				infoStore.getPluginMgr().getPluginInfo("CrystalEnterprise.VisualDiffComparator")));

		// The application factory also serves the English name and description from its bundle.
		VisualDiffApplicationFactory application = new VisualDiffApplicationFactory();
		assertEquals("Visual Difference", application.getLocalizedName(Locale.ENGLISH));
		assertEquals("Compares two lifecycle management jobs and shows their differences.",
				application.getLocalizedDescription(Locale.ENGLISH));
	}

	@Test
	void factoriesRefuseOtherTypeCodes()
	{
		// Each factory throws PluginNotFound for a type code other than its own rather than
		// returning null.
		assertThrows(SDKException.PluginNotFound.class, () -> new VisualDiffFactory().makePlugin("web"));
		assertThrows(SDKException.PluginNotFound.class, () -> new VisualDiffComparatorFactory().makePlugin("web"));
		assertThrows(SDKException.PluginNotFound.class, () -> new VisualDiffApplicationFactory().makePlugin("web"));
	}

	@Test
	void managerLoadsThePluginNamedByItsDescriptor() throws Exception
	{
		// A manager made from the session turns "LCMBiar" into an LCMBiarVisualDiff; an unknown
		// name raises a VisualDiffException with the bundle text.
		IVisualDiffManager manager = IVisualDiffManager.Factory.newInstance(session);
		assertInstanceOf(LCMBiarVisualDiff.class, manager.getVisualDiffPlugin("LCMBiar"));

		VisualDiffException unknown = assertThrows(VisualDiffException.class, () -> manager.getVisualDiffPlugin("NoSuchPlugin"));
		assertEquals("The comparison plug-in could not be found.", unknown.errorMessage);
	}
}

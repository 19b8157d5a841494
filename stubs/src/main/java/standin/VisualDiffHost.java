// Stand-in of the host platform: the example host, doing the platform's part for this project.
package standin;

import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IFiles;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.pojomgr.axis2.internal.IAxis2ServiceFactory;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;
import com.torvevia.js.processingsubsystem.shared.IProcessingSubsystemFactory;
import com.torvevia.js.processingsubsystem.shared.provided.IJobStatus;
import com.torvevia.visualdiff.comparator.IVisualDiffComparator;
import com.torvevia.visualdiff.comparator.VisualDiffComparatorFactory;
import com.torvevia.visualdiff.core.CeVisualDiffAppRightID;
import com.torvevia.visualdiff.core.IDifference;
import com.torvevia.visualdiff.core.IVisualDiffManager;
import com.torvevia.visualdiff.core.IVisualDiffPlugin;
import com.torvevia.visualdiff.core.VisualDiffApplicationFactory;
import com.torvevia.visualdiff.core.VisualDiffFactory;
import com.torvevia.visualdiff.plugins.LCMBiarDiffDetails;
import com.torvevia.visualdiff.processingsubsystem.VisualDiffLCMBiarScheduler;
import com.torvevia.visualdiff.processingsubsystem.VisualDiffProcessingSubsystemFactory;
import com.torvevia.visualdiff.service.occa2.sdk.IVisualDiffService;
import com.torvevia.visualdiff.service.occa2.sdk.VisualDiffServiceOCCA2ClientFactory;
import com.torvevia.visualdiff.utilities.PVLFormatUtils;
import com.torvevia.visualdiff.utilities.VisualDiffConsts;
import com.torvevia.visualdiff.utilities.VisualDiffHelper;
import com.torvevia.visualdiff.utilities.VisualDiffUtilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * The example host. It sets up a stand-in CMS, deploys what this project provides, logs on,
 * compares two job files through the VisualDiffService and prints the rendered XML, then stores
 * a comparator for the same files, runs it as the job server would and prints its results.
 */
public class VisualDiffHost
{
	public static final String CMS_NAME = "localhost:6400";
	public static final String ADMINISTRATOR_PASSWORD = "Password1";
	public static final String LCMBIAR = "LCMBiar";
	public static final String LCMBIAR_CUID = "Ab.uPK8mhsZBovZlHapTxqA";
	public static final String FILTERS[] = {"Primary Objects", "Dependent Objects"};

	/** Sets up a CMS with this project deployed on it, and the locales the web tier sets. */
	public static CMSServer deploy(String cmsName) throws IOException
	{
		CMSServer cms = new CMSServer(cmsName, ADMINISTRATOR_PASSWORD);
		cms.deploy("CrystalEnterprise.VisualDiff", new VisualDiffFactory());
		cms.deploy(VisualDiffConsts.VISUALDIFFERENCE_COMPARATOR_PROG_ID, new VisualDiffComparatorFactory());
		cms.deploy("CrystalEnterprise.VisualDiffApp", new VisualDiffApplicationFactory());
		cms.deployService(VisualDiffConsts.VISUAL_DIFF_SERVICE, (IAxis2ServiceFactory) VisualDiffServiceOCCA2ClientFactory.getFactory());

		PropertyBag plugin = cms.newBag("CrystalEnterprise.VisualDiff", LCMBIAR);
		plugin.setProperty("SI_CUID", LCMBIAR_CUID);
		plugin.add("SI_SUPPORTED_DIFFERENCE_FILTERS", array(FILTERS), 0);
		plugin.add("SI_SUPPORTED_FILE_EXTENSION", array("lcmbiar"), 0);
		plugin.add("SI_SCHEDULER_CLASS", VisualDiffLCMBiarScheduler.class.getName(), 0);
		cms.insert(CMSServer.APP_OBJECTS, plugin);

		PropertyBag lcm = cms.newBag(LCMApplication.PROGID, "Promotion Management");
		lcm.setProperty("SI_CUID", LCMApplication.CUID);
		cms.insert(CMSServer.APP_OBJECTS, lcm);

		cms.insert(CMSServer.APP_OBJECTS, cms.newBag("CrystalEnterprise.VisualDiffApp", "Visual Difference"));
		cms.defineRights("VisualDiffApp", CeVisualDiffAppRightID.CREATE_COMPARISON, CeVisualDiffAppRightID.RERUN_COMPARISON,
				CeVisualDiffAppRightID.DELETE_COMPARISON, CeVisualDiffAppRightID.VIEW_COMPARISON);

		PVLFormatUtils.setProductLocale(Locale.ENGLISH);
		PVLFormatUtils.setPvl(Locale.ENGLISH);
		return cms;
	}

	private static PropertyBag array(String... values)
	{
		PropertyBag array = new PropertyBag();
		array.add(PropertyIDs.SI_TOTAL, Integer.valueOf(values.length), 0);
		for (int i = 0; i < values.length; i++)
		{
			PropertyBag element = new PropertyBag();
			element.add(PropertyIDs.SI_VALUE, values[i], 0);
			array.add(String.valueOf(i + 1), element, 0);
		}
		return array;
	}

	/** Compares two job files through the service and renders the differences as XML. */
	public static String compare(IEnterpriseSession session, File source, File destination,
			String sourcePassword, String destinationPassword) throws Exception
	{
		IVisualDiffService service = (IVisualDiffService) session.getService(VisualDiffConsts.VISUAL_DIFF_SERVICE);
		IVisualDiffPlugin plugin = service.getVisualDiffPlugIn(LCMBIAR);
		Vector<IDifference> differences = plugin.diff(source, destination, sourcePassword, destinationPassword);
		LCMBiarDiffDetails details = new LCMBiarDiffDetails();
		details.setSrcFilename(source.getName());
		details.setTargetFilename(destination.getName());
		details.setResources(new Vector<String>(Arrays.asList(FILTERS)));
		details.setComparatorCUID("");
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		service.render(LCMBIAR, differences, xml, IVisualDiffManager.RENDER_TYPES.XML, details, Locale.ENGLISH, TimeZone.getDefault());
		return xml.toString("UTF-8");
	}

	/** Stores a comparator of two job files (file slots 1 and 2) and schedules it, as the web tier does. */
	public static IVisualDiffComparator storeComparator(IEnterpriseSession session, File source, File destination,
			String sourcePassword, String destinationPassword) throws Exception
	{
		IInfoStore infoStore = (IInfoStore) session.getService("InfoStore");
		IInfoObjects objects = infoStore.newInfoObjectCollection();
		IVisualDiffComparator comparator = (IVisualDiffComparator) objects.add(
				infoStore.getPluginMgr().getPluginInfo(VisualDiffConsts.VISUALDIFFERENCE_COMPARATOR_PROG_ID));
		VisualDiffHelper helper = new VisualDiffHelper(session);
		comparator.setTitle(source.getName() + " - " + destination.getName());
		comparator.setVisualDiffHelper(helper);
		comparator.setPlugInName(LCMBIAR);
		comparator.setReadStatus(Boolean.FALSE);
		comparator.setSrcBiarPwd(sourcePassword);
		comparator.setDestBiarPwd(destinationPassword);
		IFiles files = comparator.getFiles();
		files.addFile(File.createTempFile("result", ".zip"), null, "zip", "result", null, false);
		files.addFile(source, null, "lcmbiar", "source", null, false);
		files.addFile(destination, null, "lcmbiar", "destination", null, false);
		objects.commit();
		helper.schedule(comparator);
		return comparator;
	}

	/** The job server: runs the processing subsystem for each object scheduled on the session's CMS. */
	public static IJobStatus runScheduled(IEnterpriseSession session, IProcessingSubsystemFactory factory) throws SDKException
	{
		IJobStatus status = null;
		// Unlike the platform's job server, which runs scheduled jobs on its own, each pending
		// object is run here synchronously on the calling thread; only the last status is
		// returned, and null when nothing was pending.
		for (Integer id : CMSServer.named(session.getCMSName()).takePending())
			status = factory.newProcessingSubsystem().run(new JobServerHost(session, id.intValue()));
		return status;
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length != 2 && args.length != 4)
		{
			System.err.println("usage: VisualDiffHost SOURCE.lcmbiar DEST.lcmbiar [SOURCE_PASSWORD DEST_PASSWORD]");
			System.exit(2);
		}
		File source = new File(args[0]);
		File destination = new File(args[1]);
		String sourcePassword = args.length == 4 ? args[2] : null;
		String destinationPassword = args.length == 4 ? args[3] : null;

		deploy(CMS_NAME);
		IEnterpriseSession session = CrystalEnterprise.getSessionMgr().logon(CMSServer.ADMINISTRATOR, ADMINISTRATOR_PASSWORD, CMS_NAME, "secEnterprise");

		System.out.println(compare(session, source, destination, sourcePassword, destinationPassword));

		IVisualDiffComparator comparator = storeComparator(session, source, destination, sourcePassword, destinationPassword);
		IJobStatus status = runScheduled(session, new VisualDiffProcessingSubsystemFactory());
		IVisualDiffComparator result = (IVisualDiffComparator) VisualDiffUtilities.getInfoObject(comparator.getCUID(), session);
		System.out.println("Scheduled comparison: " + status);
		System.out.println("Description: " + result.getDescription(Locale.ENGLISH));
		System.out.println("Added: " + result.getAddedCount() + ", deleted: " + result.getDeletedCount()
				+ ", modified: " + result.getModifiedCount() + ", differences: " + result.getDifferenceSize());
	}
}

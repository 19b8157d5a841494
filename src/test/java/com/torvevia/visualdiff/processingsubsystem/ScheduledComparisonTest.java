/*
 * Runs scheduled comparisons. storeComparator saves a comparator for the two TestHost job files,
 * runScheduled runs it with a processing subsystem from the given factory, and reload fetches the
 * result by CUID. The tests check the description and counts set on the result, the three result
 * files and where they are kept, and sides given by stored jobs instead of files. They also check
 * failure on an unknown plug-in or object, and the scheduler class that the LCMBiar plug-in names.
 * sideFromJob changes and saves a comparator that storeComparator has already stored.
 */
package com.torvevia.visualdiff.processingsubsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IRemoteFile;
import com.torvevia.js.processingsubsystem.shared.IProcessingSubsystem;
import com.torvevia.js.processingsubsystem.shared.provided.IJobStatus;
import com.torvevia.lcm.job.IJob;
import com.torvevia.visualdiff.TestHost;
import com.torvevia.visualdiff.comparator.IVisualDiffComparator;
import com.torvevia.visualdiff.core.VisualDifferenceDefaultSerializer;
import com.torvevia.visualdiff.service.occa2.sdk.IVisualDiffService;
import com.torvevia.visualdiff.utilities.VisualDiffHelper;
import com.torvevia.visualdiff.utilities.VisualDiffUtilities;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.JobFile;
import standin.JobServerHost;
import standin.VisualDiffHost;

/** Jobs 9 and 10: the scheduled comparison, by the processing subsystem and by the LCMBiar scheduler. */
class ScheduledComparisonTest
{
	@TempDir
	File dir;
	private IEnterpriseSession session;
	private File source;
	private File destination;

	@BeforeEach
	void setUp() throws Exception
	{
		session = TestHost.deployAndLogon();
		source = TestHost.source(dir);
		destination = TestHost.destination(dir);
	}

	private IVisualDiffComparator reload(IVisualDiffComparator comparator) throws Exception
	{
		return (IVisualDiffComparator) VisualDiffUtilities.getInfoObject(comparator.getCUID(), session);
	}

	/**
	 * Slot 0 holds the serialized result, slot 1 the source export and slot 2 the destination
	 * export, as the tests below read them.
	 */
	private static String file(IVisualDiffComparator comparator, int slot) throws Exception
	{
		return ((IRemoteFile) comparator.getFiles().get(slot)).getFilePath();
	}

	/** Description and counts as the subsystem sets them for source and destination of TestHost. */
	private static void assertCounted(IVisualDiffComparator result) throws Exception
	{
		// Of the 13 rows, 1 is added (AReportC) and 1 deleted (AReportA). Five are modified:
		// AReportD, AUniverse and the Cuid, Name and DestCMS metadata rows. The difference size 7
		// is the sum 1 + 1 + 5, and the description has the total 13 appended with no space.
		assertEquals("Difference calculated13", result.getDescription(Locale.ENGLISH));
		assertEquals("1 1 5 7", result.getAddedCount() + " " + result.getDeletedCount() + " "
				+ result.getModifiedCount() + " " + result.getDifferenceSize());
	}

	/** Gives the comparator's side the stored job of the file, on this CMS. */
	private void sideFromJob(IVisualDiffComparator comparator, File job, boolean sourceSide) throws Exception
	{
		// Imports the file as a stored job on this CMS, points the side at that job's CUID and a
		// new administrator logon, then saves so the scheduled run sees the change.
		String cuid = VisualDiffUtilities.getLCMAppObject(session).getJobFromFile(job, null).getCUID();
		VisualDiffHelper cms = TestHost.logonHelper();
		if (sourceSide)
		{
			comparator.setSourceCuid(cuid);
			comparator.setSourceCMS(cms);
		}
		else
		{
			comparator.setDestinationCuid(cuid);
			comparator.setDestCMS(cms);
		}
		comparator.save();
	}

	@Test
	void subsystemComparesTheStoredFilesAndMovesThemToOutput() throws Exception
	{
		IVisualDiffComparator comparator = VisualDiffHost.storeComparator(session, source, destination, null, null);

		assertEquals(IJobStatus.Success, VisualDiffHost.runScheduled(session, new VisualDiffProcessingSubsystemFactory()));

		IVisualDiffComparator result = reload(comparator);
		assertCounted(result);
		IInfoObject user = (IInfoObject) VisualDiffUtilities.getInfoObject(new VisualDiffHelper(session).getUserCUID(), session);
		// The run records the running user's ID as the first entry of the SI_VISUALDIFF_OWNER
		// property bag.
		assertEquals(user.getID(), result.properties().getProperties("SI_VISUALDIFF_OWNER").getProperty("1").getValue());
		assertEquals(3, result.getFiles().size());
		String xml;
		try (ZipFile zip = new ZipFile(file(result, 0)))
		{
			xml = new String(zip.getInputStream(zip.entries().nextElement()).readAllBytes(), StandardCharsets.UTF_8);
		}
		// The serialized result in slot 0 reads back as all 13 differences.
		assertEquals(13, new VisualDifferenceDefaultSerializer().deserialize(xml).size());
		// After the subsystem runs, all three files lie under an Output folder and still exist.
		for (int slot = 0; slot < 3; slot++)
			assertTrue(file(result, slot).contains(File.separator + "Output" + File.separator) && new File(file(result, slot)).exists());
	}

	/** Exports and serialized results that a run leaves in the temporary folder. */
	private static int leftBehind()
	{
		// Exports named temp*.lcmbiar and serialized results named visualDiffcomparisoninfo* are
		// counted, so equal counts before and after a run show the run removes its temporary
		// files.
		return TestHost.temporaryFiles("temp", ".lcmbiar") + TestHost.temporaryFiles("visualDiffcomparisoninfo", "");
	}

	@Test
	void sidesGivenByJobsAreExportedToTheirSlots() throws Exception
	{
		IVisualDiffComparator comparator = VisualDiffHost.storeComparator(session, source, destination, null, null);
		sideFromJob(comparator, source, true);
		sideFromJob(comparator, destination, false);
		int before = leftBehind();

		assertEquals(IJobStatus.Success, VisualDiffHost.runScheduled(session, new VisualDiffProcessingSubsystemFactory()));
		assertEquals(before, leftBehind());

		IVisualDiffComparator result = reload(comparator);
		assertCounted(result);
		// With both sides given by stored jobs, each job is exported to its slot. The destination
		// export has no job.destination, while the stored destination job still reports its
		// destination CMS.
		Properties exported = JobFile.load(new File(file(result, 2)));
		assertEquals("AJobDest", exported.getProperty("job.cuid"));
		assertEquals(null, exported.getProperty("job.destination"));
		assertEquals("AJobSource", JobFile.load(new File(file(result, 1))).getProperty("job.cuid"));
		IJob storedDest = (IJob) VisualDiffUtilities.getInfoObject(result.getDestinationCuid(), session);
		assertEquals("prod:6400", storedDest.getDestCMSName());
	}

	@Test
	void oneSideFromAJobAndTheOtherFromItsFile() throws Exception
	{
		// One comparator takes only its source from a stored job and the other only its
		// destination; both give the same counts as two plain files.
		IVisualDiffComparator jobToFile = VisualDiffHost.storeComparator(session, source, destination, null, null);
		sideFromJob(jobToFile, source, true);
		assertEquals(IJobStatus.Success, VisualDiffHost.runScheduled(session, new VisualDiffProcessingSubsystemFactory()));
		assertCounted(reload(jobToFile));

		IVisualDiffComparator fileToJob = VisualDiffHost.storeComparator(session, source, destination, null, null);
		sideFromJob(fileToJob, destination, false);
		assertEquals(IJobStatus.Success, VisualDiffHost.runScheduled(session, new VisualDiffProcessingSubsystemFactory()));
		assertCounted(reload(fileToJob));
	}

	@Test
	void unknownPluginOrObjectFails() throws Exception
	{
		IVisualDiffComparator comparator = VisualDiffHost.storeComparator(session, source, destination, null, null);
		// An unknown plug-in name makes the run fail, yet the stored comparator is still marked
		// read.
		comparator.setPlugInName("NoSuchPlugin");
		comparator.save();

		assertEquals(IJobStatus.Failure, VisualDiffHost.runScheduled(session, new VisualDiffProcessingSubsystemFactory()));
		assertTrue(reload(comparator).getReadStatus());
		// A job server host for an object ID the test never stores also ends in Failure rather
		// than an exception.
		assertEquals(IJobStatus.Failure, new VisualDiffProcessingSubsystemFactory().newProcessingSubsystem()
				.run(new JobServerHost(session, 99999)));
	}

	@Test
	void schedulerNamedByThePluginComparesWithoutMovingFiles() throws Exception
	{
		IVisualDiffService service = (IVisualDiffService) session.getService("VisualDiffService");
		// The plug-in names its scheduler class, which is built by reflection through its
		// no-argument constructor and handed to runScheduled by a factory lambda.
		String schedulerClass = service.getVisualDiffPlugIn("LCMBiar").getSchedulerImpl();
		IProcessingSubsystem scheduler = (IProcessingSubsystem) Class.forName(schedulerClass).getDeclaredConstructor().newInstance();
		IVisualDiffComparator comparator = VisualDiffHost.storeComparator(session, source, destination, null, null);
		sideFromJob(comparator, source, true);
		int before = leftBehind();

		assertEquals(IJobStatus.Success, VisualDiffHost.runScheduled(session, () -> scheduler));
		assertEquals(before, leftBehind());

		IVisualDiffComparator result = reload(comparator);
		assertCounted(result);
		// Unlike the subsystem, this scheduler leaves the result file outside any Output folder.
		// It still exports the source job to slot 1 and removes its temporary files.
		assertFalse(file(result, 0).contains(File.separator + "Output" + File.separator));
		assertEquals("AJobSource", JobFile.load(new File(file(result, 1))).getProperty("job.cuid"));
		// It fails on an unknown object ID and on an unknown plug-in name, and still marks that
		// comparator read.
		assertEquals(IJobStatus.Failure, scheduler.run(new JobServerHost(session, 99999)));
		IVisualDiffComparator unknown = VisualDiffHost.storeComparator(session, source, destination, null, null);
		unknown.setPlugInName("NoSuchPlugin");
		unknown.save();
		assertEquals(IJobStatus.Failure, VisualDiffHost.runScheduled(session, () -> scheduler));
		assertTrue(reload(unknown).getReadStatus());
	}
}

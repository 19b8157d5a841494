/*
 * Exercises the LCMBiar comparison plug-in, fetched through the VisualDiffService, from end to
 * end. It compares the two TestHost job files given as files, streams or stored jobs, and compares
 * one object across both jobs. It also takes the metadata difference of two arbitrary info
 * objects, renders the result to XML, and serializes it to a zip that is read back. rows turns
 * each difference into a short string, so a whole result list is checked in one assert. storedJobs
 * counts LCMJob objects to show which calls leave imported jobs behind. Every test gets new job
 * files in its own temporary folder.
 */
package com.torvevia.visualdiff.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.torvevia.lcm.core.ILCM;
import com.torvevia.visualdiff.TestHost;
import com.torvevia.visualdiff.core.IDifference;
import com.torvevia.visualdiff.core.IVisualDiff;
import com.torvevia.visualdiff.core.IVisualDiffManager;
import com.torvevia.visualdiff.core.VisualDifferenceDefaultSerializer;
import com.torvevia.visualdiff.processingsubsystem.VisualDiffLCMBiarScheduler;
import com.torvevia.visualdiff.service.occa2.sdk.IVisualDiffService;
import com.torvevia.visualdiff.utilities.VisualDiffUtilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Jobs 3 to 8: the service, comparing two LCM jobs, one object across jobs, render and serialize. */
class LCMBiarVisualDiffTest
{
	private static final String T1 = TestHost.T1;
	private static final String T2 = TestHost.T2;
	/**
	 * Five object rows come first, in the plug-in's order: deleted, common, added, then the
	 * modified primary and dependent objects. AReportD is modified for its new title and AUniverse
	 * for its later update time, and the system folder gives no row. Eight job metadata rows
	 * follow, where Cuid and Name differ and DestCMS differs because only the destination job sets
	 * one.
	 */
	private static final List<String> EXPECTED = Arrays.asList(
			"DELETE Primary Objects AReportA", "COMMON Primary Objects AReportB", "ADD Primary Objects AReportC",
			"MODIFY Primary Objects AReportD", "MODIFY Dependent Objects AUniverse",
			"Cuid MODIFY", "Kind COMMON", "Name MODIFY", "ParentID COMMON", "Owner COMMON", "SourceCMS COMMON",
			"DestCMS MODIFY", "UpdatedTimeStamp COMMON");

	@TempDir
	File dir;
	private IEnterpriseSession session;
	private IVisualDiffService service;
	private LCMBiarVisualDiff plugin;
	private File source;
	private File destination;

	@BeforeEach
	void setUp() throws Exception
	{
		session = TestHost.deployAndLogon();
		service = (IVisualDiffService) session.getService("VisualDiffService");
		plugin = (LCMBiarVisualDiff) service.getVisualDiffPlugIn("LCMBiar");
		source = TestHost.source(dir);
		destination = TestHost.destination(dir);
	}

	/**
	 * Metadata rows become the property name and type; object rows become the type, the filter
	 * naming the resource group and the CUID of the first data object.
	 */
	private static List<String> rows(Vector<IDifference> differences)
	{
		List<String> rows = new ArrayList<String>();
		for (IDifference difference : differences)
		{
			LCMBiarDifference row = (LCMBiarDifference) difference;
			rows.add(row instanceof LCMBiarMetaDataDiff ? ((LCMBiarMetaDataDiff) row).getPropertyName() + " " + row.getType()
					: row.getType() + " " + row.getFilter() + " " + row.getData().get(0).getCuid());
		}
		return rows;
	}

	private int storedJobs() throws Exception
	{
		return ((IInfoStore) session.getService("InfoStore")).query("select * from ci_infoobjects where si_kind='LCMJob'").size();
	}

	/**
	 * Imports the job file into the CMS as an LCMJob with no password, so the forms of diff that
	 * take an info object can be given a stored job.
	 */
	private IInfoObject store(File job) throws Exception
	{
		return VisualDiffUtilities.getLCMAppObject(session).getJobFromFile(job, null);
	}

	@Test
	void comparesTwoJobFilesAndDeletesTheJobsItImported() throws Exception
	{
		// The file form imports both jobs to compare them, and the zero count afterwards shows it
		// deletes what it imported.
		Vector<IDifference> differences = plugin.diff(source, destination, null, null);

		assertEquals(EXPECTED, rows(differences));
		// Row 11 is DestCMS: the source job sets no destination, so its side shows the plug-in's
		// output text, while the destination side shows the job's destination value.
		LCMBiarMetaDataDiff destCMS = (LCMBiarMetaDataDiff) differences.get(11);
		assertEquals("Output to LCMBiar File", destCMS.getSource());
		assertEquals("prod:6400", destCMS.getDestination());
		assertEquals(0, storedJobs());
	}

	@Test
	void everyDiffFormComparesAndKeepsTheJobsThatWereStored() throws Exception
	{
		// Counting out*.txt files in the temporary folder beforehand lets the last assert show
		// that no diff form leaves such copies behind.
		int copies = TestHost.temporaryFiles("out", ".txt");
		assertEquals(EXPECTED, rows(plugin.diff(new FileInputStream(source), new FileInputStream(destination), null, null)));
		assertEquals(0, storedJobs());

		// A job stored by the test stays stored after diffs that take it: the count goes to 1,
		// then to 2 with the second import, and stays at 2 after comparing two stored jobs, so
		// only jobs imported from streams are removed.
		IInfoObject storedSource = store(source);
		assertEquals(EXPECTED, rows(plugin.diff(storedSource, new FileInputStream(destination), null)));
		assertEquals(1, storedJobs());
		assertEquals(EXPECTED, rows(plugin.diff(new FileInputStream(source), store(destination), null)));
		assertEquals(2, storedJobs());
		assertEquals(EXPECTED, rows(plugin.diff(storedSource, store(destination))));
		assertEquals(2, storedJobs());
		assertEquals(copies, TestHost.temporaryFiles("out", ".txt"));
	}

	@Test
	void modifiedWhenTitleKindOrUpdateTimeDiffers() throws Exception
	{
		// A1 differs in title, A2 in kind, A3 in update time and A4 in nothing, so only the first
		// three come out as MODIFY; subList(0, 4) drops the metadata rows.
		File before = TestHost.jobFile(dir, "before", "cuid=AJob1", "@A1,Title,Webi," + T1, "@A2,Two,Webi," + T1,
				"@A3,Three,Webi," + T1, "@A4,Four,Webi," + T1);
		File after = TestHost.jobFile(dir, "after", "cuid=AJob2", "@A1,Renamed,Webi," + T1, "@A2,Two,Excel," + T1,
				"@A3,Three,Webi," + T2, "@A4,Four,Webi," + T1);

		assertEquals(Arrays.asList("MODIFY Primary Objects A1", "MODIFY Primary Objects A2", "MODIFY Primary Objects A3",
				"COMMON Primary Objects A4"), rows(plugin.diff(before, after, null, null)).subList(0, 4));
	}

	@Test
	void wrongArchivePasswordGivesNoDifferences() throws Exception
	{
		// Setting a job password makes the archive need it. A wrong one gives an empty list rather
		// than an exception and leaves no imported job. The right one gives 13 rows: A1 deleted,
		// four destination objects added and the eight metadata rows.
		File locked = TestHost.jobFile(dir, "locked", "cuid=ALocked", "password=secret", "@A1,One,Webi," + T1);

		assertTrue(plugin.diff(locked, destination, "wrong", null).isEmpty());
		assertEquals(0, storedJobs());
		assertEquals(13, plugin.diff(locked, destination, "secret", null).size());
	}

	@Test
	void metadataOfOneSidedAndNullValues() throws Exception
	{
		IInfoStore infoStore = (IInfoStore) session.getService("InfoStore");
		// Any two info objects can be compared, here an Install and a Server object. Owner and
		// update time are made equal so their rows are COMMON, and a keyword set on the second
		// only gives KeyWord ADD.
		IInfoObject install = (IInfoObject) infoStore.query("select * from ci_systemobjects where si_kind='Install'").get(0);
		IInfoObject other = (IInfoObject) infoStore.query("select * from ci_systemobjects where si_kind='Server'").get(0);
		install.properties().setProperty("SI_OWNER", "Administrator");
		other.properties().setProperty("SI_OWNER", "Administrator");
		other.properties().setProperty("SI_KEYWORD", "apps");
		Date updated = new Date();
		install.properties().setProperty("SI_UPDATE_TS", updated);
		other.properties().setProperty("SI_UPDATE_TS", updated);

		assertEquals(Arrays.asList("Cuid MODIFY", "Description ADD", "Kind MODIFY", "Name MODIFY", "ParentCUID ADD",
				"KeyWord ADD", "UpdatedTimeStamp COMMON", "Owner COMMON"), rows(plugin.getMetadataDifference(install, other)));
		// Swapping the arguments turns the one-sided KeyWord row at index 5 into DELETE.
		assertEquals("DELETE", plugin.getMetadataDifference(other, install).get(5).getType().toString());
	}

	@Test
	void comparesOneObjectAcrossJobsInEveryForm() throws Exception
	{
		// For AReportD only the name differs between the two jobs; each of the five input forms
		// must give these same eight rows and leave no out*.txt copy.
		List<String> both = Arrays.asList("Cuid COMMON", "Description COMMON", "Kind COMMON", "Name MODIFY",
				"ParentCUID COMMON", "KeyWord COMMON", "UpdatedTimeStamp COMMON", "Owner COMMON");
		int copies = TestHost.temporaryFiles("out", ".txt");
		assertEquals(both, rows(plugin.getDiffFromJobs(source, destination, "AReportD", null, null)));
		assertEquals(both, rows(plugin.getDiffFromJobs(new FileInputStream(source), new FileInputStream(destination), "AReportD", null, null)));
		IInfoObject storedSource = store(source);
		IInfoObject storedDest = store(destination);
		assertEquals(both, rows(plugin.getDiffFromJobs(new FileInputStream(source), storedDest, "AReportD", null)));
		assertEquals(both, rows(plugin.getDiffFromJobs(storedSource, new FileInputStream(destination), "AReportD", null)));
		assertEquals(both, rows(plugin.getDiffFromJobs(storedSource, storedDest, "AReportD")));
		assertEquals(copies, TestHost.temporaryFiles("out", ".txt"));
	}

	@Test
	void objectOnOneSideOnlyIsAddedOrDeleted() throws Exception
	{
		// AReportC exists only in the destination, so all eight of its rows are ADD with the
		// source side NOT_AVAILABLE, and row 3, the name, carries the destination title. AReportA
		// is only in the source and mirrors this as DELETE, and a CUID found in neither job gives
		// an empty list.
		Vector<IDifference> added = plugin.getDiffFromJobs(source, destination, "AReportC", null, null);
		Vector<IDifference> deleted = plugin.getDiffFromJobs(source, destination, "AReportA", null, null);

		assertEquals(8, added.size());
		for (IDifference row : added)
			assertEquals("ADD NOT_AVAILABLE", row.getType() + " " + ((LCMBiarMetaDataDiff) row).getSource());
		assertEquals("Report C", ((LCMBiarMetaDataDiff) added.get(3)).getDestination());
		for (IDifference row : deleted)
			assertEquals("DELETE NOT_AVAILABLE", row.getType() + " " + ((LCMBiarMetaDataDiff) row).getDestination());
		assertTrue(plugin.getDiffFromJobs(source, destination, "ANowhere", null, null).isEmpty());
	}

	private static LCMBiarDiffDetails details()
	{
		// Render details naming both files, two resource groups and a comparator CUID; a new copy
		// is built for each call.
		LCMBiarDiffDetails details = new LCMBiarDiffDetails();
		details.setSrcFilename("source.lcmbiar");
		details.setTargetFilename("destination.lcmbiar");
		details.setResources(new Vector<String>(Arrays.asList("Primary Objects", "Dependent Objects")));
		details.setComparatorCUID("ACmp");
		return details;
	}

	@Test
	void rendersAWellFormedDifferenceList() throws Exception
	{
		Vector<IDifference> differences = plugin.diff(source, destination, null, null);
		TimeZone kolkata = TimeZone.getTimeZone("Asia/Kolkata");
		ByteArrayOutputStream throughService = new ByteArrayOutputStream();
		ByteArrayOutputStream throughManager = new ByteArrayOutputStream();

		Locale serverLocale = Locale.getDefault();
		// The JVM default locale is switched to the same German locale for both render calls and
		// restored in finally, so later tests keep the server's own.
		Locale.setDefault(Locale.GERMANY);
		try
		{
			service.render("LCMBiar", differences, throughService, IVisualDiffManager.RENDER_TYPES.XML, details(), Locale.GERMANY, kolkata);
			IVisualDiffManager.Factory.newInstance(session).render("LCMBiar", differences, throughManager,
					IVisualDiffManager.RENDER_TYPES.XML, details(), Locale.GERMANY, kolkata);
		}
		finally
		{
			Locale.setDefault(serverLocale);
		}

		// Rendering through the service and through the manager must give identical text.
		assertEquals(throughService.toString("UTF-8"), throughManager.toString("UTF-8"));
		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new java.io.ByteArrayInputStream(throughService.toByteArray()));
		Element data = (Element) xml.getElementsByTagName("LCMBiarDiffData").item(0);
		assertEquals("destination.lcmbiar", data.getAttribute("TargetFileName"));
		assertEquals(4, data.getElementsByTagName("Resource").getLength());
		// There is one Difference element per object row, five, and one MetaDataDifference element
		// per metadata row, eight.
		assertEquals(5, xml.getElementsByTagName("Difference").getLength());
		NodeList metadata = xml.getElementsByTagName("MetaDataDifference");
		assertEquals(8, metadata.getLength());
		DateFormat german = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.GERMANY);
		german.setTimeZone(kolkata);
		// The last metadata row holds the source job's update time formatted as a medium date and
		// short time in German for the Kolkata zone, which shows that render applies both the
		// locale and the zone argument.
		assertEquals(german.format(Date.from(Instant.parse("2026-03-01T09:00:00Z"))), ((Element) metadata.item(7)).getAttribute("SrcValue"));
		NodeList kinds = xml.getElementsByTagName("KindDifference");
		// The first KindDifference is "All", followed by one element per object kind in the
		// result.
		assertEquals("All Webi Universe", ((Element) kinds.item(0)).getAttribute("kind") + " "
				+ ((Element) kinds.item(1)).getAttribute("kind") + " " + ((Element) kinds.item(2)).getAttribute("kind"));
	}

	@Test
	void serializedResultReadsBackAsTheSameDifferences() throws Exception
	{
		Vector<IDifference> differences = plugin.diff(source, destination, null, null);
		int texts = TestHost.temporaryFiles("visualDiffcomparisoninfo", ".txt");

		// serialize hands back a zip File without leaving a visualDiffcomparisoninfo*.txt file in
		// the temporary folder. Its single entry is UTF-8 XML that deserialize turns back into the
		// same rows, filters, names and kinds.
		File zip = (File) plugin.getSerialier().serialize(differences);
		assertEquals(texts, TestHost.temporaryFiles("visualDiffcomparisoninfo", ".txt"));
		String xml;
		try (ZipFile archive = new ZipFile(zip))
		{
			assertEquals(1, archive.size());
			xml = new String(archive.getInputStream(archive.entries().nextElement()).readAllBytes(), StandardCharsets.UTF_8);
		}
		Vector<IDifference> read = plugin.getSerialier().deserialize(xml);

		assertEquals(rows(differences), rows(read));
		for (int i = 0; i < differences.size(); i++)
		{
			assertEquals(((LCMBiarDifference) differences.get(i)).getFilter(), ((LCMBiarDifference) read.get(i)).getFilter());
			assertEquals(differences.get(i).getData().get(0).getName(), read.get(i).getData().get(0).getName());
			assertEquals(differences.get(i).getData().get(0).getKind(), read.get(i).getData().get(0).getKind());
		}
		// The destination CMS value of row 11 also survives the round trip.
		assertEquals("prod:6400", ((LCMBiarMetaDataDiff) read.get(11)).getDestination());
	}

	@Test
	void storedPluginObjectForwardsToThePluginNamedByItsTitle() throws Exception
	{
		// The stored plug-in object, fetched by CUID, must give the same differences and the same
		// rendered text as the LCMBiar plug-in. It must also report the same file type, scheduler
		// class, renderer page and serializer type.
		IVisualDiff stored = (IVisualDiff) ((IInfoStore) session.getService("InfoStore"))
				.query("select * from ci_appobjects where si_cuid='Ab.uPK8mhsZBovZlHapTxqA'").get(0);

		Vector<IDifference> differences = stored.diff(source, destination, null, null);
		assertEquals(EXPECTED, rows(differences));
		ByteArrayOutputStream forwarded = new ByteArrayOutputStream();
		ByteArrayOutputStream direct = new ByteArrayOutputStream();
		stored.render(differences, forwarded, IVisualDiffManager.RENDER_TYPES.XML, details(), Locale.ENGLISH, TimeZone.getDefault());
		plugin.render(differences, direct, IVisualDiffManager.RENDER_TYPES.XML, details(), Locale.ENGLISH, TimeZone.getDefault());
		assertEquals(direct.toString("UTF-8"), forwarded.toString("UTF-8"));
		assertEquals(Arrays.asList("lcmbiar"), stored.getFileTypesSupported());
		assertEquals(VisualDiffLCMBiarScheduler.class.getName(), stored.getSchedulerImpl());
		assertEquals("LCMDiffRenderer.jsp", stored.getRendererFileName());
		assertInstanceOf(VisualDifferenceDefaultSerializer.class, stored.getSerialier());
	}
}

/*
 * Tests the archive, file and text helpers of VisualDiffUtilities and VisualDiffHelper, together
 * with ErrorMessageSplitter and PVLFormatUtils, each on a freshly deployed CMS. Files are written
 * and read as UTF-8 in the JUnit temporary directory, and archives are read back through JobFile
 * properties.
 */
package com.torvevia.visualdiff.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IFiles;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IRemoteFile;
import com.torvevia.lcm.job.IJob;
import com.torvevia.visualdiff.TestHost;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

import standin.JobFile;

/** Jobs 18 to 20: archives, the files of an object and the text helpers. */
class VisualDiffUtilitiesTest
{
	@TempDir
	File dir;
	private IEnterpriseSession session;
	private VisualDiffHelper helper;

	@BeforeEach
	void setUp() throws Exception
	{
		session = TestHost.deployAndLogon();
		helper = new VisualDiffHelper(session);
	}

	private File text(String name, String content) throws IOException
	{
		File file = new File(dir, name);
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static String read(File file) throws IOException
	{
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void exportsToAnArchiveAndChecksArchives() throws Exception
	{
		File archive = new File(dir, "export.lcmbiar");
		IInfoObject folder = helper.createFolder("Sales", 0);

		// The archive is expected to list each resource under numbered keys starting at
		// resource.1, as the next two assertions read back.
		helper.exportResourceToBIAR(new Vector<Object>(Arrays.asList(folder)), archive.getPath());

		assertEquals(folder.getCUID(), JobFile.load(archive).getProperty("resource.1.cuid"));
		assertEquals("Sales", JobFile.load(archive).getProperty("resource.1.name"));
		assertFalse(VisualDiffUtilities.isBIAREncrypted(archive.getPath()));
		// A job file built with a password entry is expected to count as encrypted; the plain
		// export and a path that does not exist do not.
		File locked = TestHost.jobFile(dir, "locked", "cuid=ALocked", "password=secret");
		assertTrue(VisualDiffUtilities.isBIAREncrypted(locked.getPath()));
		assertFalse(VisualDiffUtilities.isBIAREncrypted(new File(dir, "missing").getPath()));
		assertTrue(VisualDiffUtilities.isValidPassword(locked.getPath(), "secret"));
		assertFalse(VisualDiffUtilities.isValidPassword(locked.getPath(), "wrong"));
		assertThrows(IOException.class, () -> VisualDiffUtilities.isValidPassword(new File(dir, "missing").getPath(), "secret"));
		File nothing = new File(dir, "nothing.lcmbiar");
		// An empty resource list is expected to write no archive at all.
		helper.exportResourceToBIAR(new Vector<Object>(), nothing.getPath());
		assertFalse(nothing.exists());
	}

	@Test
	void filesOfAnObject() throws Exception
	{
		IInfoObject folder = helper.createFolder("Files", 0);
		// This call reuses the name report and the type txt, so it is expected to replace the
		// first file's content rather than add a third file.
		VisualDiffUtilities.setFile(session, folder, text("a.txt", "first"), "report", "txt", false);
		VisualDiffUtilities.setFile(session, folder, text("b.txt", "second"), "notes", "csv", false);
		VisualDiffUtilities.setFile(session, folder, text("c.txt", "replaced"), "report", "txt", false);
		folder.save();
		IInfoObject stored = helper.getInfoObjectByCuid(folder.getCUID());

		// The two downloads come back as notes first and the replaced report second, which fixes
		// the order that get(0) and get(1) rely on below.
		ArrayList<File> downloaded = VisualDiffUtilities.downLoadFiles(stored, dir.getPath());
		assertEquals(2, downloaded.size());
		assertEquals("second replaced", read(downloaded.get(0)) + " " + read(downloaded.get(1)));
		assertEquals("notes.csv", VisualDiffUtilities.getFileByNameAndExtn(stored, "notes", "csv").getName());
		assertNull(VisualDiffUtilities.getFileByNameAndExtn(stored, "notes", "txt"));

		IFiles files = stored.getFiles();
		// The path of the file at index 1 is kept before removeFRSFile so that the next assertion
		// can check the file is gone from disk.
		File report = new File(((IRemoteFile) files.get(1)).getFilePath());
		VisualDiffUtilities.removeFRSFile(session, stored, "report", "txt");
		assertFalse(report.exists());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each call appends to the same stream, from a File or from an InputStream; the
		// SequenceInputStream checks a source that delivers its bytes in several parts.
		VisualDiffUtilities.setBytesToStream(downloaded.get(0), out);
		VisualDiffUtilities.setBytesToStream(new ByteArrayInputStream("!".getBytes(StandardCharsets.UTF_8)), out);
		assertEquals("second!", out.toString("UTF-8"));
		VisualDiffUtilities.setBytesToStream(new SequenceInputStream(new ByteArrayInputStream("two ".getBytes(StandardCharsets.UTF_8)),
				new ByteArrayInputStream("parts".getBytes(StandardCharsets.UTF_8))), out);
		assertEquals("second!two parts", out.toString("UTF-8"));
		File copy = new File(dir, "copy.txt");
		VisualDiffUtilities.downloadFileFromServer(downloaded.get(1).getPath(), copy.getPath());
		assertEquals("replaced", read(copy));
	}

	@Test
	void textHelpers() throws Exception
	{
		// The packed text must differ from the input and unpack back to it, and null passes
		// through as null.
		String packed = VisualDiffUtilities.encryptMessage("p@ss");
		assertNotEquals("p@ss", packed);
		assertEquals("p@ss", VisualDiffUtilities.decryptMessage(packed));
		assertNull(VisualDiffUtilities.encryptMessage(null));
		assertNull(VisualDiffUtilities.decryptMessage(null));

		// All five XML special characters are escaped, while empty input comes back empty and null
		// comes back null.
		assertEquals("a&lt;b &amp; &quot;c&quot; &apos;d&apos;&gt;", VisualDiffUtilities.formatXML("a<b & \"c\" 'd'>"));
		assertEquals("", VisualDiffUtilities.formatXML(""));
		assertNull(VisualDiffUtilities.formatXML(null));

		Document document = VisualDiffUtilities.getDocumentFromXML("<a x=\"1\"><b/></a>");
		assertEquals("1", document.getDocumentElement().getAttribute("x"));
		assertTrue(VisualDiffUtilities.getXMLFromDocument(document).endsWith("<a x=\"1\"><b/></a>"));
		assertNull(VisualDiffUtilities.getDocumentFromXML(""));

		// The quote in O'x is doubled inside the IN list, an empty array gives an empty string,
		// and null entries are skipped.
		assertEquals("select * from ci_infoobjects, ci_appobjects, ci_systemobjects  Where SI_CUID in ('A','O''x') AND  SI_HIDDEN_OBJECT IN (0,1) ",
				VisualDiffUtilities.getSDKSqlQuery(new String[] {"A", "O'x"}));
		assertEquals("", VisualDiffUtilities.getSDKSqlQuery(new String[0]));
		assertTrue(VisualDiffUtilities.getSDKSqlQuery(new String[] {null, "A", null, "B"}).contains("SI_CUID in ('A','B')"));

		IJob job = VisualDiffUtilities.getLCMAppObject(session).getJobFromFile(TestHost.source(dir), null);
		// The job's unique resources plus a null and a copy of the first make seven entries, of
		// which filterSystemFolders is expected to return four; a null list gives an empty result.
		Vector resources = new Vector(job.getAllUniqueResources());
		resources.add(null);
		resources.add(resources.get(0));
		assertEquals(7, resources.size());
		assertEquals(4, VisualDiffUtilities.filterSystemFolders(resources).size());
		assertTrue(VisualDiffUtilities.filterSystemFolders(null).isEmpty());

		TimeZone zone = TimeZone.getTimeZone("GMT+05:30");
		// shift is the zone's raw offset minus the default zone's, for example 19,800,000 ms (5.5
		// hours) when the default is GMT. The returned date is expected to lie within one minute
		// of now moved by that shift.
		long shift = zone.getRawOffset() - TimeZone.getDefault().getRawOffset();
		assertTrue(Math.abs(VisualDiffUtilities.getcurrentDate(zone).getTime() - new Date().getTime() - shift) < 60000);

		// The text between the markers comes back without the surrounding space, text without the
		// markers comes back whole, and null gives null.
		assertEquals("disk full", ErrorMessageSplitter.errorSplitter("ERR: disk full;", "ERR:", ";"));
		assertEquals("other text", ErrorMessageSplitter.errorSplitter("other text", "ERR:", ";"));
		assertNull(ErrorMessageSplitter.errorSplitter(null, "ERR:", ";"));

		assertEquals("1.234,5", PVLFormatUtils.getPVLFormattedNumber(1234.5, Locale.GERMANY));
		long noon = Instant.parse("2024-03-05T12:00:00Z").toEpochMilli();
		TimeZone utc = TimeZone.getTimeZone("UTC");
		// Style 7 is expected to match a medium date-and-time format for the same locale and zone,
		// first in UTC and then in New York in summer, when daylight saving shifts its offset.
		DateFormat expected = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH);
		expected.setTimeZone(utc);
		assertEquals(expected.format(new Date(noon)), PVLFormatUtils.getPVLFormattedDate(noon, Locale.ENGLISH, utc, 7));
		assertEquals("Mar'24 Mar 05", PVLFormatUtils.getPVLFormattedDate(noon, Locale.ENGLISH, utc, 4) + " "
				+ PVLFormatUtils.getPVLFormattedDate(noon, Locale.ENGLISH, utc, 5));
		long summer = Instant.parse("2024-07-05T12:00:00Z").toEpochMilli();
		TimeZone newYork = TimeZone.getTimeZone("America/New_York");
		expected.setTimeZone(newYork);
		assertEquals(expected.format(new Date(summer)), PVLFormatUtils.getPVLFormattedDate(summer, Locale.ENGLISH, newYork, 7));
	}
}

package com.torvevia.visualdiff;

import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.torvevia.visualdiff.utilities.VisualDiffHelper;
import com.torvevia.visualdiff.utilities.VisualDiffUtilities;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.VisualDiffHost;

/**
 * Sets up a stand-in CMS through the example host's deploy code and logs on as its administrator.
 */
public final class TestHost
{
	public static final String T1 = "2026-02-01T10:00:00Z";
	public static final String T2 = "2026-03-01T10:00:00Z";

	public static IEnterpriseSession deployAndLogon() throws Exception
	{
		VisualDiffHost.deploy(VisualDiffHost.CMS_NAME);
		return CrystalEnterprise.getSessionMgr().logon("Administrator", VisualDiffHost.ADMINISTRATOR_PASSWORD,
				VisualDiffHost.CMS_NAME, "secEnterprise");
	}

	/** A helper logged on to the deployed CMS as its administrator. */
	public static VisualDiffHelper logonHelper() throws Exception
	{
		return VisualDiffUtilities.loginToCMS(VisualDiffHost.CMS_NAME, "Administrator",
				VisualDiffHost.ADMINISTRATOR_PASSWORD, "secEnterprise");
	}

	/** How many files whose names start and end so lie in the temporary folder. */
	public static int temporaryFiles(String prefix, String suffix)
	{
		return new File(System.getProperty("java.io.tmpdir"))
				.listFiles((folder, name) -> name.startsWith(prefix) && name.endsWith(suffix)).length;
	}

	/**
	 * Writes a job file: "key=value" sets job.key; "@CUID,name,kind,updated[,dependent|system]"
	 * adds the next resource, primary unless marked dependent, a system folder if marked system.
	 */
	public static File jobFile(File dir, String name, String... lines) throws IOException
	{
		StringBuilder text = new StringBuilder("job.owner=Administrator\njob.updated=2026-03-01T09:00:00Z\n");
		int resource = 0;
		for (String line : lines)
		{
			if (!line.startsWith("@"))
			{
				text.append("job.").append(line).append('\n');
				continue;
			}
			String[] field = line.substring(1).split(",");
			String prefix = "resource." + ++resource + ".";
			text.append(prefix).append("cuid=").append(field[0]).append('\n')
				.append(prefix).append("name=").append(field[1]).append('\n')
				.append(prefix).append("kind=").append(field[2]).append('\n')
				.append(prefix).append("updated=").append(field[3]).append('\n')
				.append(prefix).append("owner=Administrator\n")
				.append(prefix).append("primary=").append(field.length == 4).append('\n')
				.append(prefix).append("systemFolder=").append(line.endsWith(",system")).append('\n');
		}
		File file = new File(dir, name + ".lcmbiar");
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.ISO_8859_1));
		return file;
	}

	/**
	 * Compared with destination: AReportA deleted, AReportB common, AReportC added, AReportD
	 * renamed, the dependent AUniverse updated, the system folder ARoot left out; 13 rows in all.
	 */
	public static File source(File dir) throws IOException
	{
		return jobFile(dir, "source", "cuid=AJobSource", "name=Sales", "source=dev:6400",
				"@AReportD,Report D,Webi," + T1, "@AReportA,Report A,Webi," + T1, "@AReportB,Report B,Webi," + T1,
				"@AUniverse,Universe,Universe," + T1 + ",dependent", "@ARoot,Root Folder,Folder," + T1 + ",system");
	}

	public static File destination(File dir) throws IOException
	{
		return jobFile(dir, "destination", "cuid=AJobDest", "name=Sales v2", "source=dev:6400",
				"destination=prod:6400", "@AReportD,Report D2,Webi," + T1, "@AReportC,Report C,Webi," + T1,
				"@AReportB,Report B,Webi," + T1, "@AUniverse,Universe,Universe," + T2 + ",dependent",
				"@ARoot,Root Folder,Folder," + T1 + ",system");
	}
}

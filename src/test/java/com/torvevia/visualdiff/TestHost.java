package com.torvevia.visualdiff;

import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;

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
	public static IEnterpriseSession deployAndLogon() throws Exception
	{
		VisualDiffHost.deploy(VisualDiffHost.CMS_NAME);
		return CrystalEnterprise.getSessionMgr().logon("Administrator", VisualDiffHost.ADMINISTRATOR_PASSWORD,
				VisualDiffHost.CMS_NAME, "secEnterprise");
	}

	/** Writes a job file of the given lines. */
	public static File jobFile(File dir, String name, String... lines) throws IOException
	{
		File file = new File(dir, name + ".lcmbiar");
		Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.ISO_8859_1));
		return file;
	}
}

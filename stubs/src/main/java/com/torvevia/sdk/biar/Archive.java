// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.sdk.biar;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import standin.JobFile;

/** An archive (job file) on disk. */
public class Archive
{
	private final String password;

	public Archive(String path) throws IOException
	{
		Properties job = JobFile.load(new File(path));
		password = job.getProperty(JobFile.PASSWORD, "");
	}

	public boolean isEncrypted()
	{
		return !password.isEmpty();
	}

	public boolean verifyPassword(String given)
	{
		return password.equals(given == null ? "" : given);
	}
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package standin;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.torvevia.js.processingsubsystem.shared.provided.IProcessingSubsystemHost;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/** The job server's host for one scheduled object, run in the session of the user who scheduled it. */
public class JobServerHost implements IProcessingSubsystemHost
{
	private final IEnterpriseSession session;
	private final int objectID;
	private String tempDir;

	public JobServerHost(IEnterpriseSession session, int objectID)
	{
		this.session = session;
		this.objectID = objectID;
	}

	public String getObjectID()
	{
		return String.valueOf(objectID);
	}

	public IEnterpriseSession getUserEnterpriseSession()
	{
		return session;
	}

	public synchronized String getTempDir()
	{
		try
		{
			if (tempDir == null)
				tempDir = Files.createTempDirectory("standin-job").toString();
			return tempDir;
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public void initOutputDir() throws SDKException
	{
		CMSServer.named(session.getCMSName()).moveToOutput(objectID);
	}
}

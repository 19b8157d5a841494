// Stand-in of the host platform: a small working replacement, not the platform itself.
package standin;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.filerepository.internal.IFileRepository;
import com.crystaldecisions.sdk.occa.filerepository.internal.IFileTx;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

import java.io.File;

/** An enterprise session: the InfoStore, deployed services and the two file servers. */
public class Session implements IEnterpriseSession
{
	private final SecuritySession security;

	public Session(ISecuritySession security)
	{
		this.security = (SecuritySession) security;
	}

	public Object getService(String name) throws SDKException
	{
		if (name.equals("InfoStore"))
			return new InfoStore(security);
		return CMSServer.named(security.cmsName).service(name).makePOJO(name, "standin", null, security.cmsName, security, null);
	}

	public Object getService(String serverKind, String name) throws SDKException
	{
		// Only the two file-server kinds are served and the name is ignored, so both share this
		// CMS's local disk, unlike the platform's separate Input and Output file repository
		// servers.
		if (!serverKind.equals("Input.fileserver") && !serverKind.equals("Output.fileserver"))
			throw new SDKException("No file server " + serverKind);
		final CMSServer cms = CMSServer.named(security.cmsName);
		return new IFileRepository()
		{
			public boolean exists(String path)
			{
				return cms.disk(path).exists();
			}

			public IFileTx remove(final String path)
			{
				return new IFileTx()
				{
					public void commit() throws SDKException
					{
						File file = cms.disk(path);
						if (file.exists() && !file.delete())
							throw new SDKException("Could not remove " + path);
					}
				};
			}
		};
	}

	public String getCMSName()
	{
		return security.cmsName;
	}

	public IUserInfo getUserInfo()
	{
		return new IUserInfo()
		{
			public String getUserName()
			{
				return security.userName;
			}
		};
	}

	public String getSerializedSession()
	{
		return security.token;
	}
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package standin;

import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

/** A logged-on user of one CMS; the token is its serialized form. */
class SecuritySession implements ISecuritySession
{
	final String cmsName;
	final String userName;
	final String token;

	SecuritySession(String cmsName, String userName, String token)
	{
		this.cmsName = cmsName;
		this.userName = userName;
		this.token = token;
	}

	public String getAPSName()
	{
		return cmsName;
	}
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.security.internal;

public interface ISecuritySession
{
	/** The CMS as name:port. */
	String getAPSName();
}

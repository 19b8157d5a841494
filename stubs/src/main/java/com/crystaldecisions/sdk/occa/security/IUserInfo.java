// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.security;

public interface IUserInfo
{
	String getUserName();
}

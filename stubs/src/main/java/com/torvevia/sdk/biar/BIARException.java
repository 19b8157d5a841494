// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.sdk.biar;

public class BIARException extends Exception
{
	public BIARException(String message)
	{
		super(message);
	}
}

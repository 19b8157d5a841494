// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.sdk.biar.exception;

public class XSDException extends Exception
{
	public XSDException(String message)
	{
		super(message);
	}
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.lcm.utilities;

public class LCMException extends Exception
{
	public LCMException(String message)
	{
		super(message);
	}
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.lcm.core;

/** A CMS that a job reads from or writes to, known by its name. */
public class CMS
{
	private final String name;

	public CMS(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}

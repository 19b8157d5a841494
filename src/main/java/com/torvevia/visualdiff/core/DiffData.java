package com.torvevia.visualdiff.core;

public class DiffData 
{
	private String cuid;
	private String kind;
	private String name;

	/**
	 * The argument order is cuid, name, kind, which differs from the field order; values are
	 * stored as given.
	 */
	public DiffData(String cuid, String name, String kind)
	{
		this.cuid = cuid;
		this.kind = kind;
		this.name = name;
	}

	/**
	 * @return Returns the cuid.
	 */
	public final String getCuid() 
	{
		return cuid;
	}

	/**
	 * @return Returns the kind.
	 */
	public final String getKind() 
	{
		return kind;
	}

	/**
	 * @return Returns the name.
	 */
	public final String getName() 
	{
		return name;
	}
}

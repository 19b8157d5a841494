// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.properties.internal;

import com.crystaldecisions.celib.properties.IDHelper;

public class PropertyIDs
{
	public static final Integer SI_TOTAL = define("SI_TOTAL");
	public static final Integer SI_VALUE = define("SI_VALUE");
	public static final Integer SI_FILES = define("SI_FILES");
	public static final Integer SI_PATH = define("SI_PATH");

	public static Integer define(String name)
	{
		return IDHelper.nameToID(name);
	}
}

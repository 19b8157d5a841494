// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.celib.properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The one registry of property names and their Integer IDs. */
public class IDHelper
{
	private static final Map<String, Integer> ids = new HashMap<String, Integer>();
	private static final List<String> names = new ArrayList<String>();

	public static synchronized Integer nameToID(String name)
	{
		Integer id = ids.get(name);
		if (id == null)
		{
			id = Integer.valueOf(names.size() + 1);
			names.add(name);
			ids.put(name, id);
		}
		return id;
	}

	public static synchronized String idToName(Integer id)
	{
		int index = id.intValue() - 1;
		return index >= 0 && index < names.size() ? names.get(index) : String.valueOf(id);
	}
}

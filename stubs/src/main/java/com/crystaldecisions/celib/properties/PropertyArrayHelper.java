// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.celib.properties;

/** Reads an array bag: the count under the total ID, the elements as nested bags "1".."n". */
public class PropertyArrayHelper
{
	private final PropertyBag bag;
	private final int size;

	public PropertyArrayHelper(PropertyBag bag, Integer totalID)
	{
		this.bag = bag;
		Object total = bag == null || bag.getProperty(totalID) == null ? null : bag.getProperty(totalID).getValue();
		this.size = total == null ? 0 : Integer.parseInt(total.toString());
	}

	public int size()
	{
		return size;
	}

	public Object get(int index)
	{
		return bag.getProperties(String.valueOf(index + 1));
	}
}

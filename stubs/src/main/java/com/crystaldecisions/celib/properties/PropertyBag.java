// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.celib.properties;

import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** A bag of properties; flag 16777216 marks a property hidden (listed by hiddenValues, not keySet). */
public class PropertyBag implements IProperties
{
	public static final int HIDDEN = 16777216;

	private final Map<Integer, Property> properties = new LinkedHashMap<Integer, Property>();

	private static Integer key(Object id)
	{
		return id instanceof Integer ? (Integer) id : IDHelper.nameToID(String.valueOf(id));
	}

	public IProperty add(Object id, Object value, int flags)
	{
		Property property = new Property(key(id), value, flags);
		properties.put(property.id, property);
		return property;
	}

	public IProperty getProperty(Object id)
	{
		return properties.get(key(id));
	}

	public IProperties getProperties(Object id)
	{
		IProperty property = getProperty(id);
		return property != null && property.isContainer() ? (IProperties) property.getValue() : null;
	}

	public void setProperty(Object id, Object value)
	{
		Property property = properties.get(key(id));
		if (property == null)
			add(id, value, 0);
		else
			property.value = value;
	}

	public void remove(Object id)
	{
		properties.remove(key(id));
	}

	public Set keySet()
	{
		Set<Integer> keys = new LinkedHashSet<Integer>();
		for (Property property : properties.values())
			if ((property.flags & HIDDEN) == 0)
				keys.add(property.id);
		return keys;
	}

	public Collection hiddenValues()
	{
		Collection<IProperty> hidden = new ArrayList<IProperty>();
		for (Property property : properties.values())
			if ((property.flags & HIDDEN) != 0)
				hidden.add(property);
		return hidden;
	}

	/** A deep copy: nested bags are copied, other values are shared. */
	public PropertyBag copy()
	{
		PropertyBag copy = new PropertyBag();
		for (Property property : properties.values())
			copy.add(property.id, property.value instanceof PropertyBag ? ((PropertyBag) property.value).copy() : property.value, property.flags);
		return copy;
	}

	private static class Property implements IProperty
	{
		private final Integer id;
		private Object value;
		private final int flags;

		Property(Integer id, Object value, int flags)
		{
			this.id = id;
			this.value = value;
			this.flags = flags;
		}

		public Integer getID() { return id; }
		public Object getValue() { return value; }
		public void setValue(Object value) { this.value = value; }
		public boolean isContainer() { return value instanceof IProperties; }
	}
}

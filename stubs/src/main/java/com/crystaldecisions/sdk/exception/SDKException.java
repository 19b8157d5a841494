// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.exception;

import com.crystaldecisions.celib.properties.IDHelper;

public class SDKException extends Exception
{
	public SDKException(String message)
	{
		super(message);
	}

	public static class PluginNotFound extends SDKException
	{
		public PluginNotFound(String progID)
		{
			super("Plugin not found: " + progID);
		}
	}

	public static class PropertyNotFound extends SDKException
	{
		public PropertyNotFound(Object propertyID)
		{
			super("Property not found: " + (propertyID instanceof Integer ? IDHelper.idToName((Integer) propertyID) : propertyID));
		}
	}
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.properties;

import java.util.Set;

/** Properties keyed by Integer IDs; a String key is turned into its ID by IDHelper.nameToID. */
public interface IProperties
{
	IProperty add(Object id, Object value, int flags);
	IProperty getProperty(Object id);
	IProperties getProperties(Object id);
	void setProperty(Object id, Object value);
	Set keySet();
}

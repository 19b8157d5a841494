// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.properties;

public interface IProperty
{
	Integer getID();
	Object getValue();
	void setValue(Object value);
	boolean isContainer();
}

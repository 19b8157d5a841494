// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.celib.stringhandler;

public interface StringHandler
{
	String pack(String text);
	String unpack(String packed);
}

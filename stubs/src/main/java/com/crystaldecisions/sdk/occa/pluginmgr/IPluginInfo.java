// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.pluginmgr;

public interface IPluginInfo
{
	String getProgID();
}

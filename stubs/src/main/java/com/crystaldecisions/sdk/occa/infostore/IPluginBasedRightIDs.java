// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.infostore;

import java.util.Map;

public interface IPluginBasedRightIDs
{
	/** Kind to the set of its IRightIDs. */
	Map getPluginRights();
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.sdk.plugin.desktop.common;

import java.util.Map;

public interface IPlaceholders
{
	/** Placeholder name to value. */
	Map getMap();
}

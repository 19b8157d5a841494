// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.sdk.biar.internal;

/** Export settings; the stand-in's job file always holds the objects' properties and nothing more. */
public class ExportOptions
{
	public void setCalculateHash(boolean value) { }
	public void setCallPlugins(boolean value) { }
	public void setIncludeDependencies(boolean value) { }
	public void setIncludeFRSFiles(boolean value) { }
	public void setIncludeSecurity(boolean value) { }
	public void setStrict(boolean value) { }
}

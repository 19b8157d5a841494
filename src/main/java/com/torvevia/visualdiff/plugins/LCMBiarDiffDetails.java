/*
 * Holds the settings of one comparison: the source and target file names, a list of resource
 * strings and a comparator CUID, each read and replaced only through plain getters and setters.
 */
package com.torvevia.visualdiff.plugins;

import java.util.Vector;

public class LCMBiarDiffDetails {
	
	private String srcFilename;
	private String targetFilename;
	private Vector<String> resources;
	private String comparatorCUID;
	
	public LCMBiarDiffDetails()
	{
		// File names start as empty strings while resources and the comparator CUID start as null,
		// so callers must check those two for null before use.
		srcFilename = "";
		targetFilename = "";
		resources = null;
		comparatorCUID = null;
	}
	
	public final String getSrcFilename()
	{
		return srcFilename;
	}
	
	public final void setSrcFilename(String srcFilename)
	{
		this.srcFilename = srcFilename ;
	}
	
	public final String getTargetFilename()
	{
		return targetFilename;
	}
	
	public final void setTargetFilename(String targetFilename)
	{
		this.targetFilename = targetFilename ;
	}
	
	public final Vector<String> getResources()
	{
		return resources;
	}
	
	public final void setResources(Vector<String> resources)
	{
		this.resources = resources ;
	}
	
	public final String getComparatorCUID()
	{
		return comparatorCUID;
	}
	
	public final void setComparatorCUID(String comparatorCUID)
	{
		this.comparatorCUID = comparatorCUID ;
	}
}

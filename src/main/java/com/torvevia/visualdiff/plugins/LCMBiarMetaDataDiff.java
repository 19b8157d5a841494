/*
 * Extends the general difference with a property name and the CUIDs of the first two data items,
 * which are read once at construction.
 */
package com.torvevia.visualdiff.plugins;

import com.torvevia.visualdiff.core.DiffData;
import com.torvevia.visualdiff.core.IDifference;

import java.util.Vector;

public class LCMBiarMetaDataDiff extends LCMBiarDifference {
    private String propertyName;
    private String source;
    private String destination;
    
    public LCMBiarMetaDataDiff(String filter,String attrName, DIFFERENCE_TYPE type, Vector<DiffData> data)
	{
		super(filter,type, data);
		propertyName = attrName;
		// The data vector needs at least two items, or get throws ArrayIndexOutOfBoundsException;
		// item 0 becomes the source and item 1 the destination.
		source = data.get(0).getCuid();
	    destination = data.get(1).getCuid();			
	}
	
	public final String getPropertyName()
	{
		return propertyName;
	}
	
	public final String getSource()
	{
		return source;
	}
	
	public final String getDestination()
	{
		return destination ;
	}
}

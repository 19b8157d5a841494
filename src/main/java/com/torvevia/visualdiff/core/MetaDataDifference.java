/*
 * A difference in one named property, keeping the cuids of the source and destination items.
 */
package com.torvevia.visualdiff.core;

import java.util.Vector;

public class MetaDataDifference implements IDifference 
{
	private String propertyName;
	private String source;
	private String destination;
	private DIFFERENCE_TYPE diffType;
	private Vector<DiffData> diffData = new Vector<DiffData>();

	public MetaDataDifference(String attrName, DIFFERENCE_TYPE type, Vector<DiffData> data)
	{
		this.propertyName = attrName;	
		// data needs at least two entries: index 0 supplies the source cuid and index 1 the
		// destination cuid, and fewer throws ArrayIndexOutOfBoundsException. The vector itself is
		// not stored, so getData returns the diffData field, which starts empty.
		this.source = data.get(0).getCuid();
		this.destination = data.get(1).getCuid();
		this.diffType = type;
	}

	/**
	 * @return Returns the propertyName.
	 */
	public final String getPropertyName()
	{
		return propertyName;
	}

	/**
	 * @return Returns the source.
	 */
	public final String getSource() 
	{
		return source;
	}

	/**
	 * @return Returns the destination.
	 */
	public final String getDestination() 
	{
		return destination;
	}

	/**
	 * @return Returns the diffType.
	 */
	public final IDifference.DIFFERENCE_TYPE getType() 
	{
		return diffType;
	}

	/**
	 * @return Returns the diffData.
	 */
	public final Vector<DiffData> getData() 
	{
		return diffData;
	}
	
	public String getFilter(){
		// Fixed category label, the same for every property difference.
		return "METADATA";
	}
}

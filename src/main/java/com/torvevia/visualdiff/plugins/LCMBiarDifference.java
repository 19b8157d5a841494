package com.torvevia.visualdiff.plugins;

import com.torvevia.visualdiff.core.DiffData;
import com.torvevia.visualdiff.core.IDifference;

import java.util.Vector;

public class LCMBiarDifference implements IDifference
{
    /**
     * Describes the type of difference.
     */
    private DIFFERENCE_TYPE diffType;
    /**
     * Container of the data items of this difference.
     */
    private Vector<DiffData> diffData = new Vector<DiffData>();
    /*
     * Contains the information of filter which ran during comparison
     */
    private String filter;
    
    /**
     * Creates a difference of the given filter, type and data.
     */
    public LCMBiarDifference(String filter,DIFFERENCE_TYPE type,Vector<DiffData> data)
    {
        this.diffType = type;
        // The vector is kept by reference. Later changes by the caller show through getData and in
        // serialization.
        this.diffData = data;
        this.filter = filter;
    }

    /**
     * Provides the difference type information.
     * @return <code>DIFFERENCE_TYPE</code> containing the difference type
     */
    public final DIFFERENCE_TYPE getType()
    {
        return diffType;
    }

    /**
     * Provides the difference data information.
     * @return <code>Vector</code> containing the difference data.
     */
    public final Vector<DiffData> getData()
    {
        return diffData;
    }

	/**
	 * Only VisualDiffConsts.META_DATA makes the serializer write a field name and build the
	 * metadata subclass on read.
	 */
	public String getFilter() {
		return filter;
	}
}

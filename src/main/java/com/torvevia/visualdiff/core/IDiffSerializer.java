/*
 * Turns a vector of differences into an object and back again.
 */
package com.torvevia.visualdiff.core;

import java.util.Vector;

public interface IDiffSerializer 
{
	public Object serialize(Vector<IDifference> diffs) throws VisualDiffException;
	public Vector<IDifference> deserialize(Object data);	
}

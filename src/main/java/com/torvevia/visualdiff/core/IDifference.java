/*
 * One difference: its kind (add, delete, modify, common) and its DiffData entries.
 */
package com.torvevia.visualdiff.core;

import java.util.Vector;

public interface IDifference 
{
	public enum DIFFERENCE_TYPE {ADD, DELETE, MODIFY, COMMON}
	public DIFFERENCE_TYPE getType();
	public Vector<DiffData> getData();
}

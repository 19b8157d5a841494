/*
 * Merges the comparator accessors with the platform's info-object and schedulable-object
 * interfaces into one plugin-facing type.
 */
package com.torvevia.visualdiff.comparator;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.ISchedulable;

public  interface  IVisualDiffComparator extends  IVisualDiffComparatorBase ,  IInfoObject , ISchedulable {




}

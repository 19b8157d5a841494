/*
 * Orders two info objects by comparing their CUID strings lexicographically; if either CUID cannot
 * be read, the failure is logged and the pair is treated as equal.
 */
package com.torvevia.visualdiff.plugins;

import com.torvevia.visualdiff.utilities.VisualDiffConsts;
import com.torvevia.visualdiff.utilities.VisualDiffLogger;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

import java.util.Comparator;

public class LCMBiarComparator implements Comparator
{
	public final int compare(Object source, Object destination) {
        // Both arguments must be IInfoObject instances; anything else throws ClassCastException
        // before the try block is reached.
        IInfoObject src = (IInfoObject)source;
        IInfoObject dest = (IInfoObject)destination;
        try
        {
             String srcCUID=src.getCUID();
             String destCUID=dest.getCUID();
             return srcCUID.compareTo(destCUID);
        } 
        catch (SDKException e) 
        {
        	VisualDiffLogger.log(VisualDiffConsts.WARN,e.getMessage( ));
            VisualDiffLogger.log( e );
            // Returning 0 makes the two objects tie, so a sort using this comparator goes on
            // instead of failing.
            return 0;
      	}
       
 	}
}

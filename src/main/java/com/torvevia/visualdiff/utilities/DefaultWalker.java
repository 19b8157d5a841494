/*
 * Walker whose begin, end and process methods all do nothing, so a subclass overrides only the
 * callbacks it needs.
 */
package com.torvevia.visualdiff.utilities;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.properties.IProperty;

public class DefaultWalker implements Walker {

    
    public void begin() {
    }

    
    public void end() {
    }

    
    public void process(IProperty property) throws SDKException {
    }

}

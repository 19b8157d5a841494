package com.torvevia.visualdiff.plugins;

import com.torvevia.visualdiff.core.IDiffRenderer;

import java.io.OutputStream;

/**
 * Produces no output. Callers must accept a null byte array from render and a null MIME type.
 */
public class LCMBiarDiffRenderer implements IDiffRenderer
{
    /**
     * Renders nothing; always returns null.
     * @param   oStream Output stream in which rendering is done.
     * @return  null
     */
    public final byte[] render(OutputStream oStream)
    {
    	
    	return null;
    }

    /**
     * @param   diffData Instance of the diff data
     * @return  null, no MIME type is provided
     */
    public final String getMIMEType(Object diffData)
    {
        return null;
    }
}

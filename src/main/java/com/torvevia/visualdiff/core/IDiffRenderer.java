/*
 * Contract for writing a rendered result and naming its MIME type.
 */
package com.torvevia.visualdiff.core;

import java.io.OutputStream;

public interface IDiffRenderer 
{
	public byte[] render(OutputStream outputStream);
	public String getMIMEType(Object dataType);
}

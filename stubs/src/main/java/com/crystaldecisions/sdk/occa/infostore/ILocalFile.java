// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.infostore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ILocalFile extends IFile
{
	InputStream getInputStream() throws IOException;
	OutputStream getOutputStream() throws IOException;
}

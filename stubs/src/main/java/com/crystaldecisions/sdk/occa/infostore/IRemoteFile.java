// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;

import java.io.OutputStream;

public interface IRemoteFile extends IFile
{
	String getFilePath();
	void download(OutputStream out) throws SDKException;
}

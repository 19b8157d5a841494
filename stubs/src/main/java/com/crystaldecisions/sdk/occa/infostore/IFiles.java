// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;

import java.io.File;

public interface IFiles
{
	int size();
	boolean isEmpty();
	Object get(int index);
	void replace(int index, File file) throws SDKException;
	IFile addFile(File file, String mimeType, String extension, String name, String description, boolean encrypt) throws SDKException;
	void remove(IFile file) throws SDKException;
	void commit() throws SDKException;
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;

public interface IFile
{
	String getName();
	void commit() throws SDKException;
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.filerepository.internal;

import com.crystaldecisions.sdk.exception.SDKException;

public interface IFileRepository
{
	boolean exists(String path) throws SDKException;
	IFileTx remove(String path) throws SDKException;
}

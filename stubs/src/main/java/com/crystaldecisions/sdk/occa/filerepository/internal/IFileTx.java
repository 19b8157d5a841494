// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.filerepository.internal;

import com.crystaldecisions.sdk.exception.SDKException;

public interface IFileTx
{
	void commit() throws SDKException;
}

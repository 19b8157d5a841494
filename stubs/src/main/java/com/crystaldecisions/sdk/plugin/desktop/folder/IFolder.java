// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.plugin.desktop.folder;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

public interface IFolder extends IInfoObject
{
	/** The titles of the folder's ancestors, nearest first. */
	String[] getPath() throws SDKException;
}

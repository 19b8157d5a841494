// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.js.processingsubsystem.shared.provided;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;

/** The job server's side of one scheduled object. */
public interface IProcessingSubsystemHost
{
	String getObjectID();
	IEnterpriseSession getUserEnterpriseSession();
	String getTempDir();
	/** Moves the object's files to the Output file server. */
	void initOutputDir() throws SDKException;
}

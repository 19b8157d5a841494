// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.lcm.core;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.torvevia.lcm.job.IJob;
import com.torvevia.lcm.utilities.LCMException;

import java.io.File;

/** The LCM application object. */
public interface ILCM extends IInfoObject
{
	/** flag[0] is true when a job with the file's CUID was already stored, false when it was stored now. */
	IJob getJobFromFile(File file, Boolean[] flag, String password) throws LCMException, SDKException;
	IJob getJobFromFile(File file, String password) throws LCMException, SDKException;
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.lcm.utilities;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

import standin.JobFile;

public class LCMUtilities
{
	/** True for a resource marked as a system folder. */
	public static boolean isResourceFiltered(Object object) throws SDKException
	{
		if (!(object instanceof IInfoObject))
			return false;
		Object systemFolder = JobFile.value(((IInfoObject) object).properties(), JobFile.SI_SYSTEM_FOLDER);
		return Boolean.TRUE.equals(systemFolder);
	}
}

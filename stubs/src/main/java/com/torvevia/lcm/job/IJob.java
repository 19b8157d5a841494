// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.lcm.job;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.torvevia.lcm.core.CMS;
import com.torvevia.lcm.core.ILCM;
import com.torvevia.lcm.utilities.LCMException;

import java.util.Vector;

public interface IJob extends IInfoObject
{
	void setLCM(ILCM lcm);
	Vector<IInfoObject> getPrimaryResources() throws LCMException;
	Vector<IInfoObject> getAllUniqueResources() throws LCMException;
	String getSourceCMSName() throws LCMException;
	String getDestCMSName() throws LCMException;
	boolean isSourceACMS() throws LCMException;
	boolean isDestinationACMS() throws LCMException;
	CMS getDestCMS() throws LCMException;
	void setDestCMS(CMS cms) throws LCMException;
	void clearDestCMS() throws LCMException;
	void setSourceFile(String path) throws LCMException;
	void exportResources(Object monitor) throws LCMException;
	void exportAirgapResources(Object monitor) throws LCMException;
	void deleteNow() throws SDKException;
}

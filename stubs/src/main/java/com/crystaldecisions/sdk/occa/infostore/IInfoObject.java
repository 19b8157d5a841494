// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.properties.IProperties;

import java.util.Date;
import java.util.Locale;

/**
 * Declares only a subset of the SDK's IInfoObject methods, so code written against this interface
 * may not compile against the SDK's fuller one.
 */
public interface IInfoObject
{
	int getID() throws SDKException;
	String getCUID() throws SDKException;
	String getTitle() throws SDKException;
	String getTitle(Locale locale) throws SDKException;
	void setTitle(String title) throws SDKException;
	String getKind() throws SDKException;
	String getDescription(Locale locale) throws SDKException;
	void setDescription(String description);
	String getKeyword() throws SDKException;
	String getParentCUID() throws SDKException;
	void setParentID(int parentID) throws SDKException;
	Date getUpdateTimeStamp() throws SDKException;
	IProperties properties();
	IFiles getFiles() throws SDKException;
	IProcessingInfo getProcessingInfo() throws SDKException;
	ISchedulingInfo getSchedulingInfo() throws SDKException;
	ISecurityInfo2 getSecurityInfo2() throws SDKException;
	void save() throws SDKException;
}

/*
 * Declares the accessors a comparison job exposes: source and destination CUIDs, the two connected
 * CMS sessions, object names, folder paths, a folder-structure XML, the difference size, added,
 * deleted and modified counts, and archive passwords. Most values come as a setter and getter
 * pair. In the shown implementation, the CMS, object-name, folder-path and password accessors
 * store their values through the helper, so setVisualDiffHelper has to run before any of them.
 */
package com.torvevia.visualdiff.comparator;

import com.torvevia.visualdiff.core.VisualDiffException;
import com.torvevia.visualdiff.utilities.VisualDiffHelper;
import com.crystaldecisions.sdk.exception.SDKException;

public interface IVisualDiffComparatorBase extends Cloneable{

	public VisualDiffHelper getVisualDiffHelper();

	public void setVisualDiffHelper(VisualDiffHelper visualDiffHelper);

	public void setSIRelationships(int ownerId);

	public String getPluginName() throws SDKException;

	public String getSourceCuid();

	public String getDestinationCuid();

	public Boolean getReadStatus() throws SDKException;

	public String getReferenceSystem() throws SDKException;

	public String getTargetSystem() throws SDKException;

	public Integer getDifferenceSize() throws SDKException;

	/**
	 * The CMS getters either return a cached session or log in again from the stored settings.
	 * They can also return null, so callers must check the result.
	 */
	public VisualDiffHelper getDestCMS() throws VisualDiffException;
	public VisualDiffHelper getSourceCMS() throws VisualDiffException;
	public String getSourceObjName() throws VisualDiffException;
	public String getDestObjName() throws VisualDiffException;
	public String getFOlderStructureXML();
	public String getSourceFolderPath() throws VisualDiffException;
	public String getDestFolderPath() throws VisualDiffException;

	public void setReadStatus(Boolean status);

	public void setSourceCuid(String sourceCuid);

	public void setDestinationCuid(String cuid);

	public void setPlugInName(String plugInName);

	public void setReferenceSystem(String referenceSystem);

	public void setTargetSystem(String targetSystem);

	public void setDifferenceSize(Integer size);

	public void setDestCMS(VisualDiffHelper destCMS) throws VisualDiffException;
	public void setSourceCMS(VisualDiffHelper visualDiffHelper) throws VisualDiffException;
	public void setSourceObjName(String sourceObjName)throws VisualDiffException;
	public void setDestObjName(String destObjName)throws VisualDiffException;
	public void setFOlderStructureXML(String xmlToset) throws VisualDiffException;
	public void setSourceFolderPath(String path) throws VisualDiffException;
	public void setDestFolderPath(String path) throws VisualDiffException;

	/**
	 * Counts are set as int but read back as Integer. In the shown implementation the getters
	 * throw until the matching setter has run.
	 */
	public void setAddedCount(int addedCount);
	public void setDeletedCount(int deletedCount);
	public void setModifiedCount(int modifiedCount);

	public Integer getAddedCount() throws SDKException;
	public Integer getDeletedCount() throws SDKException;
	public Integer getModifiedCount() throws SDKException;

	public void setSrcBiarPwd(String pwd) throws VisualDiffException;
	public String getSrcBiarPwd() throws SDKException;

	public void setDestBiarPwd(String pwd) throws VisualDiffException;
	public String getDestBiarPwd() throws SDKException;
}

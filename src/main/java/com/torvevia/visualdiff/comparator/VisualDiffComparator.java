/*
 * Wraps a platform info object so that a comparison job's settings live in its CMS properties.
 * Simple values are kept as direct properties that are created on first write: CUIDs, plugin name,
 * read status, systems, sizes, counts and folder XML. Session settings, object names, folder paths
 * and passwords go through the VisualDiffHelper under SI_COMPARATOR_PROPERTIES, with passwords
 * encrypted on write and decrypted on read. setSourceCMS and setDestCMS cache a logged-in session
 * and record how to reach it, and the matching getters reuse that cache or log in again from those
 * records. The helper must be set before any helper-backed call.
 */
package com.torvevia.visualdiff.comparator;

import com.torvevia.visualdiff.core.VisualDiffException;
import com.torvevia.visualdiff.utilities.PVLFormatUtils;
import com.torvevia.visualdiff.utilities.VisualDiffConsts;
import com.torvevia.visualdiff.utilities.VisualDiffHelper;
import com.torvevia.visualdiff.utilities.VisualDiffLogger;
import com.torvevia.visualdiff.utilities.VisualDiffUtilities;
import com.crystaldecisions.celib.properties.IDHelper;
import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.internal.AbstractSchedulableObject;
import com.crystaldecisions.sdk.plugin.desktop.user.IUser;
import com.crystaldecisions.sdk.properties.IProperty;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

/**
 * VisualDiffComparator that wraps the CMS properties to talk to CMS
 *
 */
public class VisualDiffComparator extends AbstractSchedulableObject		implements
		IVisualDiffComparator {

	/**
	 * Helper that reads and writes the entries kept under SI_COMPARATOR_PROPERTIES. The
	 * helper-backed setters dereference it without a null check, so it must be set first.
	 */
	private VisualDiffHelper visualDiffHelper = null;
	/**
	 * Cached sessions, filled by setSourceCMS and setDestCMS or by a fresh login in the getters,
	 * so that later calls reuse one connection.
	 */
	private VisualDiffHelper sourceCMS = null;
	private VisualDiffHelper destCMS = null;

	@Override
	public final VisualDiffHelper getVisualDiffHelper() {
		return visualDiffHelper;
	}

	@Override
	public final void setVisualDiffHelper(VisualDiffHelper visualDiffHelper) {
		this.visualDiffHelper = visualDiffHelper;
	}

	/**
	 * Builds a relationship bag in count-plus-numbered-entries form: SI_TOTAL is 1 and the single
	 * entry under key "1" holds ownerID. The bag is then added under SI_VISUALDIFF_OWNER with flag
	 * 65536.
	 */
	public void setSIRelationships(int ownerID) {

		PropertyBag relatedOwnerProperties = new PropertyBag();
		relatedOwnerProperties.setProperty(PropertyIDs.SI_TOTAL , new Integer (1));
		relatedOwnerProperties.setProperty(  "1" , ownerID);

		this.properties().add(VisualDiffConsts.SI_VISUALDIFF_OWNER, relatedOwnerProperties,
                           65536);
	}

	/**
	 * Required value: when the property is absent this throws PropertyNotFound instead of
	 * returning null, unlike the CUID getters.
	 */
	@Override
	public String getPluginName() throws SDKException {
		IProperty plugInName = getProperty(VisualDiffConsts.SI_PLUGIN_NAME);
		if (plugInName == null)
			throw new SDKException.PropertyNotFound(
					VisualDiffConsts.SI_PLUGIN_NAME);
		else
			return (String) plugInName.getValue();
	}

	/**
	 * Optional value: returns null when the CUID was never set.
	 */
	@Override
	public String getDestinationCuid() {

		IProperty actualCuid = getProperty(VisualDiffConsts.SI_DESTINATION_CUID);
		if (actualCuid == null)
			return null;
		else
			return (String) actualCuid.getValue();
	}

	@Override
	public final String getSourceCuid()  {

		IProperty actualCuid = getProperty(VisualDiffConsts.SI_SOURCE_CUID);
		if (actualCuid == null)
			return null;
		else
			return (String) actualCuid.getValue();
	}

	/**
	 * Required, like the plugin name: throws PropertyNotFound while the status is unset.
	 */
	@Override
	public final  Boolean getReadStatus() throws SDKException {
		IProperty readStatus = getProperty(VisualDiffConsts.SI_READ_STATUS);
		if (readStatus == null)
			throw new SDKException.PropertyNotFound(
					VisualDiffConsts.SI_READ_STATUS);
		else
			return (Boolean) readStatus.getValue();

	}

	/**
	 * Setter pattern shared by all direct properties. The property is created with flag 65536 only
	 * when it is missing, and setProperty then writes the value in every case, so a second call
	 * overwrites the first value.
	 */
	@Override
	public final void setDestinationCuid(String destination) {

		IProperty destinationProperty = getProperty(VisualDiffConsts.SI_DESTINATION_CUID);
		if (destinationProperty == null)
			properties().add(
					VisualDiffConsts.SI_DESTINATION_CUID,
					destination,
					65536);

		this.setProperty(VisualDiffConsts.SI_DESTINATION_CUID, destination);

	}

	@Override
	public final void setPlugInName(String plugInName) {

		IProperty pluginNameProperty = getProperty(VisualDiffConsts.SI_PLUGIN_NAME);
		if (pluginNameProperty == null)
			properties().add(
					VisualDiffConsts.SI_PLUGIN_NAME,
					plugInName,
					65536);
		this.setProperty(VisualDiffConsts.SI_PLUGIN_NAME,  plugInName);

	}

	@Override
	public final void setReadStatus(Boolean status) {

		IProperty readStatus = getProperty(VisualDiffConsts.SI_READ_STATUS);
		if (readStatus == null)
			properties().add(
					VisualDiffConsts.SI_READ_STATUS,
					status,
					65536);
		this.setProperty(VisualDiffConsts.SI_READ_STATUS,  status);
	}

	@Override
	public final void setSourceCuid(String source) {

		IProperty actualCuid = getProperty(VisualDiffConsts.SI_SOURCE_CUID);
		if (actualCuid == null)
			properties().add(
					VisualDiffConsts.SI_SOURCE_CUID,
					source,
					65536);

		this.setProperty(VisualDiffConsts.SI_SOURCE_CUID, source);
	}

	/**
	 * Required value: throws PropertyNotFound until setReferenceSystem has run.
	 */
	@Override
	public  final String getReferenceSystem() throws SDKException {


		IProperty iproRef = getProperty(VisualDiffConsts.SI_REFERENCE_SYSTEM);
		if (iproRef == null)
			throw new SDKException.PropertyNotFound(
					VisualDiffConsts.SI_REFERENCE_SYSTEM);
		else
			return (String) iproRef.getValue();

	}

	@Override
	public  final String getTargetSystem() throws SDKException {


		IProperty iproRef = getProperty(VisualDiffConsts.SI_TARGET_SYSTEM);
		if (iproRef == null)
			throw new SDKException.PropertyNotFound(
					VisualDiffConsts.SI_TARGET_SYSTEM);
		else
			return (String) iproRef.getValue();

	}

	@Override
	public  final void setReferenceSystem(String referenceSystem)
			 {

		IProperty iproRef = getProperty(VisualDiffConsts.SI_REFERENCE_SYSTEM);
		if (iproRef == null)
			properties().add(
					VisualDiffConsts.SI_REFERENCE_SYSTEM,
					referenceSystem,
					65536);

		this.setProperty(VisualDiffConsts.SI_REFERENCE_SYSTEM,  referenceSystem);

	}

	@Override
	public  final void setTargetSystem(String targetSystem)
			 {

		IProperty iproRef = getProperty(VisualDiffConsts.SI_TARGET_SYSTEM);
		if (iproRef == null)
			properties().add(
					VisualDiffConsts.SI_TARGET_SYSTEM,
					targetSystem,
					65536);

		this.setProperty(VisualDiffConsts.SI_TARGET_SYSTEM,  targetSystem);

	}

	/**
	 * The cast expects an Integer, which is what setDifferenceSize stores.
	 */
	@Override
	public  final Integer getDifferenceSize() throws SDKException {

		IProperty diffProp = getProperty(VisualDiffConsts.SI_DIFFERENCE_SIZE);
		if (diffProp == null)
			throw new SDKException.PropertyNotFound(
					VisualDiffConsts.SI_DIFFERENCE_SIZE);
		else
			return (Integer) diffProp.getValue();
	}

	@Override
	public  final void setDifferenceSize(Integer differenceSize) {

		IProperty diffProp = getProperty(VisualDiffConsts.SI_DIFFERENCE_SIZE);
		if (diffProp == null)
			properties().add(
					VisualDiffConsts.SI_DIFFERENCE_SIZE,
					differenceSize,
					65536);
		this.setProperty(VisualDiffConsts.SI_DIFFERENCE_SIZE,   differenceSize);

	}


	/**
	 * Accepts only a logged-in session. For null or a disconnected session it logs a warning and
	 * returns, leaving the cache and the stored settings untouched.
	 */
	@Override
	public final void setDestCMS(VisualDiffHelper destCMS) throws VisualDiffException{
		VisualDiffLogger.log(VisualDiffConsts.WARN, "About to set the destination CMS of the job.");
		if (destCMS ==null || !destCMS.isLoggedIn()){
			VisualDiffLogger.log(VisualDiffConsts.WARN, "Invalid CMS state; CMS is not connected.");

		}
		else{

			// Caching the session here lets getDestCMS return it without logging in again.
			this.destCMS = destCMS;//To prevent extra calls to the CMS
			VisualDiffHelper visualDiffRepo = getVisualDiffHelper();
			// Stores the name, encrypted password, user CUID, user title and auth type, which is
			// everything getDestCMS needs to rebuild the session with a new login.
			visualDiffRepo.setProperty(this, "SI_COMPARATOR_PROPERTIES", "SI_DESTINATION_CMS_NAME", destCMS.getName());

		try {

			this.setPassword(destCMS.getPassword(), "SI_DESTINATION_CMS_PASSWORD");
			String adminCUID = destCMS.getUserCUID();
			// Looks up the session's own user to get its title. getDestCMS later logs in with this
			// title, not with the CUID.
			IUser adminUser = (IUser) destCMS.getInfoObjectByCuid(adminCUID);
			String	userName =adminUser.getTitle();

			visualDiffRepo.setProperty(this, "SI_COMPARATOR_PROPERTIES", "SI_DESTINATION_CMS_USER", adminCUID);
			visualDiffRepo.setProperty(this, "SI_COMPARATOR_PROPERTIES", "SI_DESTINATION_CMS_USER_NAME", userName);

			visualDiffRepo.setProperty(this, "SI_COMPARATOR_PROPERTIES", "SI_DESTINATION_AUTH_TYPE", destCMS.getAuthType());
			// The name is also written as a direct property on the object, in addition to the
			// helper entry set above.
			this.properties().setProperty(IDHelper.nameToID("SI_DESTINATION_CMS_NAME"),destCMS.getName() );

			VisualDiffLogger.log(VisualDiffConsts.WARN,	"############ Finished setting the destination CMS to the job : " + destCMS.getName());

	} catch (SDKException e) {
				// The session was cached before this block, so it stays cached even when a later
				// step fails and the failure is wrapped here.
				throw new VisualDiffException("VD_GeneralException",e,PVLFormatUtils.getproductLocale());
			}
		}
	}

	/**
	 * Same flow as setDestCMS, using the SI_SOURCE_* attribute names. It calls the
	 * visualDiffHelper field directly, so that field must already be set.
	 */
	@Override
	public final void setSourceCMS(VisualDiffHelper sourceCMS) throws VisualDiffException {
		VisualDiffLogger.log(VisualDiffConsts.WARN, "Setting the source CMS");
		if (sourceCMS ==null || !sourceCMS.isLoggedIn()){
			VisualDiffLogger.log(VisualDiffConsts.WARN, "Invalid CMS state; CMS is not connected.");
		}else{

			this.sourceCMS = sourceCMS;//To prevent extra calls to the CMS

			try {

				visualDiffHelper.setProperty(this, "SI_COMPARATOR_PROPERTIES", "SI_SOURCE_CMS_NAME", sourceCMS.getName());

				this.setPassword(sourceCMS.getPassword(), "SI_SOURCE_CMS_PASSWORD");
				String adminCUID = sourceCMS.getUserCUID();
				IUser adminUser = (IUser) sourceCMS.getInfoObjectByCuid(adminCUID);
			String	userName =adminUser.getTitle();

			visualDiffHelper.setProperty(this, "SI_COMPARATOR_PROPERTIES", "SI_SOURCE_CMS_USER", adminCUID);
			visualDiffHelper.setProperty(this, "SI_COMPARATOR_PROPERTIES", "SI_SOURCE_CMS_USER_NAME", userName);

			visualDiffHelper.setProperty(this, "SI_COMPARATOR_PROPERTIES", "SI_SOURCE_AUTH_TYPE", sourceCMS.getAuthType());
			this.properties().setProperty(IDHelper.nameToID("SI_SOURCE_CMS_NAME"),sourceCMS.getName() );

			VisualDiffLogger.log(VisualDiffConsts.WARN,"############ Finished Setting the source CMS : " + sourceCMS.getName());
	} catch (SDKException e) {
		throw new VisualDiffException("VD_GeneralException",e,PVLFormatUtils.getproductLocale());
	}
		}
	}

	/**
	 * Encrypts the password and stores it through the helper under the given attribute, passing
	 * true as the helper's extra argument. A null or empty attribute name makes the call do
	 * nothing, and a null password is stored as the encryption of an empty string.
	 */
	private void setPassword(String password, String destinationPasswordAttribute) throws VisualDiffException {

		if (destinationPasswordAttribute == null || "".equals(destinationPasswordAttribute))
			return;

		if (password == null)
			password = "";

		visualDiffHelper.setProperty(this, "SI_COMPARATOR_PROPERTIES", destinationPasswordAttribute,
				VisualDiffUtilities.encryptMessage(password), true);
	}

	/**
	 * Returns null when there is no helper; otherwise it decrypts whatever the helper holds under
	 * the attribute.
	 */
	private String getPassword(String destPasswordAttr) throws SDKException {

		if (getVisualDiffHelper() == null)
			return null;

		String password =
			VisualDiffUtilities.decryptMessage
			( (String)getVisualDiffHelper().getPropertyValue(this,destPasswordAttr) );

		return password;
	}

	/**
	 * Handles three cases. A cached session that is no longer logged in yields null, with no
	 * retry. A cached logged-in session is returned as is. With no cache, it reads the stored
	 * name, decrypted password, user name and auth type, logs in again and caches the result.
	 */
	@Override
	public final VisualDiffHelper getSourceCMS() throws VisualDiffException{
		if (sourceCMS != null && !sourceCMS.isLoggedIn())
			return null;
		if (sourceCMS != null && sourceCMS.isLoggedIn())
			return sourceCMS;
		try {
			VisualDiffHelper visualDiffRepo = getVisualDiffHelper();
			String password = getPassword("SI_SOURCE_CMS_PASSWORD");
			String srcCMSName = getSourceCMSName();
			// The user name read here is the user title stored by setSourceCMS.
			String sourceUsername = (String)visualDiffHelper.getPropertyValue(this,"SI_SOURCE_CMS_USER_NAME");
			String sourceAuthType = (String)visualDiffRepo.getPropertyValue(this,"SI_SOURCE_AUTH_TYPE");

			VisualDiffHelper srcCMS = VisualDiffUtilities.loginToCMS(srcCMSName,sourceUsername,password,sourceAuthType);

			this.sourceCMS = srcCMS;
			if (sourceCMS != null)
				VisualDiffLogger.log(VisualDiffConsts.WARN, "############ Returned the source CMS of the Comparator :" + sourceCMS.getName());
		}
		catch (Exception se) {
			// Any exception from the rebuild, checked or unchecked, surfaces as VD_SrcCMSRequired.
			throw new VisualDiffException("VD_SrcCMSRequired",se,PVLFormatUtils.getproductLocale());
		}

		return sourceCMS;
	}

	/**
	 * Same three cases as getSourceCMS, using the SI_DESTINATION_* settings and reporting failures
	 * as VD_DestCMSRequired.
	 */
	@Override
	public final VisualDiffHelper getDestCMS() throws VisualDiffException {
		if (destCMS != null && !destCMS.isLoggedIn())
			return null;
		if (destCMS != null && destCMS.isLoggedIn())
			return destCMS;
		try {
			VisualDiffHelper visualDiffRepo = getVisualDiffHelper();
		String password = getPassword("SI_DESTINATION_CMS_PASSWORD");
		String destCMSName = getDestCMSName();
		String destUsername = (String)visualDiffHelper.getPropertyValue(this,"SI_DESTINATION_CMS_USER_NAME");
		String destAuthType = (String)visualDiffRepo.getPropertyValue(this,"SI_DESTINATION_AUTH_TYPE");

		VisualDiffHelper dstCMS = VisualDiffUtilities.loginToCMS(destCMSName,destUsername,password,destAuthType);

		this.destCMS = dstCMS;
		if (destCMS != null)
			VisualDiffLogger.log(VisualDiffConsts.WARN,	"############ Returned the source CMS of the Comparator :" + destCMS.getName());
	}
		catch (Exception se) {
			throw new VisualDiffException("VD_DestCMSRequired",se,PVLFormatUtils.getproductLocale());
		}

		return destCMS;
	}

	/**
	 * Reads the name stored by setSourceCMS through the helper, which must already be set.
	 */
	public final String getSourceCMSName() throws VisualDiffException {
		VisualDiffHelper visualDiffRepo = getVisualDiffHelper();
		String sourceCMSName= null;
		try {
			sourceCMSName = (String)visualDiffRepo.getPropertyValue(this,"SI_SOURCE_CMS_NAME");
		} catch (SDKException e) {
			throw new VisualDiffException("VD_GeneralException",e,PVLFormatUtils.getproductLocale());
		}

	return 	sourceCMSName;
	}

	public final String getDestCMSName() throws VisualDiffException {
		VisualDiffHelper visualDiffRepo = getVisualDiffHelper();
		String destCMSName=null;
		try {
			destCMSName= (String)visualDiffRepo.getPropertyValue(this,"SI_DESTINATION_CMS_NAME");
		} catch (SDKException e) {
			throw new VisualDiffException("VD_GeneralException",e,PVLFormatUtils.getproductLocale());
		}
		return destCMSName;
	}

	/**
	 * Returns null when no helper is set, so that result looks the same as a name that was never
	 * stored.
	 */
	public final String getSourceObjName() throws VisualDiffException {
		String 	sourceObjName = null;
		if (getVisualDiffHelper() == null)
			return sourceObjName;

		try {
			sourceObjName = (String)getVisualDiffHelper().getPropertyValue(this,"SI_SOURCE_OBJ_NAME");
		}
		catch (SDKException e) {
			throw new VisualDiffException("VD_GeneralException",e,PVLFormatUtils.getproductLocale());
		}
		return 	sourceObjName;
	}
	public final String getDestObjName() throws VisualDiffException {
		String destName = null;
		if (getVisualDiffHelper() == null)
			return destName;

		try {
			destName = (String)getVisualDiffHelper().getPropertyValue(this,"SI_DEST_OBJ_NAME");
		} catch (SDKException e) {
			throw new VisualDiffException("VD_GeneralException",e,PVLFormatUtils.getproductLocale());
		}
		return destName;
	}
	/**
	 * Writes through the helper, so setVisualDiffHelper must come first.
	 */
	public final void setSourceObjName(String sourceObjName)throws VisualDiffException {
		getVisualDiffHelper().setProperty(this, "SI_COMPARATOR_PROPERTIES","SI_SOURCE_OBJ_NAME",sourceObjName);
	}
	public final void setDestObjName(String destObjName)throws VisualDiffException {
		getVisualDiffHelper().setProperty(this,"SI_COMPARATOR_PROPERTIES", "SI_DEST_OBJ_NAME",destObjName);
	}
	/**
	 * Kept as a direct property like the CUIDs rather than through the helper, so this works
	 * before a helper is set.
	 */
	public final void setFOlderStructureXML(String xmlToset) throws VisualDiffException{
		IProperty xmlProp = getProperty(VisualDiffConsts.SI_VISUALDIFF_FOLDER_XML);
		if (xmlProp == null)
			properties().add(
					VisualDiffConsts.SI_VISUALDIFF_FOLDER_XML,
					xmlToset,
					65536);
		this.setProperty(VisualDiffConsts.SI_VISUALDIFF_FOLDER_XML,   xmlToset);
	}
	/**
	 * Returns null when no XML was stored.
	 */
	public String getFOlderStructureXML(){
		IProperty xmlProp = getProperty(VisualDiffConsts.SI_VISUALDIFF_FOLDER_XML);
		if (xmlProp == null)
			return null;
		else
			return (String) xmlProp.getValue();
	}
	/**
	 * Follows the same null-helper rule as getSourceObjName.
	 */
	public final String getSourceFolderPath() throws VisualDiffException{
		String sourceFolderPath = null;
		if (getVisualDiffHelper() == null)
			return sourceFolderPath;

		try {
			sourceFolderPath = (String)getVisualDiffHelper().getPropertyValue(this,"SI_SOURCE_FOLDER_PATH");
		}
		catch (SDKException e) {
			throw new VisualDiffException("VD_GeneralException",e,PVLFormatUtils.getproductLocale());
		}
		return sourceFolderPath;

	}
	public final void setSourceFolderPath(String sourceFolderPath) throws VisualDiffException{
		getVisualDiffHelper().setProperty(this, "SI_COMPARATOR_PROPERTIES","SI_SOURCE_FOLDER_PATH",sourceFolderPath);
	}
	/**
	 * Null when no helper is set; otherwise the value stored by setDestFolderPath.
	 */
	public final String getDestFolderPath() throws VisualDiffException{
		String destFolderPath = null;
		if (getVisualDiffHelper() == null)
			return destFolderPath;

		try{
			destFolderPath = (String)getVisualDiffHelper().getPropertyValue(this,"SI_DEST_FOLDER_PATH");
		}
		catch (SDKException e) {
			throw new VisualDiffException("VD_GeneralException",e,PVLFormatUtils.getproductLocale());
		}
		return destFolderPath;
	}
	public final void setDestFolderPath(String destFolderPath) throws VisualDiffException{
		getVisualDiffHelper().setProperty(this,"SI_COMPARATOR_PROPERTIES","SI_DEST_FOLDER_PATH",destFolderPath);
	}

	/**
	 * The int is boxed to Integer when stored, which is the type getAddedCount casts back to.
	 */
	public void setAddedCount(int addedCount) {
		IProperty diffProp = getProperty(VisualDiffConsts.SI_ADDED_SIZE);
		if (diffProp == null)
			properties().add(
					VisualDiffConsts.SI_ADDED_SIZE,
					addedCount,
					65536);
		this.setProperty(VisualDiffConsts.SI_ADDED_SIZE,   addedCount);
	}
	public void setDeletedCount(int deletedCount) {
		IProperty diffProp = getProperty(VisualDiffConsts.SI_DELETED_SIZE);
		if (diffProp == null)
			properties().add(
					VisualDiffConsts.SI_DELETED_SIZE,
					deletedCount,
					65536);
		this.setProperty(VisualDiffConsts.SI_DELETED_SIZE,   deletedCount);
	}
	public void setModifiedCount(int modifiedCount) {
		IProperty diffProp = getProperty(VisualDiffConsts.SI_MODIFIED_SIZE);
		if (diffProp == null)
			properties().add(
					VisualDiffConsts.SI_MODIFIED_SIZE,
					modifiedCount,
					65536);
		this.setProperty(VisualDiffConsts.SI_MODIFIED_SIZE,   modifiedCount);
	}
	/**
	 * Throws PropertyNotFound until the matching setter has run at least once.
	 */
	public Integer getAddedCount() throws SDKException{
		IProperty diffProp = getProperty(VisualDiffConsts.SI_ADDED_SIZE);
		if (diffProp == null)
			throw new SDKException.PropertyNotFound(
					VisualDiffConsts.SI_ADDED_SIZE);
		else
			return (Integer) diffProp.getValue();
	}
	public Integer getDeletedCount() throws SDKException{
		IProperty diffProp = getProperty(VisualDiffConsts.SI_DELETED_SIZE);
		if (diffProp == null)
			throw new SDKException.PropertyNotFound(
					VisualDiffConsts.SI_DELETED_SIZE);
		else
			return (Integer) diffProp.getValue();
	}
	public Integer getModifiedCount() throws SDKException{
		IProperty diffProp = getProperty(VisualDiffConsts.SI_MODIFIED_SIZE);
		if (diffProp == null)
			throw new SDKException.PropertyNotFound(
					VisualDiffConsts.SI_MODIFIED_SIZE);
		else
			return (Integer) diffProp.getValue();
	}

	/**
	 * Encrypts the archive password and stores it through the visualDiffHelper field, which must
	 * be set. The value goes to encryptMessage exactly as given.
	 */
	public void setSrcBiarPwd(String pwd) throws VisualDiffException {
		visualDiffHelper.setProperty(this, "SI_COMPARATOR_PROPERTIES","SI_SRC_BIAR_PWD",VisualDiffUtilities.encryptMessage(pwd), true);
	}
	/**
	 * Returns null without a helper; otherwise it returns the decrypted stored value.
	 */
	public String getSrcBiarPwd() throws SDKException {
		if (getVisualDiffHelper() == null)
			return null;

		String password =
			VisualDiffUtilities.decryptMessage
			((String) getVisualDiffHelper().getPropertyValue(this, "SI_SRC_BIAR_PWD"));
		return password;
	}
	public void setDestBiarPwd(String pwd) throws VisualDiffException {
		visualDiffHelper.setProperty(this, "SI_COMPARATOR_PROPERTIES", "SI_DEST_BIAR_PWD",VisualDiffUtilities.encryptMessage(pwd), true);
	}
	/**
	 * Same rule as getSrcBiarPwd, reading SI_DEST_BIAR_PWD.
	 */
	public String getDestBiarPwd() throws SDKException {
		if (getVisualDiffHelper() == null)
			return null;

		String password =
			VisualDiffUtilities.decryptMessage
			((String) getVisualDiffHelper().getPropertyValue(this, "SI_DEST_BIAR_PWD"));

		return password;
	}
}

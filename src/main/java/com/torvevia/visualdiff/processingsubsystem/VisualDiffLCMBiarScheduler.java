package com.torvevia.visualdiff.processingsubsystem;

import com.torvevia.js.processingsubsystem.shared.provided.IConfigHelper;
import com.torvevia.js.processingsubsystem.shared.provided.IJobStatus;
import com.torvevia.js.processingsubsystem.shared.provided.IProcessingSubsystemHost;
import com.torvevia.lcm.core.ILCM;
import com.torvevia.lcm.job.IJob;
import com.torvevia.visualdiff.comparator.IVisualDiffComparator;
import com.torvevia.visualdiff.core.IDiffSerializer;
import com.torvevia.visualdiff.core.IDifference;
import com.torvevia.visualdiff.core.IVisualDiffPlugin;
import com.torvevia.visualdiff.service.occa2.sdk.IVisualDiffService;
import com.torvevia.visualdiff.utilities.VisualDiffConsts;
import com.torvevia.visualdiff.utilities.VisualDiffHelper;
import com.torvevia.visualdiff.utilities.VisualDiffLogger;
import com.torvevia.visualdiff.utilities.VisualDiffUtilities;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IFiles;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.infostore.IRemoteFile;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

/**
 * Launches the comparison through the scheduler instead of demand comparison.
 */

public class VisualDiffLCMBiarScheduler implements IVisualDiffScheduler {

	/**
	 * CUID of the LCM application object; it is looked up separately in the source and the
	 * destination CMS sessions.
	 */
	private final String LCMAPPCUID = "Ad7w68IutB5BjpD7GO8DWC4";
	private IVisualDiffComparator visualDiffComparator = null;
	private IEnterpriseSession session = null;

	/**
	 * Loads the scheduled comparator, gets each side from an exported LCM job or a stored .lcmbiar
	 * file, runs the plugin diff, records the counts and saves the serialized result. File slots:
	 * 0 is the diff, 1 the source, 2 the destination.
	 */
	public IJobStatus run(IProcessingSubsystemHost host) {

		File tempSourceFile = null, tempDestFile = null, tmpfile = null;
		FileInputStream sourceFileStream = null, destFileStream = null;
		try {
			this.session = host.getUserEnterpriseSession();
			// Getting hold of the IPSObject being currently scheduled
			IInfoObject instance = getScheduledVisualDiffComparatorInstance(
					host.getObjectID(), session);

			visualDiffComparator = (IVisualDiffComparator) instance;
			visualDiffComparator.setVisualDiffHelper(new VisualDiffHelper(session));

			// temporary .lcmbiar files that receive the exported resources
			tempSourceFile = File.createTempFile("temp", ".lcmbiar");
			tempDestFile = File.createTempFile("temp", ".lcmbiar");

			// These flags record which side came from a CMS; together they choose the diff
			// overload below.
			boolean srcCuid = false;
			boolean destCuid = false;

			IEnterpriseSession sourceSession = null;
			IEnterpriseSession destSession = null;

			IInfoObject sourceInfoObject = null;
			IInfoObject destinationInfoObject = null;

			String src = visualDiffComparator.getSourceCuid();
			String destination;

			// if source cuid is not null then get the resources from the source
			// CMS
			if (src != null) {
				srcCuid = true;
				sourceSession = visualDiffComparator.getSourceCMS().getSession();
				sourceInfoObject = VisualDiffUtilities.getInfoObject(visualDiffComparator.getSourceCuid(), sourceSession);

				// A non-job object is not exported and slot 1 keeps its old file, but the object
				// is still passed to the diff.
				if (sourceInfoObject instanceof IJob) {
					IJob job = (IJob) sourceInfoObject;
					ILCM lcmAppobject = (ILCM) VisualDiffUtilities.getInfoObject(LCMAPPCUID, sourceSession);

					job.setLCM(lcmAppobject);
					job.setSourceFile(tempSourceFile.getAbsolutePath());
					job.clearDestCMS();
					// CMS-sourced jobs use the regular export; other jobs use the airgap export.
					if (job.isSourceACMS()) {
						job.exportResources(null);
					} else {
						job.exportAirgapResources(null);
					}
					IFiles files = visualDiffComparator.getFiles();
					// The export is kept only once the files are committed at the end of the run.
					files.replace(1, tempSourceFile);
				}
			}
			// If cuid is null then read the .lcmbiar file from the
			// comparator's files and pass it to the plug in
			else {
				IFiles files = visualDiffComparator.getFiles();
				// The stored file must be an IRemoteFile whose path can be opened directly as a
				// stream.
				IRemoteFile remoteFile = (IRemoteFile) files.get(1);
				String filePath = remoteFile.getFilePath();
				sourceFileStream = new FileInputStream(filePath);
			}

			destination = visualDiffComparator.getDestinationCuid();

			// if destination cuid is not null then get the resources from the
			// destination CMS
			if (destination != null) {
				destCuid = true;

				destSession = visualDiffComparator.getDestCMS().getSession();

				destinationInfoObject = VisualDiffUtilities.getInfoObject(destination, destSession);

				if (destinationInfoObject instanceof IJob) {
					IJob job = (IJob) destinationInfoObject;
					ILCM lcmAppobject = (ILCM) VisualDiffUtilities.getInfoObject(LCMAPPCUID, destSession);

					job.setLCM(lcmAppobject);
					job.setSourceFile(tempDestFile.getAbsolutePath());
					job.clearDestCMS();
					if (job.isSourceACMS()) {
						job.exportResources(null);
					} else {
						job.exportAirgapResources(null);
					}
					IFiles files = visualDiffComparator.getFiles();
					files.replace(2, tempDestFile);
				}
			}

			else {
				// reading the destination .lcmbiar file from the comparator's files
				IFiles files = visualDiffComparator.getFiles();
				IRemoteFile remoteFile = (IRemoteFile) files.get(2);
				String filePath = remoteFile.getFilePath();
				destFileStream = new FileInputStream(filePath);
			}

			/**
			 * call the diff method of the plug in matching the comparator's
			 * plug in kind, between source and destination
			 */
			String vdPlugInKind = visualDiffComparator.getPluginName();
			IVisualDiffService visualdiffService = (IVisualDiffService) session
					.getService(VisualDiffConsts.VISUAL_DIFF_SERVICE);
			IVisualDiffPlugin visualDiffPlugIn = visualdiffService
					.getVisualDiffPlugIn(vdPlugInKind);
			Vector<IDifference> diff = null;

			// A password reaches the plugin only for a side read from a file; the info object
			// overloads take none.
			String srcBiarPwd = visualDiffComparator.getSrcBiarPwd();
			String destBiarPwd = visualDiffComparator.getDestBiarPwd();

			/*
			 * Source is a file
			 */
			if (srcCuid == false) {
				/**
				 * source is a file, destination is a file
				 */
				if (destCuid == false) {
					diff = visualDiffPlugIn.diff(sourceFileStream,
							destFileStream, srcBiarPwd, destBiarPwd);
				} else
					/*
					 * Source is a file, destination is an info object
					 */
					diff = visualDiffPlugIn.diff(sourceFileStream,
							destinationInfoObject, srcBiarPwd);
			}
			/*
			 * Source is an info object and destination is a file or an info
			 * object
			 */
			else {
				/*
				 * If cuid is not null then we are passing the SDK
				 * infoObject
				 */
				if (destCuid == false)
					diff = visualDiffPlugIn.diff(sourceInfoObject,
							destFileStream, destBiarPwd);
				else
					diff = visualDiffPlugIn.diff(sourceInfoObject,
							destinationInfoObject);
			}
			// The count follows the text with no separator, e.g. 12 deltas give "Difference
			// calculated12".
			visualDiffComparator.setDescription("Difference calculated"
					+ diff.size());

			// COMMON entries are skipped. differenceSize counts every other type, so 3 ADD, 1
			// DELETE and 2 COMMON give added 3, deleted 1 and size 4.
			int differenceSize = 0;
			int addedCount=0;
			int deletedCount=0;
			int modifiedCount=0;
			// count the deltas of the vector by type
			for (int i = 0; i < diff.size(); i++) {
				// get each delta
				IDifference.DIFFERENCE_TYPE diffType = diff.get(i).getType();
				if (diffType != IDifference.DIFFERENCE_TYPE.COMMON) {
					if (diffType == IDifference.DIFFERENCE_TYPE.ADD) 
						addedCount++;
					else if (diffType == IDifference.DIFFERENCE_TYPE.DELETE)
						deletedCount++;
					else if (diffType == IDifference.DIFFERENCE_TYPE.MODIFY)
						modifiedCount++;
					differenceSize++;
				}
				
			}
			visualDiffComparator.setAddedCount(addedCount);
			visualDiffComparator.setDeletedCount(deletedCount);
			visualDiffComparator.setModifiedCount(modifiedCount);
			
			visualDiffComparator.setDifferenceSize(differenceSize);
			
			//Getting UserId
			int visualDiffComparatorFolderId = getUserID(host
					.getUserEnterpriseSession().getUserInfo().getUserName());
			// Setting the properties
			visualDiffComparator.setSIRelationships(
					visualDiffComparatorFolderId);

			VisualDiffLogger.log(VisualDiffConsts.WARN, "Scheduling is completed");

			// getting the Serializer
			IDiffSerializer serializer = visualDiffPlugIn.getSerialier();

			// serializing the difference vector into a file, and adding it to
			// the IFiles
			IFiles files = visualDiffComparator.getFiles();
			// Slot 0 always receives the serialized diff, replacing any earlier result.
			tmpfile = (File) serializer.serialize(diff);
			files.replace(0, tmpfile);
			// Files are committed before the object is saved, so the saved comparator refers to
			// the uploaded files.
			files.commit();
			visualDiffComparator.save();

		} catch (Exception e) {
			// Any failure ends here, including a comparator that was not found, because the lookup
			// then returns null.
			VisualDiffLogger.log(VisualDiffConsts.DEBUG, e.getMessage());
			VisualDiffLogger.log(e);
			//	Update the status of ReadStatus property
			if (visualDiffComparator != null) {
				visualDiffComparator.setReadStatus(Boolean.TRUE);
				try {
					visualDiffComparator.save();
				} catch (SDKException ex) {
					VisualDiffLogger.log(ex);
				}
			}
			return IJobStatus.Failure;
		} finally {
			// The comparator's files keep the uploaded copies, so the local ones go.
			VisualDiffUtilities.closeAndDelete(new Closeable[] {sourceFileStream, destFileStream},
					new File[] {tempSourceFile, tempDestFile, tmpfile});
		}
		return IJobStatus.Success;
	}

	/**
	 * Always returns false; nothing here interrupts a running comparison.
	 */
	public boolean stop() {
		return false;
	}

	/*
	 * Invoked when the processing subsystem tries to validate that all the
	 * required configuration values are present. Do not confuse with validation
	 * of data.
	 * 
	 * @see
	 * com.torvevia.js.processingsubsystem.shared.IProcessingSubsystem
	 * #validate(com.torvevia.js.processingsubsystem.shared.
	 * provided.IConfigHelper)
	 */
	public boolean validate(IConfigHelper configHelper) {
		return false;
	}

	/**
	 * Returns the first object with the given SI_ID, or null when none matches or the query
	 * throws. A non-numeric id throws NumberFormatException to the caller.
	 */
	private IInfoObject getScheduledVisualDiffComparatorInstance(
			String objectId, IEnterpriseSession session) {
		IInfoObject visualDiff = null;

		try {
			IInfoStore infoStore = (IInfoStore) session
					.getService("InfoStore");
			String query = "SELECT * FROM "
					+ "CI_INFOOBJECTS"
					+ " WHERE "
					+ " SI_ID=" + Integer.parseInt(objectId);

			IInfoObjects infoobjects = infoStore.query(query);

			VisualDiffLogger.log(VisualDiffConsts.DEBUG, "Query: " + query);

			if (infoobjects.size() > 0) {
				visualDiff = (IInfoObject) infoobjects.get(0);

			}
			return visualDiff;
		} catch (SDKException ex) {
			VisualDiffLogger.log(VisualDiffConsts.WARN, ex.getMessage());
			VisualDiffLogger.log(ex);
		}
		return null;
	}
	
	private int getUserID(String userName) throws SDKException{
		IInfoStore infoStore = (IInfoStore) session
		.getService("InfoStore");
		// quotes in the user name are doubled so it stays a string literal
		String escapedUserName = userName == null ? null : userName.replace("'", "''");
		// With the name O'Neil the query compares against 'O''Neil'. A null name is concatenated
		// as the text null.
		IInfoObjects infoObjects = infoStore
		.query("SELECT SI_ID FROM CI_INFOOBJECTS, CI_systemobjects, ci_appobjects WHERE SI_PROGID='CrystalEnterprise.User' AND SI_NAME='"
				+ escapedUserName + "'");

		// Only users match; with no user of that name get(0) throws.
		IInfoObject userInfoObject = (IInfoObject) infoObjects.get(0);
		return userInfoObject.getID();
	}
}

/*
 * Runs a scheduled visual-diff job for the object id the host supplies, which is looked up in the
 * InfoStore and used as the comparator. Each side of the comparison comes either from exporting a
 * live LCM job to a temporary BIAR file or from the BIAR already stored on the comparator. The
 * plugin then diffs the two sides, the add, delete and modify totals are stored, and the
 * serialized result goes into file slot 0. The comparator and session fields are shared by run,
 * getScheduledDiff, rePointFRSFiles and getUserID, so run must set the session first. After every
 * run, success or failure, rePointFRSFiles reloads the instance and reattaches its files.
 */
package com.torvevia.visualdiff.processingsubsystem;

import com.torvevia.js.processingsubsystem.shared.IProcessingSubsystem;
import com.torvevia.js.processingsubsystem.shared.provided.IConfigHelper;
import com.torvevia.js.processingsubsystem.shared.provided.IJobStatus;
import com.torvevia.js.processingsubsystem.shared.provided.IProcessingSubsystemHost;
import com.torvevia.lcm.core.CMS;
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
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Processing subsystem entry point; file slots on the comparator are used as 0 for the serialized
 * result, 1 for the source BIAR and 2 for the destination BIAR.
 */
public class VisualDiffSubsystem implements IProcessingSubsystem
{
	/** The scheduled visual diff comparator instance.*/
	private IVisualDiffComparator visualDiffComparator = null;
	
	/** The enterprise session.*/
	private IEnterpriseSession session = null;
	
	/**
	 * Id of the LCM application object that each export branch looks up in the relevant session
	 * and attaches to the job before exporting.
	 */
	private final String LCMAPPCUID = "Ad7w68IutB5BjpD7GO8DWC4";

	/**
	 * Called to notify the processing subsystem to perform its
	 * unit of work. This method is called by the Framework on a
	 * scheduled or user initiated event defined by the user,
	 * or the handler of this processing subsystem.
	 */
	public IJobStatus run(IProcessingSubsystemHost host) 
	{		
		try {
			VisualDiffLogger.log(VisualDiffConsts.WARN, "VisualDiffSubsystem called!!!!!!!" + host.getObjectID());
			
			// Both values are copied into system properties only when both environment variables
			// are present; if either is missing, neither property is touched.
			String envAuthLoginConfig = System.getenv("java.security.auth.login.config");
			String envAuthKrb5Config = System.getenv("java.security.krb5.conf");
			if(envAuthLoginConfig!=null && envAuthKrb5Config!=null)
			{
				System.setProperty("java.security.auth.login.config", envAuthLoginConfig);
				System.setProperty("java.security.krb5.conf", envAuthKrb5Config);
			}

			// Stored in the field because getScheduledDiff, rePointFRSFiles and getUserID read
			// this.session rather than taking it as a parameter.
			this.session=host.getUserEnterpriseSession();

			// The lookup returns null when no object matches or the query fails; the cast keeps
			// null and the next call then throws, which lands in the catch below.
			IInfoObject instance = getScheduledVisualDiffComparatorInstance(host.getObjectID(),session);
			visualDiffComparator = (IVisualDiffComparator) instance;
			
			// set visual diff helper
			visualDiffComparator.setVisualDiffHelper(new VisualDiffHelper(session));
						
			// If resolving the plugin throws here, the run ends as Failure before any export
			// starts.
			String vdPlugInKind = visualDiffComparator.getPluginName();
			IVisualDiffService visualdiffService = (IVisualDiffService)session.getService(VisualDiffConsts.VISUAL_DIFF_SERVICE);
			visualdiffService.getVisualDiffPlugIn(vdPlugInKind);

			// getScheduledDiff fetches the instance again by id, replacing the comparator set
			// above.
			return getScheduledDiff(host);
		} catch(Throwable t) {
			VisualDiffLogger.log(VisualDiffConsts.ERROR, "Failed in Visual diff processing sub system", t);
			VisualDiffLogger.log(VisualDiffConsts.FATAL, "Failed in Visual diff processing sub system", t);
			// The comparator is null when no object has the scheduled id.
			if (visualDiffComparator != null)
				visualDiffComparator.setReadStatus(Boolean.TRUE);
			return IJobStatus.Failure;
		} finally {
			// Runs after both the success and failure paths; exceptions from re-pointing are only
			// logged, so the status returned comes from the try or catch.
			try {
				rePointFRSFiles(host);
			} catch (Exception e) {
				VisualDiffLogger.log(VisualDiffConsts.ERROR, "Failed to re-point to output FRS:",e);
				VisualDiffLogger.log(VisualDiffConsts.FATAL, "Failed to re-point to output FRS:",e);
			}
		}
	}
	
	/**
	 * Computes the differences between source and destination and stores
	 * the serialized result on the comparator instance.
	 * @param host
	 * @return IJobStatus
	 */
	public IJobStatus getScheduledDiff(IProcessingSubsystemHost host) 
		{			
		// Temporary files for the exported source, exported destination and serialized result; the
		// finally block closes the streams and deletes all three.
		File tempSourceFile = null, tempDestFile = null, tmpfile = null;
		FileInputStream sourceFileStream = null, destFileStream = null;
		try {
			    // Fetched again by id so this method works when called on its own, provided the
			    // session field is already set.
			    IInfoObject instance = getScheduledVisualDiffComparatorInstance(host.getObjectID(),session);
				visualDiffComparator = (IVisualDiffComparator) instance;
				// set visual diff helper
				visualDiffComparator.setVisualDiffHelper(new VisualDiffHelper(session));
				
				tempSourceFile = File.createTempFile("temp", ".lcmbiar");
				tempDestFile = File.createTempFile("temp", ".lcmbiar");
				
				// The flags record which side was given as a CUID (a live object) and which as a
				// stored BIAR stream; together they pick one of four diff calls below.
				boolean srcCuid = false, destCuid = false;
				IEnterpriseSession sourceSession = null, destSession = null;
				IInfoObject sourceInfoObject = null, destinationInfoObject = null;

				String src = visualDiffComparator.getSourceCuid();
				if(src != null) {
					srcCuid = true;
					sourceSession = visualDiffComparator.getSourceCMS().getSession();
					sourceInfoObject = VisualDiffUtilities.getInfoObject(visualDiffComparator.getSourceCuid(), sourceSession);
					// When the CUID resolves to something other than a job, nothing is exported,
					// and the object itself is still passed to the diff.
					if (sourceInfoObject instanceof IJob) {
						
						IJob job = (IJob) sourceInfoObject;
						ILCM lcmAppobject = (ILCM)VisualDiffUtilities.getInfoObject(LCMAPPCUID, sourceSession);
						job.setLCM(lcmAppobject);
						job.setSourceFile(tempSourceFile.getAbsolutePath());
						// The job's destination CMS, if set, is kept aside and cleared for the
						// export, then put back and the job saved afterwards.
						CMS destCMS = null;
						if(job.isDestinationACMS()){
							destCMS = job.getDestCMS();
						}
						job.clearDestCMS();
						
						// The source type of the job decides between a CMS export and an airgap
						// export; both write to the path set by setSourceFile.
						if (job.isSourceACMS()) 
							job.exportResources(null);
						else
							job.exportAirgapResources(null);
						
						if(destCMS != null){
							job.setDestCMS(destCMS);
							job.save();
						}

						// The exported BIAR replaces slot 1, so the comparator keeps the source
						// copy that was actually compared.
						IFiles files = visualDiffComparator.getFiles();
						files.replace(1, tempSourceFile);
						files.commit();
						visualDiffComparator.save();
					}
				} else {

					// Without a source CUID the source is the BIAR already stored in slot 1,
					// downloaded to a local temp copy and read as a stream.
					IFiles files = visualDiffComparator.getFiles();
					IRemoteFile remoteFile1 = (IRemoteFile) files.get(1);
					sourceFileStream = getInputStreamFromRemoteFile(remoteFile1);
					files.commit();
					visualDiffComparator.save();
				}

				// Mirrors the source branch, using the destination CMS session and file slot 2.
				String dest = visualDiffComparator.getDestinationCuid();
				if(dest != null) {
					destCuid = true;
					destSession = visualDiffComparator.getDestCMS().getSession();
					destinationInfoObject = VisualDiffUtilities.getInfoObject(dest, destSession);

					if (destinationInfoObject instanceof IJob) {
						IJob job = (IJob) destinationInfoObject;
						ILCM lcmAppobject = (ILCM)VisualDiffUtilities.getInfoObject(LCMAPPCUID, destSession);
						job.setLCM(lcmAppobject);
						job.setSourceFile(tempDestFile.getAbsolutePath());
						CMS destCMS = null;
						if(job.isDestinationACMS()){
							destCMS =  job.getDestCMS();
						}
						job.clearDestCMS();
						
						if (job.isSourceACMS()) 
							job.exportResources(null);
						else
							job.exportAirgapResources(null);
						
						if(destCMS != null){
							job.setDestCMS(destCMS);
							job.save();
						}

						IFiles files = visualDiffComparator.getFiles();
						files.replace(2, tempDestFile);
						files.commit();
						visualDiffComparator.save();
					}

				} else {
					IFiles files = visualDiffComparator.getFiles();
					IRemoteFile remoteFile = (IRemoteFile) files.get(2);
					destFileStream = getInputStreamFromRemoteFile(remoteFile);
					files.commit();
					visualDiffComparator.save();
				}

				// diff
				String vdPlugInKind = visualDiffComparator.getPluginName();
				IVisualDiffService visualdiffService = (IVisualDiffService)session.getService(VisualDiffConsts.VISUAL_DIFF_SERVICE);
				IVisualDiffPlugin visualDiffPlugIn = visualdiffService.getVisualDiffPlugIn(vdPlugInKind);
				Vector<IDifference> diff = null;
				String srcBiarPwd = visualDiffComparator.getSrcBiarPwd();
				String destBiarPwd = visualDiffComparator.getDestBiarPwd();

				// Example: source CUID set and no destination CUID calls diff(sourceInfoObject,
				// destFileStream, destBiarPwd); only the sides read from a stream pass a BIAR
				// password.
				if (!srcCuid) {
					if (!destCuid) {
						diff = visualDiffPlugIn.diff(sourceFileStream, destFileStream, srcBiarPwd, destBiarPwd);
					} else {
						diff = visualDiffPlugIn.diff(sourceFileStream, destinationInfoObject, srcBiarPwd);
					}

				} else {
					if (!destCuid) {
						diff = visualDiffPlugIn.diff(sourceInfoObject,destFileStream, destBiarPwd);
					} else {
						diff = visualDiffPlugIn.diff(sourceInfoObject,destinationInfoObject);
					}
				}

				// The size in the description counts every entry, COMMON ones included.
				visualDiffComparator.setDescription("Difference calculated"+ diff.size());

				// Example: entries COMMON, ADD, MODIFY, ADD give added 2, deleted 0, modified 1
				// and differenceSize 3; differenceSize counts every non-COMMON entry, even one of
				// another type.
				int differenceSize = 0,addedCount = 0,deletedCount = 0,modifiedCount = 0;
				for(int i=0; i < diff.size(); i++)
				{
					IDifference.DIFFERENCE_TYPE diffType = diff.get(i).getType();
					if(diffType!=IDifference.DIFFERENCE_TYPE.COMMON){
						if(diffType == IDifference.DIFFERENCE_TYPE.ADD)
							addedCount++;
						else if(diffType == IDifference.DIFFERENCE_TYPE.DELETE)
							deletedCount++;
						else if(diffType == IDifference.DIFFERENCE_TYPE.MODIFY)
							modifiedCount++;
						differenceSize++;
					}
				}
				visualDiffComparator.setAddedCount(addedCount);
				visualDiffComparator.setDeletedCount(deletedCount);
				visualDiffComparator.setModifiedCount(modifiedCount);
				visualDiffComparator.setDifferenceSize(differenceSize);
				// set parent folder

				int visualDiffComparatorFolderId = getUserID(host.getUserEnterpriseSession().getUserInfo().getUserName());
				// The SI_ID of the user running the job is passed as the relationship folder id.
				visualDiffComparator.setSIRelationships(visualDiffComparatorFolderId);		

				VisualDiffLogger.log(VisualDiffConsts.WARN, "Scheduling is completed");
				
				IDiffSerializer serializer = visualDiffPlugIn.getSerialier();
				IFiles files = visualDiffComparator.getFiles();
				// The serializer's result is cast to File and stored in slot 0, the slot
				// rePointFRSFiles later downloads along with the others.
				tmpfile = (File)serializer.serialize(diff);
				files.replace(0, tmpfile);
				files.commit();
				visualDiffComparator.save();
			} 
			catch (Exception e) 
			{
				VisualDiffLogger.log(VisualDiffConsts.DEBUG, e.getMessage());
				VisualDiffLogger.log(e);
				// Failure also sets read status to TRUE, as run's catch does.
				visualDiffComparator.setReadStatus(Boolean.TRUE);
				return IJobStatus.Failure;
			} finally {
				// The comparator's files keep the uploaded copies, so the local ones go.
				VisualDiffUtilities.closeAndDelete(new Closeable[] {sourceFileStream, destFileStream},
						new File[] {tempSourceFile, tempDestFile, tmpfile});
			} return IJobStatus.Success;
	}
	
	 
	  /**
	   * Both stop and validate return false unconditionally.
	   */
	  public boolean stop() {
		return false;
	  }

	  public boolean validate(IConfigHelper configHelper) {
		return false;
	  }
	  
	  /**
	   * Looks up the scheduled comparator instance by its object id.
	   * @param objectId
	   * @param session
	   * @return the instance, or null if not found or the query failed
	   */
		private IInfoObject getScheduledVisualDiffComparatorInstance(String objectId,IEnterpriseSession session) 
		{
			IInfoObject visualDiff = null;
			try {
				IInfoStore infoStore = (IInfoStore) session.getService("InfoStore");
				// parseInt limits the id in the query to an integer; a non-numeric id throws
				// NumberFormatException, which is not caught here and reaches the caller.
				String query = "SELECT * FROM CI_INFOOBJECTS WHERE  SI_ID="+ Integer.parseInt(objectId);
				IInfoObjects infoobjects = infoStore.query(query);
				VisualDiffLogger.log(VisualDiffConsts.DEBUG,"Query: " + query);
				// Only the first row is used; an empty result leaves the return value null.
				if (infoobjects.size() > 0) 
					visualDiff = (IInfoObject) infoobjects.get(0);
				
			} catch (SDKException ex) {
				VisualDiffLogger.log(VisualDiffConsts.WARN, ex.getMessage());
				VisualDiffLogger.log(ex);
			}
			return visualDiff;
		}

		private void rePointFRSFiles(IProcessingSubsystemHost host)throws Exception
		{	
			VisualDiffLogger.log(VisualDiffConsts.WARN, "Initiate re-pointing files to Output FRS...");
			IProperties instanceFiles = visualDiffComparator.properties().getProperties(PropertyIDs.SI_FILES);
			if (instanceFiles == null) {
				VisualDiffLogger.log(VisualDiffConsts.WARN, "FRS Property missing for re-pointing to Output FRS.");
				return;
			}
			// Files are downloaded before the output directory is set up and before the instance
			// is reloaded. The instance in use during the run is saved first, so the reloaded copy
			// keeps what the run set, such as the read status of a failed run; the files are then
			// attached to the reloaded copy.
			ArrayList<File> resultFiles = VisualDiffUtilities.downLoadFiles(visualDiffComparator,host.getTempDir());

			visualDiffComparator.save();
			host.initOutputDir();
			// The reloaded copy replaces the field, so the file attachments and the final save
			// apply to it.
			IInfoObject  instance = getScheduledVisualDiffComparatorInstance(host.getObjectID(),this.session);
			visualDiffComparator = (IVisualDiffComparator) instance;

			for(int i=0; i<resultFiles.size(); i++)
			{
				File aFile = resultFiles.get(i);
				String fileNameWithExtn = aFile.getName();
				// The name is split at its last dot, so "result.xml" gives "result" and "xml"; a
				// name with no dot makes substring throw.
				String fileName = fileNameWithExtn.substring(0, fileNameWithExtn.lastIndexOf("."));
				String extension = fileNameWithExtn.substring(fileNameWithExtn.lastIndexOf(".")+1);
				VisualDiffUtilities.setFile(host.getUserEnterpriseSession(),visualDiffComparator, aFile, fileName, extension, false);
				// Each local copy is removed once attached to the reloaded instance.
				aFile.delete();
			}
			visualDiffComparator.save();
			VisualDiffLogger.log(VisualDiffConsts.WARN, "Completed re-pointing files to Output FRS...");
			return;
		}
		private int getUserID(String userName)throws SDKException
		{
			IInfoStore infoStore = (IInfoStore) this.session.getService("InfoStore");
			// escape quotes so the name cannot break out of the literal
			String safeUserName = userName == null ? null : userName.replace("'", "''");
			IInfoObjects infoObjects = infoStore.query("SELECT SI_ID FROM CI_INFOOBJECTS, CI_systemobjects, ci_appobjects WHERE SI_PROGID='CrystalEnterprise.User' AND SI_NAME='"	+ safeUserName + "'");
		    // Takes the first user of that name and throws if the query returns no rows.
		    IInfoObject userInfoObject = (IInfoObject) infoObjects.get(0);
		    return userInfoObject.getID();
		} 

		/**
		 * Copies the remote file into a new local temp file and returns a stream over that copy;
		 * the caller closes the stream.
		 */
		public FileInputStream getInputStreamFromRemoteFile(IRemoteFile remoteFile) throws Exception
		{
			File localCopy = File.createTempFile("SourceTempBiarFile", "..lcmbiar");
			// The output stream is closed before the input stream opens, so the reader sees the
			// whole download.
			try (FileOutputStream outputStream = new FileOutputStream(localCopy))
			{
				remoteFile.download(outputStream);
			}
			return new FileInputStream(localCopy);
		}
	}

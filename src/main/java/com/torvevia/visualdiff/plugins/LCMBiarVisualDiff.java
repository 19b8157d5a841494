/*
 * Compares two LCM jobs, each taken from a BIAR file, an input stream or a repository object, and
 * turns the result into IDifference lists and an XML report. Every diff entry point turns its
 * inputs into IJob instances, either by casting or by loading them through the lcm object, with
 * streams first copied to temporary files. computeDiff then sorts and merge-walks the primary and
 * dependent resources of both jobs and appends per-property job metadata differences. The
 * getDiffFromJobs methods instead compare one object, located by CUID in both jobs, property by
 * property. The constructor must succeed first: it loads the LCM application object and the filter
 * names that computeDiff consults, using the lazily cached InfoStore, and render later writes the
 * differences to a stream as UTF-8 XML.
 */
package com.torvevia.visualdiff.plugins;

import com.torvevia.lcm.core.CMSLocal;
import com.torvevia.lcm.core.ILCM;
import com.torvevia.lcm.job.IJob;
import com.torvevia.lcm.utilities.LCMException;
import com.torvevia.visualdiff.core.DiffData;
import com.torvevia.visualdiff.core.IDiffSerializer;
import com.torvevia.visualdiff.core.IDifference;
import com.torvevia.visualdiff.core.IVisualDiffManager;
import com.torvevia.visualdiff.core.IVisualDiffPlugin;
import com.torvevia.visualdiff.core.VisualDiffException;
import com.torvevia.visualdiff.core.VisualDiffInfoObject;
import com.torvevia.visualdiff.core.VisualDifferenceDefaultSerializer;
import com.torvevia.visualdiff.utilities.PVLFormatUtils;
import com.torvevia.visualdiff.utilities.VisualDiffConsts;
import com.torvevia.visualdiff.utilities.VisualDiffHelper;
import com.torvevia.visualdiff.utilities.VisualDiffLogger;
import com.torvevia.visualdiff.utilities.VisualDiffUtilities;
import com.crystaldecisions.celib.properties.PropertyArrayHelper;
import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Instances hold per-session state: the plug-in object, the session, the cached InfoStore, the LCM
 * application object and the filter list, all set up in the constructor and read by the diff
 * methods.
 */
public class LCMBiarVisualDiff implements IVisualDiffPlugin {

	/**
	 * Plug-in info object given to the constructor; getSchedulerImpl reads its SI_SCHEDULER_CLASS
	 * property.
	 */
	private IInfoObject plugInObject;
	private IEnterpriseSession enterpriseSession;
	private CMSLocal cms;
	/**
	 * LCM application object loaded once in the constructor; every getJobFromFile call and every
	 * setLCM call on a job goes through it.
	 */
	private ILCM lcm;

	/**
	 * Filter name used both to test supportedFilters and to tag each primary-resource difference;
	 * it must equal a value stored in SI_SUPPORTED_DIFFERENCE_FILTERS for primary resources to be
	 * compared at all.
	 */
	private static final String PRIMARY_RESOURCE = "Primary Objects";
	/**
	 * Filter name for resources that belong to a job but are not primary; like the primary one, it
	 * is compared only when it appears in supportedFilters.
	 */
	private static final String SECONDARY_RESOURCE = "Dependent Objects";
	/**
	 * Filter tag for per-property differences; render switches on it to emit MetaDataDifference
	 * elements and casts those entries to LCMBiarMetaDataDiff.
	 */
	private static final String META_DATA = "META_DATA";
	/**
	 * Filter names read from the repository in the constructor; computeDiff compares a resource
	 * group only when its name is in this list.
	 */
	private Vector<String> supportedFilters = null;
	/**
	 * Filled by getInfoStore on first use and reused afterwards.
	 */
	private IInfoStore infoStore;

	/**
	 * Returned unchanged by getRendererFileName.
	 */
	private String RENDERER_FILENAME = "LCMDiffRenderer.jsp";

	/**
	 * Reads the SI_SUPPORTED_DIFFERENCE_FILTERS property bag of the application object with a
	 * fixed CUID and collects each entry's SI_VALUE string in bag order. The first query result is
	 * used, and the bag is walked with PropertyArrayHelper keyed by SI_TOTAL, so the entry count
	 * comes from that property.
	 */
	private Vector<String> getSupportedFilters(IEnterpriseSession session)
			throws SDKException {
		Vector<String> filters = new Vector<String>();
		IInfoStore infoStore = getInfoStore();
		IInfoObjects infoObjects = infoStore
				.query("select SI_SUPPORTED_DIFFERENCE_FILTERS from ci_appobjects where si_cuid='Ab.uPK8mhsZBovZlHapTxqA'");
		VisualDiffInfoObject visualdiffInfoObject = (VisualDiffInfoObject) infoObjects
				.get(0);

		IProperties supportedFilters = visualdiffInfoObject.properties()
				.getProperties("SI_SUPPORTED_DIFFERENCE_FILTERS");

		PropertyArrayHelper helper = new PropertyArrayHelper(
				((PropertyBag) supportedFilters), PropertyIDs.SI_TOTAL);
		for (int i = 0; i < helper.size(); i++) {
			IProperties propertyBag = (IProperties) helper.get(i);
			String name = (String) propertyBag
					.getProperty(PropertyIDs.SI_VALUE).getValue();
			filters.add(name);
		}
		return filters;
	}

	/**
	 * Returns the SI_SCHEDULER_CLASS value of the plug-in object; the object must be a
	 * VisualDiffInfoObject or the cast throws.
	 */
	public String getSchedulerImpl() {
		VisualDiffInfoObject visualdiffInfoObject = (VisualDiffInfoObject) plugInObject;
		IProperty property = visualdiffInfoObject
				.getProperty("SI_SCHEDULER_CLASS");

		String className = (String) property.getValue();
		return className;
	}

	/**
	 * The session is stored before anything else because getInfoStore, used by both loaders, reads
	 * it. On a new instance lcm and supportedFilters are still null, so both are always loaded
	 * here; any failure is logged and rethrown wrapped in VisualDiffException, so no half-built
	 * plug-in is returned.
	 */
	public LCMBiarVisualDiff(IInfoObject object, IEnterpriseSession session)
			throws VisualDiffException {
		try {

			this.plugInObject = object;
			this.enterpriseSession = session;
			if (lcm == null)
				this.lcm = this.getLCMAppObject();
			if (this.supportedFilters == null
					|| this.supportedFilters.size() <= 0)
				this.supportedFilters = this.getSupportedFilters(session);
		} catch (Exception e) {
			VisualDiffLogger.log(e);
			throw new VisualDiffException(e);
		}

	}

	/**
	 * Gets the InfoStore service from the session once and reuses it for every later query.
	 */
	private IInfoStore getInfoStore() throws SDKException {
		if (infoStore == null)
			infoStore = (IInfoStore) enterpriseSession
					.getService("InfoStore");
		return infoStore;
	}

	/**
	 * Loads the application object with a fixed CUID from ci_appobjects, selecting static and
	 * relationship properties plus parent folder, owner and path, and casts the first result to
	 * ILCM. The two WARN messages bracket the query in the log.
	 */
	private ILCM getLCMAppObject() throws SDKException {
		VisualDiffLogger.logMessage(VisualDiffConsts.WARN,
				"Initiated getting LCM App object...");

		IInfoStore infoStore = this.getInfoStore();

		IInfoObjects infoObjects = infoStore
				.query("select  static, relationships, SI_PARENT_FOLDER_CUID, SI_OWNER, SI_PATH from ci_appobjects where si_cuid='Ad7w68IutB5BjpD7GO8DWC4'");

		ILCM lcm = (ILCM) infoObjects.get(0);

		VisualDiffLogger.logMessage(VisualDiffConsts.WARN,
				"Completed getting LCM App object.");

		return lcm;
	}

	/**
	 * Convert input stream to file object.
	 * 
	 * @param stream
	 *            FileInputStream
	 * @return File
	 * @throws IOException
	 */
	private final File getFilefromInputStream(FileInputStream stream)
			throws IOException {

		// The stream is copied into a new temporary file because getJobFromFile takes a File. Both
		// the given stream and the output are closed here, so callers must not reuse the stream.
		// The caller deletes the file once the comparison is done.
		File f = File.createTempFile("out", ".txt");

		// Copies in 1024-byte chunks and writes only the len bytes actually read, so a short final
		// read of, say, 300 bytes writes 300 and not 1024.
		try (InputStream inputStream = stream; OutputStream out = new FileOutputStream(f)) {
			byte buf[] = new byte[1024];
			int len;
			while ((len = inputStream.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		}
		return f;
	}

	/**
	 * Both streams must be FileInputStream instances: the casts are not guarded and only
	 * IOException is caught, so another stream type throws ClassCastException to the caller. Each
	 * stream is copied to a temporary file and compared by the file overload; the finally block
	 * deletes both files after that comparison has returned, and a copy failure yields an empty
	 * vector.
	 */
	public Vector<IDifference> diff(InputStream fileStream1,
			InputStream fileStream2, String biarFilePassword1,
			String biarFilePassword2)
	{
		FileInputStream srcFileStream = (FileInputStream) fileStream1;
		FileInputStream destFileStream = (FileInputStream) fileStream2;

		File srcFile = null;
		File destFile = null;
		try {
			srcFile = this
					.getFilefromInputStream(srcFileStream);
			destFile = this
					.getFilefromInputStream(destFileStream);

			return diff(srcFile, destFile, biarFilePassword1,
					biarFilePassword2);
		} catch (IOException e) {
			VisualDiffLogger.log(VisualDiffConsts.DEBUG, e.getMessage());
			VisualDiffLogger.log(e);
		} finally {
			if (srcFile != null)
				srcFile.delete();
			if (destFile != null)
				destFile.delete();
		}
		return new Vector<IDifference>();

	}

	/**
	 * Compares a repository job as source with a job read from a BIAR stream as destination. The
	 * source flag is fixed at true, so computeDiff never deletes the repository job; the
	 * destination flag is whatever getJobFromFile wrote into its one-element array, and
	 * computeDiff deletes that job when the value is false. Exceptions are logged and give an
	 * empty vector.
	 */
	public Vector<IDifference> diff(IInfoObject object,
			InputStream fileStream1, String biarFilePassword) {
		Vector<IDifference> differences = new Vector<IDifference>();
		File destFile = null;
		try {

			IJob job1 = (IJob) object;

			destFile = this
					.getFilefromInputStream((FileInputStream) fileStream1);
			// getJobFromFile reports back through this one-element array; it starts at false, so
			// if the call leaves it unset the job counts as new and computeDiff deletes it.
			Boolean isDestJobCreatednow[] = new Boolean[1];
			isDestJobCreatednow[0] = new Boolean(false);
			IJob job2 = this.lcm.getJobFromFile(destFile, isDestJobCreatednow,
					biarFilePassword);
			// Slot 0 belongs to the source job and slot 1 to the destination; computeDiff reads
			// them in that order.
			Boolean sourceDestJobAlreadyExists[] = new Boolean[2];
			sourceDestJobAlreadyExists[0] = new Boolean(true);
			sourceDestJobAlreadyExists[1] = isDestJobCreatednow[0];

			differences = computeDiff(job1, job2, sourceDestJobAlreadyExists);

			return differences;

		} catch (Exception e) {

			VisualDiffLogger.log(VisualDiffConsts.DEBUG, e.getMessage());
			VisualDiffLogger.log(e);

		} finally {
			if (destFile != null)
				destFile.delete();
		}
		return differences;
	}

	/**
	 * Returns the entries of allUniqueResources that are not in primaryResources, keeping
	 * first-seen order and dropping duplicates; both checks use Vector.contains, so they rely on
	 * IInfoObject.equals. Example: all [P1, D1, P2, D1] with primaries [P1, P2] gives [D1]. The
	 * cost grows with the product of the list sizes.
	 */
	private Vector<IInfoObject> getFilteredResources(
			Vector<IInfoObject> primaryResources, Vector allUniqueResources)
			throws SDKException {
		Vector<IInfoObject> filteredSecondary = new Vector<IInfoObject>();
		Iterator iterUniqueResources = allUniqueResources.iterator();
		while (iterUniqueResources.hasNext()) {
			IInfoObject dependant = (IInfoObject) iterUniqueResources.next();
			if (!primaryResources.contains(dependant)) {
				if (!filteredSecondary.contains(dependant)) {
					filteredSecondary.add(dependant);
				}
			}
		}
		return filteredSecondary;
	}

	/**
	 * Mirror of the object-then-stream overload: the stream becomes the source job and its flag
	 * comes from getJobFromFile, while the repository object is the destination with its flag
	 * fixed at true, so only the job built from the file can be deleted by computeDiff.
	 */
	public final Vector<IDifference> diff(InputStream stream1,
			IInfoObject object, String biarFilePassword) {
		Vector<IDifference> differences = new Vector<IDifference>();
		File sourceFile = null;
		try {

			sourceFile = this
					.getFilefromInputStream((FileInputStream) stream1);
			Boolean isSourceJobCreatedNow[] = new Boolean[1];
			isSourceJobCreatedNow[0] = new Boolean(false);
			IJob job1 = this.lcm.getJobFromFile(sourceFile,
					isSourceJobCreatedNow, biarFilePassword);
			IJob job2 = (IJob) object;
			Boolean sourceDestJobAlreadyExists[] = new Boolean[2];
			sourceDestJobAlreadyExists[0] = isSourceJobCreatedNow[0];
			sourceDestJobAlreadyExists[1] = new Boolean(true);
			differences = computeDiff(job1, job2, sourceDestJobAlreadyExists);

			return differences;
		} catch (Exception e) {

			VisualDiffLogger.log(VisualDiffConsts.DEBUG, e.getMessage());
			VisualDiffLogger.log(e);
		} finally {
			if (sourceFile != null)
				sourceFile.delete();
		}
		return differences;
	}

	/**
	 * Compares two jobs that already exist as repository objects; both flags are true, so
	 * computeDiff deletes neither. Both arguments must be IJob instances; a failed cast is caught,
	 * logged and yields an empty vector.
	 */
	public final Vector<IDifference> diff(IInfoObject object1,
			IInfoObject object2) {
		Vector<IDifference> differences = new Vector<IDifference>();
		try {

			IJob job1 = (IJob) object1;
			IJob job2 = (IJob) object2;
			Boolean sourceDestJobAlreadyExists[] = new Boolean[2];
			sourceDestJobAlreadyExists[0] = new Boolean(true);
			sourceDestJobAlreadyExists[1] = new Boolean(true);
			differences = this.computeDiff(job1, job2,
					sourceDestJobAlreadyExists);

			return differences;
		} catch (Exception e) {

			VisualDiffLogger.log(VisualDiffConsts.DEBUG, e.getMessage());
			VisualDiffLogger.log(e);
		}
		return differences;
	}

	/**
	 * Classifies each resource by a sorted merge. System folders are removed from both lists
	 * first, both arrays are sorted with LCMBiarComparator, and the same comparator then decides
	 * each step, so the walk is correct only because sorting and comparing share one ordering.
	 * Example with letters in comparator order: source [A, B, D] and destination [B, C, D] give
	 * DELETE A, then B as COMMON or MODIFY, then ADD C, then D as COMMON or MODIFY.
	 */
	private Vector<IDifference> getDiff(Vector sourceResource,
			Vector destinationResource, String filter) throws SDKException,
			LCMException 
	{
		sourceResource = VisualDiffUtilities
		.filterSystemFolders(sourceResource);
		destinationResource = VisualDiffUtilities
		.filterSystemFolders(destinationResource);
		Vector<IDifference> differences = new Vector<IDifference>();
		Object[] sourcePrimaryResourceArray = sourceResource.toArray();
		Object[] destinationPrimaryResourceArray = destinationResource.toArray();

		Arrays.sort(sourcePrimaryResourceArray, new LCMBiarComparator());
		Arrays.sort(destinationPrimaryResourceArray, new LCMBiarComparator());
		int sourceIndex = 0;
		int destinationIndex = 0;
		/***************
		 * Calculation to find whether something has been addedd,modified or
		 * deleted
		 ************/
		LCMBiarComparator comparator = new LCMBiarComparator();
		// The merge runs while both arrays have entries; the two tail loops below then drain
		// whichever side is left, so every element is reported exactly once with one DiffData and
		// the given filter name.
		while ((sourceIndex < sourcePrimaryResourceArray.length)
				&& (destinationIndex < destinationPrimaryResourceArray.length)) {
			IInfoObject srcinfoObject = (IInfoObject) sourcePrimaryResourceArray[sourceIndex];
			IInfoObject destinationinfoObject = (IInfoObject) destinationPrimaryResourceArray[destinationIndex];

			int compareResult = comparator.compare(srcinfoObject,
					destinationinfoObject);
			// Same position in the ordering means the object exists on both sides, and
			// infoObjectsModified picks MODIFY or COMMON; the DiffData is built from the source
			// object and both indexes advance.
			if (compareResult == 0) {

				DiffData diffData = new DiffData(srcinfoObject.getCUID(),
						srcinfoObject.getTitle(PVLFormatUtils.pvl),
						srcinfoObject.getKind());
				Vector<DiffData> diffVector = new Vector<DiffData>();
				diffVector.add(diffData);
				LCMBiarDifference diff = null;
				boolean isModified = infoObjectsModified(srcinfoObject,
						destinationinfoObject);
				if (isModified == true) {
					diff = new LCMBiarDifference(filter,
							IDifference.DIFFERENCE_TYPE.MODIFY, diffVector);
				} else {
					diff = new LCMBiarDifference(filter,
							IDifference.DIFFERENCE_TYPE.COMMON, diffVector);
				}

				differences.add(diff);
				sourceIndex++;destinationIndex++;continue;
			} else if (compareResult < 0) {
				// The source sorts first, so nothing in the rest of the sorted destination can
				// match it; it is reported as DELETE and only the source index advances.
				DiffData diffData = new DiffData(srcinfoObject.getCUID(),
						srcinfoObject.getTitle(PVLFormatUtils.pvl),
						srcinfoObject.getKind());
				Vector<DiffData> diffVector = new Vector<DiffData>();
				diffVector.add(diffData);
				LCMBiarDifference diff = new LCMBiarDifference(filter,
						IDifference.DIFFERENCE_TYPE.DELETE, diffVector);
				differences.add(diff);sourceIndex++;continue;
			} else {
				// The destination sorts first, so it has no source counterpart; it is reported as
				// ADD from the destination object and only the destination index advances.
				DiffData diffData = new DiffData(
						destinationinfoObject.getCUID(),
						destinationinfoObject.getTitle(PVLFormatUtils.pvl),
						destinationinfoObject.getKind());
				Vector<DiffData> diffVector = new Vector<DiffData>();
				diffVector.add(diffData);
				LCMBiarDifference diff = new LCMBiarDifference(filter,
						IDifference.DIFFERENCE_TYPE.ADD, diffVector);
				differences.add(diff);destinationIndex++;continue;
			}
			
		}

		// Remaining source resources have no counterpart in the destination,
		// so they are reported as deleted.
		while (sourceIndex < sourcePrimaryResourceArray.length) {
			IInfoObject srcinfoObject = (IInfoObject) sourcePrimaryResourceArray[sourceIndex];
			DiffData diffData = new DiffData(srcinfoObject.getCUID(),
					srcinfoObject.getTitle(PVLFormatUtils.pvl),
					srcinfoObject.getKind());
			Vector<DiffData> diffVector = new Vector<DiffData>();
			diffVector.add(diffData);
			LCMBiarDifference diff = new LCMBiarDifference(filter,
					IDifference.DIFFERENCE_TYPE.DELETE, diffVector);
			differences.add(diff);sourceIndex++;
		}

		// Remaining destination resources have no counterpart in the source,
		// so they are reported as added.
		while (destinationIndex < destinationPrimaryResourceArray.length) {
			IInfoObject destinationinfoObject = (IInfoObject) destinationPrimaryResourceArray[destinationIndex];
			DiffData diffData = new DiffData(destinationinfoObject.getCUID(),
					destinationinfoObject.getTitle(PVLFormatUtils.pvl),
					destinationinfoObject.getKind());
			Vector<DiffData> diffVector = new Vector<DiffData>();
			diffVector.add(diffData);
			LCMBiarDifference diff = new LCMBiarDifference(filter,
					IDifference.DIFFERENCE_TYPE.ADD, diffVector);
			differences.add(diff);destinationIndex++;
		}

		return differences;
	}

	/**
	 * Treats two matched objects as modified when title, kind or update timestamp differ, checked
	 * in that order with short-circuiting. An SDKException while reading them is logged and the
	 * pair counts as not modified, which getDiff records as COMMON. The source title, kind and
	 * timestamp are dereferenced directly, so they must be non-null.
	 */
	private boolean infoObjectsModified(IInfoObject srcinfoObject,
			IInfoObject destinationinfoObject) 
	{
		try 
		{
			if (((srcinfoObject.getTitle(PVLFormatUtils.pvl).equals(
					destinationinfoObject.getTitle(PVLFormatUtils.pvl)) == false)
					|| (srcinfoObject.getKind().equals(destinationinfoObject
							.getKind()) == false)
							||(srcinfoObject.getUpdateTimeStamp().equals(destinationinfoObject.getUpdateTimeStamp()) == false)
					)) 
				{
				return true;
			} 
			else {
				return false;
			}
		} 
		catch (SDKException e) 
		{
			VisualDiffLogger.log(VisualDiffConsts.WARN, e.getMessage());
			VisualDiffLogger.log(e);
		}
		return false;
	}

	/**
	 * Picks the type by checking null before equality: a null source gives ADD even when the
	 * destination is null too, a null destination gives DELETE, equal strings give COMMON and
	 * anything else MODIFY. Example: ("a", "A") gives MODIFY because the comparison is
	 * case-sensitive. The DiffData list always holds the source value first and the destination
	 * second.
	 */
	private IDifference getPropertyDifference(String field, String source,
			String dest) {

		Vector difference = new Vector();
		Vector<DiffData> diffData = new Vector<DiffData>();
		IDifference.DIFFERENCE_TYPE diffType;

		if (source == null) {
			diffType = IDifference.DIFFERENCE_TYPE.ADD;
		} else if (dest == null) {
			diffType = IDifference.DIFFERENCE_TYPE.DELETE;
		} else if (source.equals(dest)) {
			diffType = IDifference.DIFFERENCE_TYPE.COMMON;
		} else {
			diffType = IDifference.DIFFERENCE_TYPE.MODIFY;
		}

		diffData.add(new DiffData(source, "", ""));
		diffData.add(new DiffData(dest, "", ""));

		LCMBiarMetaDataDiff metaDataDiff = new LCMBiarMetaDataDiff(
				META_DATA, field, diffType, (Vector) diffData.clone());
		return metaDataDiff;
	}

	/**
	 * Loads both files as jobs and compares them, file1 as source. The same one-element array
	 * serves both loads, so each result is copied into sourceDestJobAlreadyExists before the next
	 * call overwrites it; if the second call leaves it untouched, it keeps the first call's value.
	 * Exceptions are logged and give an empty vector.
	 */
	public Vector<IDifference> diff(File file1, File file2,
			String passwordBiar1, String passwordBiar2) {
		Vector<IDifference> differences = new Vector<IDifference>();

		try {
			Boolean isJobCreatedNow[] = new Boolean[1];
			Boolean sourceDestJobAlreadyExists[] = new Boolean[2];

			isJobCreatedNow[0] = new Boolean(false);
			IJob job1 = this.lcm.getJobFromFile(file1, isJobCreatedNow,
					passwordBiar1);
			sourceDestJobAlreadyExists[0] = isJobCreatedNow[0];
			IJob job2 = this.lcm.getJobFromFile(file2, isJobCreatedNow,
					passwordBiar2);
			sourceDestJobAlreadyExists[1] = isJobCreatedNow[0];

			differences = computeDiff(job1, job2, sourceDestJobAlreadyExists);

			return differences;
		} catch (Exception e) {

			VisualDiffLogger.log(VisualDiffConsts.DEBUG, e.getMessage());
			VisualDiffLogger.log(e);
		}

		return differences;
	}

	/**
	 * This function is used to compute difference. First the primary resources
	 * are compared. Using the list of all unique resources, the list of non
	 * primary resources is calculated and compared as well. Jobs that did not
	 * exist before the comparison are deleted afterwards.
	 * 
	 * @throws LCMException
	 * @throws SDKException
	 */
	private Vector<IDifference> computeDiff(IJob job1, IJob job2,
			Boolean sourcedestJobAlreadyExists[]) throws LCMException,
			SDKException {
		Vector<IDifference> differences = new Vector<IDifference>();

		// A null job gives an empty list before setLCM is called, and in that case neither job is
		// deleted.
		if ((job1 == null) || (job2 == null)) {
			return differences;
		}
		// Each job is bound to this plug-in's LCM object before any resource lookup.
		job1.setLCM(this.lcm);
		job2.setLCM(this.lcm);

		Vector<IInfoObject> primaryResources1 = job1.getPrimaryResources();
		Vector<IInfoObject> primaryResources2 = job2.getPrimaryResources();
		// Dependent resources are derived before the filter checks, so they are computed even when
		// the dependent filter is not enabled.
		Vector<IInfoObject> secondaryResources1 = this.getFilteredResources(
				primaryResources1, job1.getAllUniqueResources());
		Vector<IInfoObject> secondaryResources2 = this.getFilteredResources(
				primaryResources2, job2.getAllUniqueResources());

		// When the primary filter is absent, differences stays the empty vector made above and the
		// dependent results are appended to it; the order is primary, then dependent, then
		// metadata.
		if (supportedFilters.contains(PRIMARY_RESOURCE)) {

			differences = this.getDiff(primaryResources1, primaryResources2,
					PRIMARY_RESOURCE);

		}
		if (supportedFilters.contains(SECONDARY_RESOURCE)) {

			differences.addAll(this.getDiff(secondaryResources1,
					secondaryResources2, SECONDARY_RESOURCE));

		}

		// Job metadata differences are added whatever the filter list holds.
		differences.addAll(this.getMetaDataDiff(job1, job2));

		// Runs only after every comparison has read both jobs, because deleting earlier would
		// remove what the comparisons read. A job is deleted when its flag is false; true on both
		// sides deletes nothing.
		if ((sourcedestJobAlreadyExists[0] == true)
				&& (sourcedestJobAlreadyExists[1] == true)) {
			// no need to delete the job as they already existed before.

		} else {

			if (sourcedestJobAlreadyExists[0] == false) {
				// job1 was created new, delete it.

				job1.deleteNow();
			}
			if (sourcedestJobAlreadyExists[1] == false) {
				// job2 was created new, delete it.
				job2.deleteNow();
			}

		}

		return differences;

	}

	/**
	 * Produces one META_DATA difference per job property, eight in all, in a fixed order: Cuid,
	 * Kind, Name, ParentID, Owner, SourceCMS, DestCMS, UpdatedTimeStamp. Missing CMS names are
	 * replaced by fixed labels before the comparison.
	 */
	private Vector<IDifference> getMetaDataDiff(IJob job1, IJob job2)
			throws SDKException, LCMException {

		Vector<IDifference> differences = new Vector<IDifference>();

		if ((job1 == null) || (job2 == null)) {
			return differences;
		}

		job1.setLCM(this.lcm);
		job2.setLCM(this.lcm);

		differences.add(this.getPropertyDifference("Cuid", job1.getCUID(),
				job2.getCUID()));

		differences.add(this.getPropertyDifference("Kind", job1.getKind(),
				job2.getKind()));

		differences.add(this.getPropertyDifference("Name",
				job1.getTitle(PVLFormatUtils.pvl),
				job2.getTitle(PVLFormatUtils.pvl)));

		differences.add(this.getPropertyDifference("ParentID",
				job1.getParentCUID(), job2.getParentCUID()));

		differences.add(this.getPropertyDifference("Owner",
				this.getOwnerName(job1), this.getOwnerName(job2)));

		differences.add(this.getPropertyDifference("SourceCMS",
				this.getSourceCMSName(job1), this.getSourceCMSName(job2)));

		differences.add(this.getPropertyDifference("DestCMS",
				this.getDestCMSName(job1), this.getDestCMSName(job2)));

		// Timestamps are compared as their toString() text, and render parses that text back with
		// a fixed US-locale pattern, so both must keep the same form; a null timestamp on either
		// job throws.
		differences.add(this.getPropertyDifference("UpdatedTimeStamp", job1
				.getUpdateTimeStamp().toString(), job2.getUpdateTimeStamp()
				.toString()));
		return differences;
	}

	/**
	 * Writes one UTF-8 XML document to stream: a DifferenceList root holding an LCMBiarDiffData
	 * header with the file names, comparator CUID and resource types, then one element per
	 * difference, then a KindDifference element for each distinct kind. rawData must be an
	 * LCMBiarDiffDetails and each difference an LCMBiarDifference. The text is built fully in
	 * memory and written once at the end, so nothing reaches the stream if building fails first.
	 */
	public void render(Vector<IDifference> differences, OutputStream stream,
			IVisualDiffManager.RENDER_TYPES renderType, Object rawData, Locale locale, TimeZone tz) {

		LCMBiarDiffDetails resultObj = (LCMBiarDiffDetails) rawData;

		String srcFileName = resultObj.getSrcFilename();
		String targetFileName = resultObj.getTargetFilename();
		Vector<String> resources = resultObj.getResources();
		String comparatorCUID = resultObj.getComparatorCUID();
		// Distinct kinds seen, compared case-insensitively; it starts with "All", so that entry is
		// always emitted first and a kind equal to "all" in any case is never added again.
		Vector kinds = new Vector();
		kinds.add("All");
		VisualDiffHelper helper = new VisualDiffHelper(this.enterpriseSession);
		try {

			StringBuffer xmlOutPutString = new StringBuffer();
			xmlOutPutString.append("<DifferenceList>");

			xmlOutPutString
					.append("<LCMBiarDiffData");
			xmlOutPutString.append(" SrcFileName=");
			xmlOutPutString.append("\"");
			xmlOutPutString.append(VisualDiffUtilities.formatXML(srcFileName));
			xmlOutPutString.append("\"");

			xmlOutPutString.append(" TargetFileName=");
			xmlOutPutString.append("\"");
			xmlOutPutString.append(VisualDiffUtilities
					.formatXML(targetFileName));
			xmlOutPutString.append("\"");

			xmlOutPutString.append(" ComparatorCUID=");
			xmlOutPutString.append("\"");
			xmlOutPutString.append(comparatorCUID);
			xmlOutPutString.append("\"");

			xmlOutPutString.append(" ComparatorInstance=");
			xmlOutPutString.append("\"");
			xmlOutPutString.append(VisualDiffConsts.NEWINSTANCE);
			xmlOutPutString.append("\"");
			xmlOutPutString.append(">");
			String initialvalue = "Job MetaData";
			String allObjects = "All Objects";

			// The two fixed resource types are written before the ones taken from rawData.
			xmlOutPutString.append("<Resource Type=\"" + initialvalue + "\""
					+ "/>");

			xmlOutPutString.append("<Resource Type=\"" + allObjects + "\""
					+ "/>");

			for (int j = 0; j < resources.size(); j++) {
				String value = resources.get(j);

				xmlOutPutString
						.append("<Resource");
				xmlOutPutString.append(" Type=");
				xmlOutPutString.append("\"");
				xmlOutPutString.append(value);
				xmlOutPutString.append("\"");
				xmlOutPutString.append("/>");
			}

			xmlOutPutString.append("</LCMBiarDiffData>");

			LCMBiarDifference difference = null;

			Iterator iter = differences.iterator();

			while (iter.hasNext()) {
				IDifference visualDifference = (IDifference) iter.next();
				difference = (LCMBiarDifference) visualDifference;
				// Metadata differences carry a property name plus source and destination values
				// instead of object data, so they take this branch and are cast further.
				if (difference.getFilter().equals(META_DATA) == true) {
					LCMBiarMetaDataDiff metadataDiff = (LCMBiarMetaDataDiff) visualDifference;
					String srcValue = VisualDiffUtilities
							.formatXML(metadataDiff.getSource());
					String destValue = VisualDiffUtilities
							.formatXML(metadataDiff.getDestination());

					// This pattern is the form Date.toString produces; the UpdatedTimeStamp values
					// were stored with toString(), and when both parse they are re-formatted for
					// the caller's locale and time zone. If parsing fails, the values stay as the
					// raw formatted text.
					SimpleDateFormat dFormat = new SimpleDateFormat(
							"EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
					if (metadataDiff.getPropertyName().equals(
							"UpdatedTimeStamp")) {
						try {
							Date srcDate = dFormat
									.parse(metadataDiff.getSource());
							Date destDate = dFormat.parse(metadataDiff
									.getDestination());
							srcValue = PVLFormatUtils.getPVLFormattedDate(
									srcDate.getTime(), locale, tz,
									VisualDiffConsts.FORMAT_DATE_TIME);
							destValue = PVLFormatUtils.getPVLFormattedDate(
									destDate.getTime(), locale, tz,
									VisualDiffConsts.FORMAT_DATE_TIME);
						} catch (ParseException e) {
							VisualDiffLogger.log(e);
						}
					}
					xmlOutPutString
							.append("<MetaDataDifference");
					xmlOutPutString.append(" Name=");

					xmlOutPutString.append("\"");
					xmlOutPutString.append(VisualDiffUtilities
							.formatXML(metadataDiff.getPropertyName()));
					xmlOutPutString.append("\"");
					xmlOutPutString.append(" Type=");
					xmlOutPutString.append("\"");
					xmlOutPutString.append(metadataDiff.getType());
					xmlOutPutString.append("\"");
					xmlOutPutString.append(" Filter=");
					xmlOutPutString.append("\"");
					xmlOutPutString.append(metadataDiff.getFilter());
					xmlOutPutString.append("\"");
					xmlOutPutString.append(" SrcValue=");
					xmlOutPutString.append("\"");
					xmlOutPutString.append(srcValue);
					xmlOutPutString.append("\"");
					xmlOutPutString.append(" TargetValue=");
					xmlOutPutString.append("\"");
					xmlOutPutString.append(destValue);
					xmlOutPutString.append("\"");

					xmlOutPutString.append("/>");
				} else {
					Vector<DiffData> diffData = difference.getData();
					for (int i = 0; i < diffData.size(); i++) {
						// Every DiffData of a resource difference becomes one Difference element
						// with name, type, filter, CUID and kind.
						boolean flag = false;

						xmlOutPutString.append("<Difference");
						xmlOutPutString.append(" Name=");
						xmlOutPutString.append("\"");

						xmlOutPutString.append(VisualDiffUtilities
								.formatXML(diffData.get(i).getName()));
						xmlOutPutString.append("\"");
						xmlOutPutString.append(" Type=");
						xmlOutPutString.append("\"");
						xmlOutPutString.append(difference.getType());
						xmlOutPutString.append("\"");
						xmlOutPutString.append(" Filter=");
						xmlOutPutString.append("\"");
						xmlOutPutString.append(difference.getFilter());
						xmlOutPutString.append("\"");
						xmlOutPutString.append(" CUID=");
						xmlOutPutString.append("\"");
						xmlOutPutString.append(diffData.get(i).getCuid());
						xmlOutPutString.append("\"");
						xmlOutPutString.append(" kind=");
						xmlOutPutString.append("\"");
						xmlOutPutString.append(diffData.get(i).getKind());
						xmlOutPutString.append("\"");
						xmlOutPutString.append("/>");

						// flag ends true only when no entry matches, because a match sets it false
						// and stops while each mismatch sets it true. Example: with kinds [All,
						// Report], kind "report" matches at index 1 and nothing is added, while
						// "Folder" matches nothing and is appended. The list is never empty, so
						// the loop always runs at least once.
						for (int y = 0; y < kinds.size(); y++) {
							if (diffData.get(i).getKind()
									.equalsIgnoreCase((String) kinds.get(y))) {
								flag = false;
								break;
							} else {
								flag = true;
							}
						}
						if (flag)
							kinds.add(diffData.get(i).getKind());

					}
				}

			}
			// One KindDifference per distinct kind, in first-seen order after "All".
			for (int y = 0; y < kinds.size(); y++) {
				xmlOutPutString.append("<KindDifference kind=\""
						+ kinds.get(y) + "\"" + "/>");
			}

			xmlOutPutString.append("</DifferenceList>");
			// The whole XML document is logged at INFO.
			VisualDiffLogger.log(VisualDiffConsts.INFO, xmlOutPutString
					.toString());

			stream.write(xmlOutPutString.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			VisualDiffLogger.log(e);

		}

	}

	/**
	 * Returns a new default serializer on each call; nothing is cached.
	 */
	public IDiffSerializer getSerialier() {
		return new VisualDifferenceDefaultSerializer();
	}

	/**
	 * Reads SI_OWNER from the object's properties; the property must be present, since its value
	 * is read without a null check.
	 */
	private String getOwnerName(IInfoObject object) {
		IProperties properties = object.properties();

		IProperty name = properties.getProperty("SI_OWNER");
		return (String) name.getValue();
	}

	/**
	 * Returns the job's source CMS name, or the label "From File" when it is null, so
	 * getPropertyDifference never sees null for this field and can only report COMMON or MODIFY.
	 */
	private String getSourceCMSName(IJob job) throws LCMException {

		String sourceCMSName = job.getSourceCMSName();
		if (sourceCMSName == null) {
			sourceCMSName = "From File";
		}

		return sourceCMSName;
	}

	/**
	 * Returns the job's destination CMS name, or the label "Output to LCMBiar File" when it is
	 * null, so this field too only ever yields COMMON or MODIFY.
	 */
	private String getDestCMSName(IJob job) throws LCMException {

		String destCMSName = job.getDestCMSName();
		if (destCMSName == null) {
			destCMSName = "Output to LCMBiar File";
		}

		return destCMSName;
	}

	/**
	 * Compares one object present in both jobs on eight properties, in this order: Cuid,
	 * Description, Kind, Name, ParentCUID, KeyWord, UpdatedTimeStamp, Owner. getInformation emits
	 * the same field names in the same order for objects found on one side only, so both result
	 * shapes line up.
	 */
	public Vector<IDifference> getMetadataDifference(IInfoObject src,
			IInfoObject dest) throws SDKException {
		Vector<IDifference> differences = new Vector<IDifference>();

		differences.add(getPropertyDifference("Cuid", src.getCUID(), dest
				.getCUID()));
		differences.add(getPropertyDifference("Description", src
				.getDescription(PVLFormatUtils.pvl), dest
				.getDescription(PVLFormatUtils.pvl)));

		differences.add(getPropertyDifference("Kind", src.getKind(), dest
				.getKind()));
		differences.add(getPropertyDifference("Name", src
				.getTitle(PVLFormatUtils.pvl), dest
				.getTitle(PVLFormatUtils.pvl)));
		differences.add(getPropertyDifference("ParentCUID", src
				.getParentCUID(), dest.getParentCUID()));
		differences.add(getPropertyDifference("KeyWord", src.getKeyword(), dest
				.getKeyword()));
		differences.add(getPropertyDifference("UpdatedTimeStamp", src
				.getUpdateTimeStamp().toString(), dest.getUpdateTimeStamp()
				.toString()));

		differences.add(getPropertyDifference("Owner", this.getOwnerName(src),
				this.getOwnerName(dest)));
		return differences;
	}

	/**
	 * Finds the first object with the given CUID in each job's unique resources, skipping null
	 * entries, and chooses the comparison from which sides have it: both give a
	 * property-by-property compare, only the destination gives ADD for every field, only the
	 * source gives DELETE, neither gives an empty vector. A null objectCUID matches nothing.
	 * Exceptions inside the try are logged and also give an empty vector.
	 */
	private Vector<IDifference> getDiffFromLCMJobs(IJob jobObject1,
			IJob jobObject2, String objectCUID) {

		IInfoObject srcInfoObject = null;
		IInfoObject destinationInfoObject = null;

		// Binding happens before the try, so a null job throws to the caller instead of being
		// logged.
		jobObject1.setLCM(this.lcm);
		jobObject2.setLCM(this.lcm);
		try {

			Vector<IInfoObject> srcuniqueResources = jobObject1
					.getAllUniqueResources();
			Vector<IInfoObject> destuniqueResources = jobObject2
					.getAllUniqueResources();
			for (int i = 0; i < srcuniqueResources.size(); i++) {
				IInfoObject src = srcuniqueResources.get(i);
				// Only the first match counts; later entries with the same CUID are ignored.
				if ((src != null) && src.getCUID().equals(objectCUID)) {
					srcInfoObject = src;
					break;
				}
			}
			for (int i = 0; i < destuniqueResources.size(); i++) {
				IInfoObject dest = destuniqueResources.get(i);
				if ((dest != null) && dest.getCUID().equals(objectCUID)) {
					destinationInfoObject = dest;
					break;
				}
			}

			if ((srcInfoObject != null) && (destinationInfoObject != null)) 
			{
				return getMetadataDifference(srcInfoObject,destinationInfoObject);
			}
			else if (destinationInfoObject != null) 
			{
				return getInformation(destinationInfoObject, IDifference.DIFFERENCE_TYPE.ADD);
			}
			else if (srcInfoObject != null) 
			{
				return getInformation(srcInfoObject,IDifference.DIFFERENCE_TYPE.DELETE);
			}else 
			{
				return new Vector<IDifference>();
			}
		} 
		catch (Exception e) 
		{
			VisualDiffLogger.log(VisualDiffConsts.DEBUG, e.getMessage());
			VisualDiffLogger.log(e);

		}
		return new Vector<IDifference>();

	}

	/**
	 * Loads both files through the two-argument getJobFromFile, which reports no creation flag,
	 * and compares one object by CUID. Errors while loading propagate to the caller, while errors
	 * during the comparison are swallowed by getDiffFromLCMJobs.
	 */
	public Vector<IDifference> getDiffFromJobs(File file1, File file2,
			String objectCUID, String biarfile1Password, String biarfile2Password)
			throws SDKException, VisualDiffException, LCMException 
    {
		IJob jobObject1 = this.lcm.getJobFromFile(file1, biarfile1Password);
		IJob jobObject2 = this.lcm.getJobFromFile(file2, biarfile2Password);
		return getDiffFromLCMJobs(jobObject1, jobObject2, objectCUID);
	}

	/**
	 * Both streams, which must be FileInputStream instances, are copied to temporary files before
	 * the try; the finally block removes both files once the comparison has returned or thrown.
	 */
	public Vector<IDifference> getDiffFromJobs(InputStream stream1,
			InputStream stream2, String objectCUID, String biarFilePassword1, String biarFilePassword2)
			throws SDKException, VisualDiffException, IOException, LCMException 
    {
		File sourceFile = this.getFilefromInputStream((FileInputStream) stream1);
		File destFile = this.getFilefromInputStream((FileInputStream) stream2);
		try {
			IJob jobObject1 = this.lcm.getJobFromFile(sourceFile,  biarFilePassword1);
			IJob jobObject2 = this.lcm.getJobFromFile(destFile, biarFilePassword2);
			return getDiffFromLCMJobs(jobObject1, jobObject2, objectCUID);
		} finally {
			sourceFile.delete();
			destFile.delete();
		}
	}

	/**
	 * The stream side is the source and the repository object the destination; obj1 must be an
	 * IJob, and the temporary file is removed in finally.
	 */
	public Vector<IDifference> getDiffFromJobs(InputStream file1,
			IInfoObject obj1, String objectCUID, String biarFilePassword1)
			throws SDKException, VisualDiffException, IOException, LCMException 
    {
		File sourceFile = this
				.getFilefromInputStream((FileInputStream) file1);
		try {
			IJob srcLCMObj = this.lcm.getJobFromFile(sourceFile, biarFilePassword1);
			return this.getDiffFromLCMJobs(srcLCMObj, (IJob) obj1, objectCUID);
		} finally {
			sourceFile.delete();
		}

	}

	/**
	 * The repository object is the source and the stream the destination, the reverse of the
	 * overload above.
	 */
	public Vector<IDifference> getDiffFromJobs(IInfoObject obj1,
			InputStream file1, String objectCUID, String biarFilePassword1)
			throws SDKException, VisualDiffException, IOException, LCMException 
    {
		File dest = this.getFilefromInputStream((FileInputStream) file1);
		try {
			IJob destLCMObj = this.lcm.getJobFromFile(dest, biarFilePassword1);
			return this.getDiffFromLCMJobs((IJob) obj1, destLCMObj, objectCUID);
		} finally {
			dest.delete();
		}

	}

	/**
	 * Both sides are repository objects cast to IJob, so no file or temporary copy is involved.
	 */
	public Vector<IDifference> getDiffFromJobs(IInfoObject obj1,
			IInfoObject obj2, String objectCUID) throws SDKException,
			VisualDiffException {
		return this.getDiffFromLCMJobs((IJob) obj1, (IJob) obj2, objectCUID);
	}

	/**
	 * Builds a META_DATA difference for an object present on one side only, filling the missing
	 * side with VisualDiffConsts.NOT_AVAILABLE so the value list keeps source first and
	 * destination second: ADD gives [NOT_AVAILABLE, info] and DELETE gives [info, NOT_AVAILABLE].
	 * Any other type gets an empty value list.
	 */
	private IDifference getDiffForType(String field, String info,
			IDifference.DIFFERENCE_TYPE diffType) 
    {
        Vector<DiffData> diffData = new Vector<DiffData>();
        if (diffType == IDifference.DIFFERENCE_TYPE.ADD) 
        {
            diffData.add(new DiffData(VisualDiffConsts.NOT_AVAILABLE, "", ""));
            diffData.add(new DiffData(info, "", ""));
        } 
        else if (diffType == IDifference.DIFFERENCE_TYPE.DELETE) 
        {
            diffData.add(new DiffData(info, "", ""));
            diffData.add(new DiffData(VisualDiffConsts.NOT_AVAILABLE, "", ""));

        }

        LCMBiarMetaDataDiff metaDataDiff = new LCMBiarMetaDataDiff(
                META_DATA, field, diffType, (Vector) diffData.clone());
        return metaDataDiff;
    }
    
    /**
     * Describes a one-sided object with the same eight fields as getMetadataDifference, each
     * tagged with the given type; a null update timestamp throws.
     */
    private Vector<IDifference> getInformation(IInfoObject object, IDifference.DIFFERENCE_TYPE diffType)  throws SDKException 
    {
        Vector<IDifference> differences = new Vector<IDifference>();
        differences.add(getDiffForType("Cuid", object.getCUID(), diffType));
        differences.add(getDiffForType("Description", object
                .getDescription(PVLFormatUtils.pvl), diffType));

        differences.add(getDiffForType("Kind", object.getKind(), diffType));
        differences.add(getDiffForType("Name", object
                .getTitle(PVLFormatUtils.pvl), diffType));
        differences.add(getDiffForType("ParentCUID", object.getParentCUID(),
                diffType));
        differences.add(getDiffForType("KeyWord", object.getKeyword(), diffType));
        differences.add(getDiffForType("UpdatedTimeStamp", object
                .getUpdateTimeStamp().toString(), diffType));

        differences.add(getDiffForType(
                "Owner", this.getOwnerName(object), diffType));

        return differences;
    }

	/**
	 * Reads SI_SUPPORTED_FILE_EXTENSION from the same application object that getSupportedFilters
	 * queries and returns each entry's SI_VALUE. An SDKException is logged and the values gathered
	 * so far are returned, which is an empty vector if the query itself failed.
	 */
	public Vector<String> getFileTypesSupported() 
    {
		Vector supportedFileTypes = new Vector<String>();
		IInfoStore infoStore;
        try {
            infoStore = getInfoStore();
            IInfoObjects infoObjects = infoStore.query("Select SI_SUPPORTED_FILE_EXTENSION from ci_appobjects where si_cuid='Ab.uPK8mhsZBovZlHapTxqA'");
            VisualDiffInfoObject visualdiffInfoObject = (VisualDiffInfoObject) infoObjects.get(0);
            IProperties supportedFilters = visualdiffInfoObject.properties().getProperties("SI_SUPPORTED_FILE_EXTENSION");
            PropertyArrayHelper helper = new PropertyArrayHelper(((PropertyBag) supportedFilters), PropertyIDs.SI_TOTAL);
            String name;
            IProperties propertyBag;
            for (int i = 0; i < helper.size(); i++) 
            {
                propertyBag = (IProperties) helper.get(i);
                name = (String) propertyBag.getProperty(PropertyIDs.SI_VALUE).getValue();
                
                supportedFileTypes.add(name);
            }
        } catch (SDKException e) {
            VisualDiffLogger.log(VisualDiffConsts.WARN, e.getMessage());
            VisualDiffLogger.log(e);
        }
        return supportedFileTypes;
	}

	/**
	 * Name of the renderer page, taken from RENDERER_FILENAME.
	 */
	public String getRendererFileName() {
		return this.RENDERER_FILENAME;
	}

}

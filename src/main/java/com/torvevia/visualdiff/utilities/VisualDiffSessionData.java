package com.torvevia.visualdiff.utilities;

import com.torvevia.visualdiff.comparator.IVisualDiffComparator;
import com.torvevia.visualdiff.core.VisualDiffAppRight;
import com.torvevia.vms.IVMSAdapter;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class holds the session data used by the Visual Difference Tool
 */
public class VisualDiffSessionData {

	/** Entreprise session global variable*/
	public IEnterpriseSession enterpriseSession = null;
	/** User defined locale for value cluster*/
	public Locale pvl=null;
	public IVMSAdapter vms_service=null;
	/** User defined locale for langugage*/
	public Locale locale=null;
	public IVMSAdapter srcVms_service=null;
	public IVMSAdapter destVms_service=null;
	public IVisualDiffComparator newComparator=null;
	/** Source CMS variables*/
	public VisualDiffHelper SourceCMS=null;
    /** Destination CMS variables*/
	public VisualDiffHelper DestCMS=null;
     /** VIsual Different CMS variables*/
	public VisualDiffHelper VisualDiffCMS=null;
     /** Time zone*/
    public TimeZone timeZone = null;
    /**
     * These hold separate sessions for the source, destination and visual difference CMS, in
     * addition to enterpriseSession.
     */
    public IEnterpriseSession source_session = null;
	public IEnterpriseSession dest_session = null;
	public IEnterpriseSession visualDiff_session = null;
	public String userName=null;
	public String MaxObjectsPerPage=null;
    public String passWord=null;
	public String authType=null;
	public String visualDiffCMSName=null;
	public String visualDiffCMSType=null;
	public String loginCMSName=null;
	public String src_dest=null;
	public String srcFilePath = null;
	public String targetFilePath = null;
	public String errorMessage = null;
	public Exception exception = null;
	
	/**
	 * This map starts null and must be assigned before use. The two maps below are created up
	 * front, so callers can add to them at once.
	 */
	public HashMap SrcDestCMSMap= null;
	/**
	 * Raw HashMap types mean entries must be cast when they are read back.
	 */
	public HashMap OBjectIDMapForFolderCompare=new HashMap();
	public HashMap FolderObjectIDMap=new HashMap();
	public VisualDiffAppRight visualDiffAppRight=null;
}

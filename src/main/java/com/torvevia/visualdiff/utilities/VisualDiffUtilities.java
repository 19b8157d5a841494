package com.torvevia.visualdiff.utilities;

import com.torvevia.lcm.core.ILCM;
import com.torvevia.lcm.utilities.LCMUtilities;
import com.torvevia.sdk.biar.Archive;
import com.torvevia.sdk.biar.BIARException;
import com.torvevia.visualdiff.core.VisualDiffException;
import com.crystaldecisions.celib.stringhandler.StringHandler;
import com.crystaldecisions.celib.stringhandler.StringHandlerFactory;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.ISessionMgr;
import com.crystaldecisions.sdk.framework.internal.CEFactory;
import com.crystaldecisions.sdk.occa.filerepository.internal.IFileRepository;
import com.crystaldecisions.sdk.occa.filerepository.internal.IFileTx;
import com.crystaldecisions.sdk.occa.infostore.IFile;
import com.crystaldecisions.sdk.occa.infostore.IFiles;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.infostore.ILocalFile;
import com.crystaldecisions.sdk.occa.infostore.IRemoteFile;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 *
 * This class exposes some of the utilities required for VisualDiff
 * 
 */

public class VisualDiffUtilities 
{
	
	/* 
	 * Information: Default List
	 */
	private static final String DEFAULT_SELECT_LIST = "*";
	
	/* 
	 * Information: Default Columns List
	 */
	public static final String DEFAULT_SELECT_COLUMNS_LIST = "SI_CUID,SI_NAME,SI_PARENT_CUID,SI_DESCRIPTION,SI_CREATION_TIME,SI_KIND,SI_CHILDREN,SI_OWNER,SI_PATH,SI_CORPORATE_CATEGORIES_ID,SI_PERSONAL_CATEGORIES_ID,SI_FILES,SI_INSTANCE,SI_SCHEDULE_STATUS,SI_LAST_SUCCESSFUL_INSTANCE_ID,SI_KEYWORD,SI_METADATA_PROPERTIES,SI_SERVICE_URL,SI_WSDL_URL";
	
	/*
	 * Incorporate Hidden Objects : Where Clause
	 */
	public static final String DEFAULT_WHERE_CLAUSE = " SI_HIDDEN_OBJECT IN (0,1) ";
	
	/* 
	 * Select Clause
	 */
	private static final String SELECT_CLAUSE = "select ";
	
	/* 
	 * FROM Clause
	 */
	private static final String QUERY_FROM_CLAUSE = " from ci_infoobjects, ci_appobjects, ci_systemobjects ";
	
	/* 
	 * Where Clause to make Query with CUIDs 	
	 */
	private static final String QUERY_CUID_WHERE_CLAUSE = " Where SI_CUID in (";
	
	/**
	 * Separators used to build the quoted CUID list in getDynamicSQLQuery.
	 */
	private static final String COMMA_SEPARATOR = ",";
	
	private static final String QUOTE_SEPARATOR = "'";
	
	/**  
	 * File Separator key of System 
	 */
	private static final String FILE_SEPARATOR= "file.separator";
	
	/**  
	 * Cached value of the system's file separator
	 */
	private static String fileSeparator;
	
	/**
	 * Service name used when a repository path contains "Input"; OUTPUT_FRS likewise for "Output".
	 */
	private static final String INPUT_FRS = "Input.fileserver";
	
	private static final String OUTPUT_FRS = "Output.fileserver";
	
	private static final String INPUT = "Input";
	
	private static final String OUTPUT = "Output";
	
	
	/** 
	 * Check whether the object is filtered out from Infostore
	 * @param object Object which has to be checked.
	 * @return Return true if Object is Filtered out
	 */
	public static boolean isResourceFiltered(Object object) throws SDKException
	{
		// Delegates entirely to LCMUtilities.
		return LCMUtilities.isResourceFiltered(object);
	}
	
	/**
	 * @param cms
	 * @param userName
	 * @param password
	 * @param auth
	 * @return IEnterpriseSession
	 */
	public static IEnterpriseSession loginToVisualDiff(String cms, String userName, String password, String auth) throws VisualDiffException
	{
		VisualDiffLogger.log(VisualDiffConsts.DEBUG, "Entered the utility method to login to Visual Difference CMS");
		
		IEnterpriseSession session=null;
		if(null == cms || "".equals(cms))
		{
			throw new VisualDiffException(VisualDiffConsts.FATAL,"VISUALDIFFCMSRequired");
		}
		if(null == userName || "".equals(userName))
		{
			throw new VisualDiffException(VisualDiffConsts.FATAL,"VD_UserNameRequired");
		}
		// An empty password is allowed; only null is rejected.
		if(null==password)
		{
			throw new VisualDiffException(VisualDiffConsts.FATAL,"VD_PasswordRequired");
		}
		if(null==auth || "".equals(auth))
		{
			throw new VisualDiffException(VisualDiffConsts.FATAL,"AuthRequired");
		}
		try
		{
			ISessionMgr sessMgr = CrystalEnterprise.getSessionMgr();
			session = sessMgr.logon(userName, password, cms, auth);
		}
		catch (IllegalArgumentException e)
		{
			throw new  VisualDiffException(e.getLocalizedMessage());
		}
		catch (SDKException se)
		{
			// The SDK message is passed to ErrorMessageSplitter with the framework prefix and
			// "cause:" markers before wrapping.
			String errorMessage = ErrorMessageSplitter.errorSplitter(se.getLocalizedMessage(),"com.crystaldecisions.sdk.exception.SDKException$OCAFramework:","cause:");
			throw new VisualDiffException(errorMessage);
		}
		catch(Exception e)
		{
			throw new VisualDiffException("VD_LoginFailed", e, PVLFormatUtils.getproductLocale());
		}
		VisualDiffLogger.log(VisualDiffConsts.DEBUG, "Successfully Logged into CMS");
		return session;
	} 
	
	/**
	 * @param cms
	 * @param userName
	 * @param password
	 * @param auth
	 * @return IEnterpriseSession
	 */
	public static IEnterpriseSession loginToCMSForVisualDiff(String cms, String userName, String password, String auth) throws VisualDiffException
	{
		VisualDiffLogger.log(VisualDiffConsts.DEBUG, "Entered the utility method to login to VisualDifference CMS");
		
		IEnterpriseSession session=null;
		if(null == cms || "".equals(cms))
		{
			throw new VisualDiffException(VisualDiffConsts.FATAL,"VISUALDIFFCMSRequired");
		}
		if(null == userName || "".equals(userName))
		{
			throw new VisualDiffException(VisualDiffConsts.FATAL,"VD_UserNameRequired");
		}
		if(null==password)
		{
			throw new VisualDiffException(VisualDiffConsts.FATAL,"VD_PasswordRequired");
		}
		if(null==auth || "".equals(auth))
		{
			throw new VisualDiffException(VisualDiffConsts.FATAL,"AuthRequired");
		}
		try
		{
			ISessionMgr sessMgr = CrystalEnterprise.getSessionMgr();
			session = sessMgr.logon(userName, password, cms, auth);
		}
		catch (IllegalArgumentException e)
		{
			throw new  VisualDiffException(e.getLocalizedMessage());
		}
		catch (SDKException se)
		{
			String errorMessage = ErrorMessageSplitter.errorSplitter(se.getLocalizedMessage(),"com.crystaldecisions.sdk.exception.SDKException$OCAFramework:","cause:");
			throw new VisualDiffException(errorMessage);
		}
		catch(Exception e)
		{
			throw new VisualDiffException("VD_LoginFailed", e, PVLFormatUtils.getproductLocale());
		}
		
		// Same checks as loginToVisualDiff, but no success message is logged.
		return session;
	} 
	
	
	/**
	 *  Encrypts a message using the default string handler
	 * @param String message to be encrypted
	 * @return String the encrypted message
	 */
	public static String encryptMessage(String message){
		
		String encryptedMsg = null;
		if(message==null){
			return encryptedMsg;
		}
		// Null passes through as null; decryptMessage reverses this with unpack on the same
		// default handler.
		StringHandler handler = StringHandlerFactory.getDefaultStringHandler();
		encryptedMsg = handler.pack(message);
		return encryptedMsg;
	}
	
	/**
	 * @param File file
	 * @param OutputStream outStream
	 * @return void 	 * 
	 */
	public static void setBytesToStream(File file, OutputStream outStream) throws VisualDiffException
	{
		VisualDiffLogger.log(VisualDiffConsts.DEBUG, "Entered setBytesToStream method...");
		
		// A null file or stream returns silently without writing.
		if(null == file)
			return;
		if(null == outStream)
			return;
		
    	try (FileInputStream fileInputStream=new FileInputStream(file))
    	{
			// Copies in blocks of at most 255*1024 = 261120 bytes, up to the count available()
			// gave before the loop. For 600000 bytes the blocks are 261120, 261120 and 77760. Each
			// block's whole buffer is written.
			int blockSize=VisualDiffConsts.DEFAULT_FILE_READ_SIZE;
		    int bytesAvailable = fileInputStream.available();
		    int totalbytesCount = 0;
		    while (totalbytesCount < bytesAvailable) 
		    {
		    	if(bytesAvailable - totalbytesCount < blockSize)
					blockSize=bytesAvailable - totalbytesCount;
		    	byte[] buffer = new byte[blockSize];
		    	fileInputStream.read(buffer);
		    	outStream.write(buffer);
		    	totalbytesCount += blockSize;
			}
		    // Only the input side is closed here; the caller keeps ownership of outStream and must
		    // close it.
    	}
    	catch(IOException ioe)
    	{
    		throw new VisualDiffException("VD_GeneralException", ioe, PVLFormatUtils.getproductLocale());
    	}
	    
	    VisualDiffLogger.log(VisualDiffConsts.DEBUG, "Exited setBytesToStream method.");
	}
	
	/**
	 * @param serverFileLoc
	 * @param tempFilePath
	 * @throws IOException
	 * @throws VisualDiffException
	 */
	public static void downloadFileFromServer(String serverFileLoc, String tempFilePath) throws IOException, VisualDiffException
	{
		File inputFile = new File(serverFileLoc);
		
		File outFile = new File(tempFilePath);
		if (!outFile.exists())
			outFile.createNewFile();

		// Opening the stream truncates any existing content of tempFilePath. serverFileLoc is read
		// as a local path.
		try (FileOutputStream fos = new FileOutputStream(outFile))
		{
			VisualDiffUtilities.setBytesToStream(inputFile, fos);
		
			fos.flush();
		}
	    
	    
	}
	
	/**
	 *  Decrypts a message using the default string handler
	 * @param String encrypted message
	 * @return String the decrypted message
	 */
	public static String decryptMessage(String message)
	{
		String decryptedMsg = null;
		if(message == null)	{
			return decryptedMsg;	
		}
		StringHandler handler = StringHandlerFactory.getDefaultStringHandler();
		decryptedMsg = handler.unpack(message);
		return decryptedMsg;
	}
	
	
	/**
	 * This method logs on with manual arguments. 
	 * @param cmsName
	 * @param userName
	 * @param password
	 * @param authType
	 * @return VisualDiffHelper
	 * @throws SDKException
	 * @throws VisualDiffException
	 */
	public static VisualDiffHelper loginToCMS(String cmsName, String userName, String password, String authType) throws SDKException, VisualDiffException{
		try{
			ISessionMgr sessionMgr = CrystalEnterprise.getSessionMgr();
			// No argument checks here; the helper keeps the user name, password and auth type
			// along with the session.
			IEnterpriseSession session = sessionMgr.logon(userName, password, cmsName, authType);
			VisualDiffHelper visualDiffHelper = new VisualDiffHelper(session, userName, password, authType);
			visualDiffHelper.setLoggedIn(true);
			return visualDiffHelper;

		}catch (SDKException e){
			 throw new VisualDiffException(ErrorMessageSplitter
			.errorSplitter(e.getLocalizedMessage(),"com.crystaldecisions.sdk.exception.SDKException$OCAFramework:","cause:"));
		}catch(Exception e){
			throw new VisualDiffException(e);
		}
	}
	
	/**
	 * @param xmlOutput
	 * @return Document
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public static Document getDocumentFromXML(String xmlOutput) throws IOException, SAXException, ParserConfigurationException
	{
		Document doc = null;
		
		// Null or empty input returns null without parsing.
		if((xmlOutput != null) && !"".equals(xmlOutput)) {
			// The text is encoded as UTF-8, so an XML declaration naming another encoding would
			// misread non-ASCII characters.
			ByteArrayInputStream bais = new ByteArrayInputStream(xmlOutput.getBytes("UTF-8"));
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// This is a Xerces feature name; a parser that does not support it makes setFeature
			// throw ParserConfigurationException.
			docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			doc = docBuilder.parse(bais);
			bais.close();
			return doc;
		}
		
		return doc;
	}
		
	/**
	 * @param doc
	 * @return String
	 */
	public static String getXMLFromDocument(Document doc)
	{
		try
		{
			 DOMSource domSource = new DOMSource(doc);
			 
             StringWriter writer = new StringWriter();
             
			 StreamResult result = new StreamResult(writer);
			 
			 TransformerFactory tf = TransformerFactory.newInstance();
			 
			 // An identity transform: the document is serialized unchanged. On failure the error
			 // is logged and null is returned.
			 Transformer transformer = tf.newTransformer();
			 
			 transformer.transform(domSource, result);
			 
			 return writer.toString();
		}
		catch(TransformerException ex)
		{
			VisualDiffLogger.log(ex);
		}
		return null;
	}
	
	/**
	 * @param resources
	 * @return Vector
	 */
	public static Vector filterSystemFolders(Vector resources) throws SDKException
	{
		Vector filteredResources = new Vector();
		if((resources != null) && (resources.size() > 0))
		{
			for(int i=0; i<resources.size(); i++)
			{
				Object resource = resources.get(i);
				// Drops nulls, filtered resources and duplicates by equals, keeping
				// first-occurrence order. Null or empty input gives an empty Vector.
				if((resource != null) && !isResourceFiltered(resource) && !filteredResources.contains(resource))
				{
					filteredResources.add(resource);
				}
			}
			return filteredResources;
		}
		return filteredResources;
	}
	
	/*
	 * Doubles single quotes so the value stays inside a quoted query literal
	 */
	private static String escapeQuotes(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * @param cuids[] 
	 * @return String
	 */
	private static String getDynamicSQLQuery(String[] cuids)
	{
		StringBuffer strQuery = new StringBuffer();
		for(int i=0; i<cuids.length; i++)
		{
			if(cuids[i] != null)
			{
				// A comma goes before every value but the first one written, so null entries
				// are skipped. Each value is quoted with its single quotes doubled, e.g. O'x
				// becomes 'O''x'.
				if(strQuery.length() > 0)
				{
					strQuery.append(VisualDiffUtilities.COMMA_SEPARATOR);
				}
				strQuery.append(VisualDiffUtilities.QUOTE_SEPARATOR);
				strQuery.append(escapeQuotes(cuids[i]));
				strQuery.append(VisualDiffUtilities.QUOTE_SEPARATOR);
			}
		}
		return strQuery.toString();
	}	
	
	/*
	 * To get the SDK SQL Query 
	 */
	public static String getSDKSqlQuery(String[] cuids)
	{
		// Example: {"A","B"} gives select * from ci_infoobjects, ci_appobjects, ci_systemobjects
		// Where SI_CUID in ('A','B') AND  SI_HIDDEN_OBJECT IN (0,1). A null or empty array gives
		// "".
		if((cuids != null) && (cuids.length > 0))
		{
			StringBuffer strSQLQuery = new StringBuffer();
			strSQLQuery.append(VisualDiffUtilities.SELECT_CLAUSE);
			strSQLQuery.append(VisualDiffUtilities.DEFAULT_SELECT_LIST);
			strSQLQuery.append(VisualDiffUtilities.QUERY_FROM_CLAUSE);
			strSQLQuery.append(VisualDiffUtilities.QUERY_CUID_WHERE_CLAUSE);
			strSQLQuery.append(getDynamicSQLQuery(cuids));
			strSQLQuery.append(") AND ");
			strSQLQuery.append(DEFAULT_WHERE_CLAUSE);
			
			return strSQLQuery.toString();
		}
		return "";
	}
	
	/**
	 * @param sourceCuid
	 * @param session
	 * @return IInfoObject
	 */
	public static IInfoObject getInfoObject(String sourceCuid, IEnterpriseSession session) throws VisualDiffException
	{
		IInfoObject infoObj = null;
		try
		{
			IInfoStore infoStore = (IInfoStore)session.getService("InfoStore");
			// Quotes in the CUID are doubled so it stays one literal. Returns the first match, or
			// null when nothing matches.
			IInfoObjects infoObjects = infoStore.query("select * from ci_infoobjects,ci_appobjects,ci_systemobjects where si_cuid='" + escapeQuotes(sourceCuid) + "'");
			if(infoObjects.size() > 0)
			{
				infoObj =  (IInfoObject) infoObjects.get(0);
				return infoObj;
			}
			return infoObj;
		}
		catch (SDKException e)
		{
			throw new VisualDiffException(e);
		}
	}
	
	/**
	 * @param session
	 * @return ILCM
	 */
	public static ILCM getLCMAppObject(IEnterpriseSession session)
	{
		try
		{
			IInfoStore infoStore = (IInfoStore)session.getService("InfoStore");
			// Fixed CUID; the first result is cast to ILCM. SDK failures are logged and yield
			// null.
			IInfoObjects infoObjects = infoStore.query("select * from ci_appobjects where si_cuid='Ad7w68IutB5BjpD7GO8DWC4'");
			
			VisualDiffLogger.logMessage(VisualDiffConsts.INFO, "done with query");
			return (ILCM) infoObjects.get(0);
		}
		catch (SDKException e)
		{			
			VisualDiffLogger.log(VisualDiffConsts.DEBUG, e.getMessage());
			VisualDiffLogger.log(e);
			return null;
		}
	}
	
	/*
	 * Method to get the File saperator 
	 */
	public static String getFileSeparator()
	{
		/* If the file saperator string is null or empty - then try to set it with system's file saperator */
		if((fileSeparator == null) || ("".equals(fileSeparator)))
		{	
			// Read lazily from the system property. Concurrent first calls only store the same
			// value twice.
			fileSeparator=System.getProperty(FILE_SEPARATOR);
		}
		return fileSeparator;
	}
	
	
    /**
     * Gets the current date-time
     * @param tz The TimeZone for which the date/time has to be found out
     * @return Date current date and time of the host machine in other TimeZone
     * which is passed as parameter
     */
    public static Date getcurrentDate(TimeZone tz){
        Date datetime = new Date();
        long timeStamp = datetime.getTime();

		if(tz != null)
		{
			// Uses raw offsets only, so daylight saving in either zone is ignored. Example: a host
			// at UTC+1 (3600000 ms) and tz at UTC+5:30 (19800000 ms) add 16200000 ms (4.5 h). The
			// result shows tz's wall-clock time when printed in the host zone. It is not a true
			// instant.
			timeStamp += tz.getRawOffset() - Calendar.getInstance().getTimeZone().getRawOffset();
		}

        Date date = new Date(timeStamp);
        return date;

    }

	
	/**
	 * Method to format the xml string
	 * @param String
	 * @return String
	 */
	public static String formatXML(String input)
	{
		// Null and empty input come back unchanged, so callers may still receive null.
		if ("".equals(input) || input == null)
		{
			//just return the input string as it is.
			return input;
		}
		else
		{
			String result = input;
			
			//Due to this replaceAll operation Order dependency exists.
			//Please do not change the order of this replaceAll operation
			//which leads to false functioning
			result = result.replaceAll("&", "&amp;");
			// Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. If & were replaced after this
			// line, every &gt; already produced would turn into &amp;gt;.
			result = result.replaceAll(">", "&gt;");
			result = result.replaceAll("<", "&lt;");
			result = result.replaceAll("'", "&apos;");
			result = result.replaceAll("\"", "&quot;");
			return result;
		}	

	}
	
	/**
     * Gets an instance of IEnterpriseSession
     * @param ISecuritySession ISecuritySession session
     * @return IEnterpriseSession reference
     */
    public static IEnterpriseSession getEnterpriseSession(ISecuritySession secSession)throws SDKException 
    {
    	// A null security session yields null instead of a session.
    	if(secSession == null)
    	{
    		return null;
    	}
    	IEnterpriseSession session = CEFactory.getFactory().makeSession(secSession);
    	return session;
    }
	
	/*
	 *  method name : downLoadFiles
	 *  Download all Files for the Infoobjects
	 */ 
	public static ArrayList<File> downLoadFiles(IInfoObject infoobject, String saveFilePath)throws SDKException, IOException, VisualDiffException {

		ArrayList<File> filesList = new ArrayList<File>();
		IFiles files = infoobject.getFiles();

		// Null or empty file collections give an empty list; infoobject itself must not be null.
		if (files != null && files.size() > 0) {
			for (int i = 0; i < files.size(); i++) {
				IFile file = (IFile) files.get(i);
				if (file != null) {
					// Each file is written to saveFilePath plus separator plus its own name,
					// overwriting any existing file. A file that is neither remote nor local is
					// still listed but left empty.
					String fileAbsPath = saveFilePath + getFileSeparator()
							+ file.getName();
					File tempFile = new File(fileAbsPath);
					filesList.add(tempFile);
					try (FileOutputStream fout = new FileOutputStream(tempFile)) {
						if (file instanceof IRemoteFile) {
							IRemoteFile remoteFile = (IRemoteFile) file;
							remoteFile.download(fout);
							remoteFile.commit();
						} else if (file instanceof ILocalFile) {
							ILocalFile localFile = (ILocalFile) file;
							InputStream localFileIS = localFile.getInputStream();
							// This overload closes localFileIS after copying.
							VisualDiffUtilities.setBytesToStream(localFileIS , fout);
							localFile.commit();
						}

						fout.flush();
					}
				}
			}
		}
		return filesList;
	}
	
	/**
	 * @param session
	 * @param infoObject
	 * @param aFile
	 * @param fileName
	 * @param extension
	 * @param isEncryptFile
	 * @throws SDKException
	 * @throws IOException
	 * @throws VisualDiffException
	 */
	public static void setFile(IEnterpriseSession session,IInfoObject infoObject, File aFile, String fileName, String extension, boolean isEncryptFile) throws SDKException,IOException,VisualDiffException 
	{
		IFile aBiarFile = getFileByNameAndExtn(infoObject, fileName, extension);
		IFiles files = infoObject.getFiles();
		
		// No file with this name and extension is attached. A same-named file left in the
		// repository folder is cleared first, then the new one is added.
		if (aBiarFile == null) {	
			removeFRSFile(session, infoObject, fileName,extension);
			IFile file = files.addFile(aFile, null, extension, fileName, null, false);
			file.commit();
		}
		else if (aBiarFile instanceof IRemoteFile) 
		{	
			new FileInputStream(aFile).close();
			// A remote file is removed and the removal committed before the replacement with the
			// same name is added.
			files.remove(aBiarFile);
			files.commit();
			IFile file = files.addFile(aFile, null, extension, fileName, null, false);
			file.commit();
		}
		else {
			// A local file keeps its entry; only its contents are overwritten through its output
			// stream.
			ILocalFile localFile = (ILocalFile) aBiarFile;
			OutputStream output = localFile.getOutputStream();
			output.flush();
			VisualDiffUtilities.setBytesToStream(aFile , output);
			localFile.commit();
			output.close();
		}
		// All three branches end with this commit of the file collection.
		files.commit();
	}
	
	public static void removeFRSFile(IEnterpriseSession session,IInfoObject infoObject, String fileName, String extension)
	{
		try 
		{	
			IProperties files = infoObject.properties().getProperties(PropertyIDs.SI_FILES);
			if (files == null)
			{
				return;
			}
			// Reads the repository folder from SI_PATH under SI_FILES. Any failure in this method
			// is swallowed, so setFile goes on to add the file anyway.
			String frsFilePath = (String)files.getProperty(PropertyIDs.SI_PATH).getValue();
			String file = fileName + "." +extension;				
			clearFile(session,file,frsFilePath);			
		} 
		catch (Exception e) {}
	}
	
	/**
	 * @param session
	 * @param fileName
	 * @param frsFilePath
	 * @throws SDKException
	 */
	private static void clearFile(IEnterpriseSession session,String fileName, String frsFilePath) 
		throws SDKException
	{
		String frsPath="";
		IFileRepository frs = null;
		try 
		{
			frs = getFRS(session,frsFilePath);
			// Plain concatenation: frsFilePath must already end with the separator expected before
			// the file name.
			frsPath = frsFilePath+fileName;
			if (frs.exists(frsPath))
			{
				// The removal only takes effect once its transaction is committed.
				IFileTx removeTx = frs.remove(frsPath);
				removeTx.commit();
			}
		} 
		catch (SDKException sdke) 
		{
			throw sdke;
		}
	}
	
	/**
	 * @param session
	 * @param frsFilePath
	 * @return
	 * @throws SDKException
	 */
	private static IFileRepository getFRS(IEnterpriseSession session,String frsFilePath)
		throws SDKException
	{
		IFileRepository frs = null;
		String frsPath="";
		try 
		{
			// "Input" is tested first, so a path containing both words uses the input file server.
			// If neither appears, an empty service name is passed on.
			if (frsFilePath.indexOf(INPUT) >= 0)
				frsPath = INPUT_FRS;
			else if (frsFilePath.indexOf(OUTPUT) >= 0)
				frsPath = OUTPUT_FRS;
			frs = (IFileRepository) session.getService(frsPath, "FileStoreV2");
		}
		catch (SDKException sdke) 
		{
			throw sdke;
		} 
		return frs;
	}
	
	public static IFile getFileByNameAndExtn(IInfoObject object, String fileName, String ext) throws VisualDiffException
	{
		IFile file = null;
		IFiles files = null;
		try
		{
			files = object.getFiles();
			if( null == files || files.isEmpty())
				return file;
			
			for(int i = 0; i < files.size(); i++)
			{
				file = (IFile) files.get(i);
				String remoteFileName = file.getName();
				// Splits at the last dot, so "a.b.txt" gives name "a.b" and extension "txt".
				// Matching is case-sensitive and the first match wins. No match yields null; an
				// exception is thrown as a VisualDiffException.
				int lastDotIdx = remoteFileName.lastIndexOf('.');
				// Names without an extension can never match
				if(lastDotIdx < 0)
				{
					file = null;
					continue;
				}
				String justFileName = remoteFileName.substring(0, lastDotIdx);
				String extn = remoteFileName.substring(lastDotIdx+1);
				if(justFileName.equals(fileName) && lastDotIdx > -1 && extn.equals(ext))
				{
					break;
				}
				file = null;
			}
		}
		catch(Exception e)
		{
			throw new VisualDiffException(e);
		}
		return file;
	}
	public static void setBytesToStream(InputStream inputStream, OutputStream outStream) throws VisualDiffException
	{
		VisualDiffLogger.log(VisualDiffConsts.INFO, "Entered setBytesToStream method...");
		
		if(null == inputStream)
			return;
		if(null == outStream)
			return;
		
    	try
    	{
			// Reads blocks of at most 261120 bytes until the end of the stream and writes what
			// each read gave, since available() may count less than the stream holds.
		    byte[] buffer = new byte[VisualDiffConsts.DEFAULT_FILE_READ_SIZE];
		    int bytesRead;
		    while ((bytesRead = inputStream.read(buffer)) != -1) 
		    {
		    	outStream.write(buffer, 0, bytesRead);
			}
		    // The passed-in stream is closed here on success, so callers must not reuse it;
		    // outStream stays open.
		    inputStream.close();
    	}
    	catch(IOException ioe)
    	{
    		throw new VisualDiffException("VD_GeneralException", ioe);
    	}
	    
	    VisualDiffLogger.log(VisualDiffConsts.INFO, "Exited setBytesToStream method.");
	}
	
	/**
	 * Closes each stream and deletes each file that is not null; a failure to close is logged.
	 */
	public static void closeAndDelete(Closeable[] streams, File[] files)
	{
		for (Closeable stream : streams)
		{
			try
			{
				if (stream != null)
					stream.close();
			}
			catch (IOException e)
			{
				VisualDiffLogger.log(e);
			}
		}
		for (File file : files)
		{
			if (file != null)
				file.delete();
		}
	}

	/**
	 * @param throwable
	 * @return
	 */
	public static String getStackTrace(Exception throwable)
	{
		StringWriter sw =new StringWriter();
		PrintWriter pw =new PrintWriter(sw,true);
		// Returns the full printed stack trace; throwable must not be null.
		throwable.printStackTrace(pw);
		pw.flush(); 
		sw.flush();
		return sw.toString();
	}
	
	 /**
     * Checks whether the BIAR file is encrypted; any failure yields false
     * @param aBiarFilePath
     * @return
     * @throws BIARException
     */
    public static boolean isBIAREncrypted(String aBiarFilePath) throws BIARException{
    	boolean isEncrypted = false;
    	try{
    		
	    	Archive archive = new Archive(aBiarFilePath);	
			isEncrypted = archive.isEncrypted();
    	}catch(Throwable t){
    		isEncrypted = false;
    	}
		return isEncrypted; 
    }
    
    /**
     * This method checks whether the password is valid or not
     * @param aBiarFilePath -- file path which is being chosen
     * @param password      -- password for BIAR file
     * @return   true, if password is correct
     *           false, if passowrd is wrong
     * @throws BIARException
     * @throws IOException
     */
    public static boolean isValidPassword(String aBiarFilePath,String password) throws BIARException, IOException{
    	
    	boolean isValidPassword = false;
    
		// Unlike isBIAREncrypted, failures opening the archive propagate to the caller.
		Archive archive = new Archive(aBiarFilePath);	
		isValidPassword = archive.verifyPassword(password);
		
		return isValidPassword;
    } 
}

package com.torvevia.visualdiff.utilities;

import com.torvevia.sdk.biar.exception.XSDException;
import com.torvevia.sdk.biar.internal.BiarEngine;
import com.torvevia.sdk.biar.internal.ExportOptions;
import com.torvevia.sdk.plugin.desktop.enterprisenode.IEnterpriseNode;
import com.torvevia.sdk.plugin.desktop.install.IInstall;
import com.torvevia.visualdiff.core.CeVisualDiffAppRightID;
import com.torvevia.visualdiff.core.IVisualDiffApplication;
import com.torvevia.visualdiff.core.IVisualDiffPlugin;
import com.torvevia.visualdiff.core.VisualDiffAppRight;
import com.torvevia.visualdiff.core.VisualDiffException;
import com.torvevia.visualdiff.service.occa2.sdk.IVisualDiffService;
import com.crystaldecisions.celib.properties.IDHelper;
import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.infostore.IPluginBasedRightIDs;
import com.crystaldecisions.sdk.occa.infostore.IProcessingInfo;
import com.crystaldecisions.sdk.occa.infostore.IRightID;
import com.crystaldecisions.sdk.occa.infostore.ISchedulingInfo;
import com.crystaldecisions.sdk.occa.infostore.ISecurityInfo2;
import com.crystaldecisions.sdk.occa.infostore.RightDescriptor;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginInfo;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginMgr;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occa.security.internal.SecurityFactory;
import com.crystaldecisions.sdk.plugin.desktop.folder.IFolder;
import com.crystaldecisions.sdk.plugin.desktop.server.IServer;
import com.crystaldecisions.sdk.plugin.desktop.user.IUser;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;
import com.crystaldecisions.sdk.properties.internal.SDKPropertyBag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Utility class used by VisualDiff Server
 */
public class VisualDiffHelper implements Serializable {

	//Session object
	IEnterpriseSession session = null;
	private String m_strCMSName;
    private String m_strUserName;
    private String m_strPassword;
    private String m_strAuthType;
    private Boolean m_bLoggedIn;
    //Added for right check
    private VisualDiffAppRight visualDiffAppRight;
    private BiarEngine biarEngine = null;

    /**
     * @return the m_bLoggedIn
     */
    public boolean isLoggedIn() {
        return Boolean.TRUE.equals(m_bLoggedIn);
    }

    /**
     * @param loggedIn the m_bLoggedIn to set
     */
    public void setLoggedIn(boolean loggedIn) {
        m_bLoggedIn = loggedIn;
    }
    
	/**
	 *  Function returns the name of CMS
	 *  @return String :String contatining the name of CMS
	 */
	public String getName()
	{
		return m_strCMSName;
	}

	/**
	 *  Function sets the name of CMS
	 *  @param cmsName :String containing the name of CMS
	 */
	public void setName(String cmsName)
	{
		m_strCMSName = cmsName;
	}

	/**
	 *  Function returns the authType used for login
	 *  @return String :String containing the authentication Type
	 */
	public String getAuthType()
	{
		return m_strAuthType;
	}

	/**
	 *  Function sets the authentication Type
	 *  @param authType :String containing the authentication type
	 */
	public void setAuthType(String authType)
	{
		m_strAuthType = authType;
	}

	/**
	 *  Function returns the password
	 *  @return String :String containing the password
	 */
	public String getPassword()
	{
		return m_strPassword;
	}

	/**
	 *  Function sets the password
	 *  @param password :String containing the password
	 */
	public void setPassword(String password)
	{
		m_strPassword = password;
	}

	/**
	 *  Function returns name of the user who initiated the logon
	 *  @return String :String containing the name of the user
	 */
	public String getUserName()
	{
		return m_strUserName;
	}

	/**
	 *  Function sets the name of the user who initiated the logon
	 *  @param userName :String containing the name of the user
	 */
	public void setUserName(String userName)
	{
		m_strUserName = userName;
	}

   
	/**
	 * This constructor takes reference to session, username, password
	 * @param session Session object
	 * @param userName User Name
	 * @param password Password
	 * @param authType Authentication type
	 */
	public VisualDiffHelper(IEnterpriseSession session, String userName,
			String password,String authType) {
		this.session = session;
		this.m_strUserName = userName;
		this.m_strAuthType = authType;
		this.m_strPassword = password;
		this.m_strCMSName = session.getCMSName();
		
	}


	/**
	 * This constructor takes reference to session
	 * @param session Session object
	 */
	public VisualDiffHelper(IEnterpriseSession session
			) {
		this.session = session;
		
	}
	
	/**
	 *  Function returns the InfoStore object
	 *  @return IInfoStore :InfoStore object
	 *  @exception SDKException
	 */
	public IInfoStore getInfoStore() throws SDKException
	{
	    IInfoStore infoStore = (IInfoStore) session.getService("InfoStore");
		return infoStore;
	}

	/**
	 *  Function returns the list of all the IInfoObject associated with the 
	 *  plugin id
	 *  @param progId :Plugin ID of the plugin
	 *  @return IInfoObjects :List of IInfoObjects using the plugin ID
	 *  @exception SDKException
	 */
	public IInfoObjects getInfoObjects(String progId) throws SDKException
	{
		   String queryString = "SELECT * from CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS where si_progid='" + progId + "' and si_instance='false'";
		   IInfoObjects infoObjects = getInfoStore().query(queryString);
		   return infoObjects;
		
	}

	/**
	 *  Function returns the list of all the IInfoObject with the given CUIDs
	 *  @param cuids :Array of CUIDs 
	 *  @return IInfoObjects :List of IInfoObjects with the given CUIDs
	 *  @exception SDKException
	 */
	public IInfoObjects getInfoObjectsByCUIDs(String[] cuids) throws SDKException
	{
	
			StringBuffer query = new StringBuffer();
			query.append("SELECT * from CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS where SI_CUID IN("); 
	
			for (int i = 0; i < cuids.length; i++) {
				query.append("'").append(cuids[i]).append("'");
				if (i < cuids.length - 1) {
					query.append(",");
				}
			}
	
			//include hidden objects as well
			query.append(") and  SI_HIDDEN_OBJECT IN (0,1) " );
			
			IInfoObjects infoObjects = getInfoStore().query(query.toString());
			return infoObjects;
		
	}
 
	/**
	 * Function to fetch the IEnterpriseSession object
	 * @return IEnterpriseSession Session object
	 * @exception SDKException
	 */
	public IEnterpriseSession getSession() throws SDKException
	{
		return session;
	}
	
	/**
	 *  Function gets the cuid and Returns the Title of Infoobject
	 *  @param cuid :Cuid of the infoobject 
	 *  @return String :String containing the title of the IInfoobject
	 */
	public String getTitleFromCUID(String cuid)
	{
		String title = "";
		try {
			IInfoStore infoStore = getInfoStore();
			

			IInfoObjects infoObjects = infoStore.query("select * from ci_infoobjects,ci_appobjects,ci_systemobjects where si_cuid='" + cuid + "'");
			
			if (infoObjects.size() > 0)
			{
				IInfoObject infoObj = ((IInfoObject) infoObjects.get(0));
				title = infoObj.getTitle();
			}
			
            
        
		} catch (SDKException e) {
		    VisualDiffLogger.log(VisualDiffConsts.WARN, e.getMessage());
		    VisualDiffLogger.log(e);
		} 
		return title;
	}
	
	
	 /**
     * this method return the adaptive server with the current serverName
     * @param serverName
     * @return
     * @throws SDKException
     */
    public IServer findServer(String serverName) throws SDKException {
       

        String query = "select * from ci_systemobjects,ci_appobjects,ci_infoobjects where " +
                " si_kind = 'Server' and (si_name like '%" + serverName + "')";

        IInfoObjects results = getInfoStore().query(query);
        int nresults = results.size();
        if (nresults == 0)
            throw new IllegalArgumentException("serverName = " + serverName + " doesn't exist!");
        IServer server = (IServer) results.get(0);
        VisualDiffLogger.log(VisualDiffConsts.WARN, "find server " + serverName + " completed.");
        return server;
    }
    
    public IEnterpriseNode findEnterpriseNode(int enterpriseNodeId) throws SDKException {
        VisualDiffLogger.log(VisualDiffConsts.WARN, "find enterprise nodes initiated...");


        String query = "select * from ci_systemobjects,ci_appobjects,ci_infoobjects where " +
                " si_id = " + enterpriseNodeId + " and (si_kind = 'EnterpriseNode')";

        IInfoObjects results = getInfoStore().query(query);
        if (results.size() == 0) {
            throw new IllegalArgumentException("This is really bad! no enterprise node available for id = "
                    + enterpriseNodeId + ",it is not an LCM problem though");
        }
        IEnterpriseNode eNode = (IEnterpriseNode) results.get(0);
        return eNode;
    }
    
    public IInstall findInstall(IEnterpriseNode node) throws SDKException {
        

        String query = "select * from ci_systemobjects,ci_appobjects,ci_infoobjects where " +
                "(si_kind = 'Install')";

        IInfoObjects results = getInfoStore().query(query);
        int nresults = results.size();
        if (nresults == 0)
            throw new IllegalArgumentException("No install object found on CMS.");
        if (node == null || nresults == 1)
            return (IInstall) results.get(0);
        else {
            for (int i=0; i<results.size(); i++)
            {
                IInstall installObj = (IInstall) results.get(i);
                if (installObj != null && installObj.getID() == node.getInstallID())
                    return installObj;
            }
        }
        // not found.
        return null;
    }
    
    
    public Map getAllPlaceholders() throws SDKException
    {
        Map placeholderMap = new TreeMap();
        IServer server = findServer("AdaptiveProcessingServer");
        if (server == null)
            return placeholderMap;
        int enterpriseNodeId = server.getEnterpriseNodeID();
        if (enterpriseNodeId > 0)
        {
            IEnterpriseNode enterpriseNode = findEnterpriseNode(enterpriseNodeId);
            Map placeholderMapENode = enterpriseNode.getPlaceholders().getMap();
            placeholderMap.putAll(placeholderMapENode);
            IInstall install = findInstall(enterpriseNode);
            Map placeholderMapInstall = install.getPlaceholders().getMap();
            placeholderMap.putAll(placeholderMapInstall);
        }
       return placeholderMap;
    }
    public String getPlaceholderValue(String strPlaceHolder) throws SDKException

    {
        String placeHolder = "";
        if (strPlaceHolder == null || 
                "".equals(strPlaceHolder.trim()))        
            return placeHolder;
            
        Map placeholderMap = getAllPlaceholders();    
        placeHolder = (String) placeholderMap.get(strPlaceHolder);    
        return placeHolder;
    }
    
    public IInfoObject getInfoObject(int parentID,String name, String progid) throws SDKException
    {

        String query = "select * from ci_systemobjects,ci_appobjects,ci_infoobjects where " +
                "(si_progid = '"+ progid + "') " +
                "and (si_name = '" + name + "') and si_parentid="+parentID +
                " and " +
                " SI_HIDDEN_OBJECT IN (0,1) ";

        IInfoObjects results = getInfoStore().query(query);
        if(results!=null && results.size()<=0)
        {
            return null;
        }

        return (IInfoObject) results.get(0);
    }
    
public IInfoObject getInfoObject(String name, String progid, String tableName) {
        
        String query = "select * from " + tableName + " where " +
        "(si_progid = '"+ progid + "') " +
        "and (si_name = '" + name + "') and " +
        " SI_HIDDEN_OBJECT IN (0,1) ";
        
        IInfoObject obj = null;
        try {
            IInfoObjects results = getInfoStore().query(query);
            if(results!=null && results.size()>0)
            {
                obj = (IInfoObject) results.get(0);
            }
        } catch (SDKException se) {            
        }
        return obj;
}

public IInfoObject getInfoObjectByCuid(String cuid, String progid, String tableName) {
    
    String query = "select * from " + tableName + " where " +
    "(si_progid = '"+ progid + "') " +
    "and (si_cuid = '" + cuid + "') and " +
    " SI_HIDDEN_OBJECT IN (0,1) ";
    
    IInfoObject obj = null;
    try {
        IInfoObjects results = getInfoStore().query(query);
        if(results!=null && results.size()>0)
        {
            obj = (IInfoObject) results.get(0);
        }
    } catch (SDKException se) {            
    }
    return obj;
}

    public IInfoObject getInfoObject(String name, String progid) {
        
        String query = "select * from ci_systemobjects,ci_appobjects,ci_infoobjects where " +
        "(si_progid = '"+ progid + "') " +
        "and (si_name = '" + name + "') and " +
        " SI_HIDDEN_OBJECT IN (0,1) ";
        
        IInfoObject obj = null;
        try {
            IInfoObjects results = getInfoStore().query(query);
            if(results!=null && results.size()>0)
            {
                obj = (IInfoObject) results.get(0);
            }
        } catch (SDKException se) {            
        }
        return obj;
    }
    
/**
 * returns the folder's children infoObject
 * @param cuid
 * @return IInfoObjects children of the folder
 * @throws SDKException
 */
    public IInfoObjects getChildrens(String cuid) throws SDKException {
        String query = "select * from ci_systemobjects,ci_appobjects,ci_infoobjects where " +
                "si_parent_CuId='"+ cuid+"' and " +
                " SI_HIDDEN_OBJECT IN (0,1) ";
        IInfoObjects results = getInfoStore().query(query);
        return results;
    }
    
    /**
     * Get the property from the infoobject.
     * 
     * @param object Infoobject
     * @param propertyName_
     *            Name of the property to look up
     * @return the first value found, or null
     * @exception SDKException
     *                Throws exception when error occurs
     */
    public Object getPropertyValue(IInfoObject object, String propertyName_) throws SDKException
    {
    	if(object == null || propertyName_ == null || "".equals(propertyName_))
    		return null;
    	final Vector values = new Vector();
    	walk(object, new DefaultWalker() {
            public void process(IProperty prop) throws SDKException {
                Integer propertyID = prop.getID();
                String propertyName = IDHelper.idToName(propertyID);
                if (propertyName.equals(propertyName_)) {
                    values.add(prop.getValue());
                }
            }
        });
        if (values.size() == 0)
            return null;
        return values.get(0);

    }
    
    /**
     * Set the property from the infoobject.
     * 
     * @param object Infoobject
     * @param propBagName
     *        Name of the property bag
     * @param propName
     *        Name of the property
     * @param value
     *            Property value
     * @exception VisualDiffException
     *                Throws exception when error occurs
     */
    public void setProperty(IInfoObject object, String propBagName, 
    					 String propName, Object value) throws VisualDiffException
    {
    	// check for null and empty parameters
    	if(object == null || propBagName==null || "".equals(propBagName)
    	      || propName==null || "".equals(propName)) return;
    				
    	VisualDiffLogger.log(VisualDiffConsts.DEBUG, 
    						 "Entering to set the property in the property bag");
    	// add the property in the info object
    	setProperty(object, propBagName, propName, value, false);
    	VisualDiffLogger.log(VisualDiffConsts.WARN,
    			 "The property has been successfully set.");
  
    }
    
    public void walk(IInfoObject obj, Walker walker)  throws SDKException { 
        walker.begin();
        
        IProperties mainProps = obj.properties();
        walk(mainProps, walker); 
        
        IProcessingInfo procInfo = obj.getProcessingInfo();
        if (procInfo != null) {
            IProperties procProps = procInfo.properties();
            walk(procProps, walker);
            
        }

        ISchedulingInfo schedInfo = obj.getSchedulingInfo();
        if (schedInfo != null) {
            IProperties schedProps = obj.getSchedulingInfo().properties();
            walk(schedProps, walker);
        }
        
        walker.end();       
    }    
           
    private void walk(IProperties props, Walker walker) throws SDKException {
         // if this is a property bag, walk its hidden values as well
         if (props instanceof PropertyBag) {
             PropertyBag bag = (PropertyBag) props;
             Collection hiddenProperties = bag.hiddenValues();
             Iterator hiddenPropIter = hiddenProperties.iterator();
             while (hiddenPropIter.hasNext()) {
                 IProperty hiddenProperty = (IProperty) hiddenPropIter.next();
                 this.walk(hiddenProperty, walker);
             }
         }
         
         Set keys = props.keySet();
         Iterator iter = keys.iterator();
         while(iter.hasNext()) {
             Object propertyID = iter.next();   
             IProperty prop = (IProperty) props.getProperty(propertyID);
             this.walk(prop, walker);
         }
     }
    
    private void walk(IProperty prop, Walker walker) throws SDKException {
        walker.process(prop);
        if (prop != null) {
            if (prop.isContainer()) {
            
                IProperties props = (IProperties) prop.getValue();
                // if this is a property bag, walk its hidden values as well
                if (props instanceof PropertyBag) {
                    PropertyBag bag = (PropertyBag) props;
                    Collection hiddenProperties = bag.hiddenValues();
                    Iterator hiddenPropIter = hiddenProperties.iterator();
                    while (hiddenPropIter.hasNext()) {
                        IProperty hiddenProperty = (IProperty) hiddenPropIter.next();
                        this.walk(hiddenProperty, walker);
                    }
                }
                
                Set keys = props.keySet();
                Iterator i = keys.iterator();
                while (i.hasNext()) {
                    Object propertyID = i.next();
                    IProperty subProp = (IProperty) props.getProperty(propertyID);
                    this.walk(subProp, walker);
                }
            }
        }
    }
    
    /**
     * Set the property from the infoobject.
     * 
     * @param object Infoobject
     * @param propBagName
     *        Name of the property bag
     * @param propName
     *        Name of the property
     * @param value
     *            Property value
     * @param isHidden
     *            whether the property is added as hidden
     * @exception VisualDiffException
     *                Throws exception when error occurs
     */
    public void setProperty(IInfoObject object, String propBagName, 
    						 final String propName, final Object value, 
    						 final boolean isHidden) throws VisualDiffException
    {
    	if(object == null || propBagName==null || "".equals(propBagName)
    		      || propName==null || "".equals(propName)) return;
    	
        VisualDiffLogger.log(VisualDiffConsts.DEBUG, "Entering to set the property in the property bag");
    	try
    	{
        walk(object, new DefaultWalker() {
            private IProperties foundBag = null;
            private IProperty foundProp = null;
            public void process(IProperty prop) throws SDKException {
                  Integer propertyID = prop.getID();
                  String propertyName = IDHelper.idToName(propertyID);
                  if (propertyName.equals(propBagName))
                  {                       
                      foundBag = (IProperties) prop.getValue();
                  }
                  if (propertyName.equals(propName))
                  {
                    foundProp = prop;
                    prop.setValue(value);   //update the value.
                  }
            }
            public void end() {
                
                // create the property bag if it was not found
                if (foundBag== null) {                   
                    foundBag = new SDKPropertyBag();
                    Integer propertyID = IDHelper.nameToID(propBagName);
                    if (!isHidden) {
                        object.properties().add(propertyID, foundBag, 0);    
                    } else {
                        object.properties().add(propertyID, foundBag, 16777216);
                    }
                }

                // if the property was not found, add it to the bag
                if (foundProp == null)
                {                    
                    Integer propertyID = IDHelper.nameToID(propName);
                    if (!isHidden) {
                        foundBag.add(propertyID, value, 0);    
                    } else {
                        foundBag.add(propertyID, value, 16777216);
                    }
                }
            }});
        } catch (SDKException se) {
        	throw new VisualDiffException("SetPropertyFailed",
										  new Object[] {propName,value},
										  se);
           
        }
        VisualDiffLogger.log(VisualDiffConsts.WARN,
				 			 "The property has been successfully set.");
    }
    
    /**
     * Function to schedule InfoObjects
     * @param obj IInfoObject
     * @exception SDKException
     */
    public void schedule(IInfoObject obj) throws SDKException {
        IInfoObjects objs =  getInfoStore().newInfoObjectCollection();
        objs.add(obj);
        getInfoStore().schedule(objs);
    }
    
    /**
     * @param parentFolderCUID
     * @return
     * @throws VisualDiffException
     * @throws SDKException
     */
    public String getFolderPath(String parentFolderCUID)
    throws VisualDiffException, SDKException{
		IInfoObject folder = getInfoObjectByCuid(parentFolderCUID);
        StringBuffer strPath = new StringBuffer();
        if((folder != null) && (!folder.getCUID().equals(VisualDiffConsts.VD_OVERALL_ROOT_CUID))){
        	ISecuritySession secSession = getSecuritySession();
        	String[] path = ((IFolder)folder).getPath();
            if ((path != null) && (path.length > 0)) {
            	String apsNameWithPort = secSession.getAPSName();
            	int lastColonIdx = apsNameWithPort.lastIndexOf(':');
                String apsName = apsNameWithPort.substring(0, lastColonIdx);
                for (int i = path.length - 1; i >= 0; i--) {
                	if(path[i].indexOf(apsName) < 0 &&
                    		apsName.indexOf(path[i]) < 0) {
                    	strPath.append(path[i] + "/");
                    }
                }            
            }       
            strPath.append(folder.getTitle(PVLFormatUtils.getPvl()));
            return strPath.toString();
        }
        else{
        	strPath.append("/");
        		return strPath.toString();
        }
    }
    
    
    /**
     * @return
     * @throws SDKException
     */
    public ISecuritySession getSecuritySession() throws SDKException{
    	ISecuritySession secSession = SecurityFactory.getFactory()
            .makeSecuritySession(getSession().getSerializedSession());
        return secSession;
     }
    
   
    
    /**
     * this method return the InfoObject of the input cuid
     * @param cuid
     * @return
     * @throws SDKException
     */
    public IInfoObject getInfoObjectByCuid(String cuid) throws SDKException
    {
    	IInfoObject infoObject = null;
    	if(cuid != null && !"".equals(cuid.trim()))
    	{
	    	String query = "SELECT * from CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS where SI_CUID='"+cuid+"' and " +
	    	" SI_HIDDEN_OBJECT IN (0,1) ";
	    	IInfoObjects objects = getInfoStore().query(query);
	    	if(objects!=null && objects.size()>0)
	    	{
	    		infoObject = (IInfoObject) objects.get(0);
	    	}
    	}
    	return infoObject;
    }
    
    /**
     * this method return the cuid of the current user
     * @return
     * @throws SDKException
     */
    public String getUserCUID() throws SDKException {
        IUserInfo userInfo = getSession().getUserInfo();
        String userName = userInfo.getUserName();
        IUser user = getUserByName(userName);
        return user.getCUID();
    }
    
    /**
     * this will return the user infoObject using the name
     * @param userName
     * @return
     * @throws SDKException
     */
    private IUser getUserByName(String userName) throws SDKException
    {
        IInfoObjects users =  queryInfoObjects("Select * from CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS WHERE si_progid='CrystalEnterprise.User' "+
        										"and si_name='" + userName + "' and " +
        										" SI_HIDDEN_OBJECT IN (0,1) ");
        if(users.size()>1)
            throw new IllegalStateException("There cannot be more than one user with the same name!");
        return (IUser) users.get(0);
    }
    
    /**
     * retrieve the information under this query.
     * 
     * @param query the query to run
     * @return query result (IInfoObjects)
     * @throws SDKException
     *             Throws exception when error occurs
     */
    public IInfoObjects queryInfoObjects(String query) throws SDKException
    {
    	IInfoObjects objects = getInfoStore().query(query);
        return objects;
    }
    
    /**
     * @return
     */
    public HashMap<String, String> getSupportedFilesAndKindMap(){
    	HashMap<String, String> details = new HashMap<String, String>();
    	 
    	try {
			IInfoObjects objects = getInfoObjects("CrystalEnterprise.VisualDiff");
			//Get the visual diff service
	        IVisualDiffService visualdiffService = (IVisualDiffService)session.getService(VisualDiffConsts.VISUAL_DIFF_SERVICE);
	        
			IInfoObject object = null;
			for (int i = 0; i < objects.size(); i++) {
				object = (IInfoObject) objects.get(i);
				IVisualDiffPlugin plugIn = visualdiffService.getVisualDiffPlugIn(object.getTitle());
				Vector<String> fileExtensions = plugIn.getFileTypesSupported();
				for (int j = 0; j < fileExtensions.size(); j++) {
					String extension = fileExtensions.get(j);
					details.put(extension, object.getTitle());
				}
			}
		} catch (SDKException e) {
			
		} catch (VisualDiffException e) {
			
		}

    	return details;
    }

    /**
     * @param folderName
     * @param parentSiID
     * @return
     * @throws SDKException
     */
    public IFolder createFolder(String folderName, int parentSiID) throws SDKException{
    	IInfoStore infoStore = getInfoStore();

    	final IPluginMgr pluginMgr = infoStore.getPluginMgr();
	    final IPluginInfo folderPlugin = pluginMgr.getPluginInfo("CrystalEnterprise.Folder");
	    IInfoObjects folderObjects = infoStore.newInfoObjectCollection();
	    folderObjects.add(folderPlugin);
	    final IFolder folderObject = (IFolder)folderObjects.get(0);

	    folderObject.setTitle(folderName);
	    folderObject.setParentID(parentSiID);

	    folderObject.save();
	    infoStore.commit(folderObjects);

	    return folderObject;
    }

    /**
     * @return
     * @throws XSDException
     * @throws SDKException
     */
    private BiarEngine getBiarEngine() throws XSDException, SDKException {
        // instantiate a BiarEngine
        synchronized (this) { // be thread safe
            if (biarEngine==null) {
                biarEngine = new BiarEngine(getSession());
            }
        }
        return biarEngine;
    }
    
    /**
     * exports content to a BIAR file using BiarEngine.exportToXML. 
     * @param infoObjColn infoObjColn which need to be exported in the BIAR file
     * @param exportLoc location of the BIAR File
     * @throws SDKException   
     * @throws XSDException
     */
    public void exportResourceToBIAR(Vector infoObjColn, String exportLoc)
    throws SDKException, XSDException
    {
        if(getSession()!=null)
        {
            ExportOptions exportOptions = new ExportOptions();
            exportOptions.setCalculateHash(true);
            exportOptions.setCallPlugins(true);
            exportOptions.setIncludeDependencies(false);
            exportOptions.setIncludeFRSFiles(true);
            exportOptions.setIncludeSecurity(false);
            exportOptions.setStrict(true);
                       
            if(infoObjColn!=null && infoObjColn.size()>0)
            {               
                getBiarEngine().exportToXML(infoObjColn.iterator(), exportOptions, exportLoc );
            }
        }

    }


    /**
     * This method returns the VisualDiffAppRight object which shows what rights on the current V-Diff object
     * are granted to the login user
     * @return VisualDiffAppRight
     */
    public VisualDiffAppRight getGrantedRights(IInfoObject infoObject) throws SDKException{
        //This method will obtain a VisualDiffAppRight class which will represent the V-Diff right available for the Log in User
        //Object on which the rights are checked on are the input argument
        List availableRights = getAvailableRights(infoObject);
        int[] availableRightsIds = new int[availableRights.size()];
        String[] availableRightKind = new String[availableRights.size()];

        //Create a new rightDescriptor for each right relevant to the current object
        RightDescriptor[] rightDescriptors = new RightDescriptor[availableRights.size()];

        for (int i = 0; i < availableRights.size(); i++){
            IRightID rightID = (IRightID)availableRights.get(i);
            rightDescriptors[i] = new RightDescriptor(rightID.getBaseID(), rightID.getRightPluginKind(),rightID.isOwner(),"this","VisualDiffApp");
            //we want to keep local arrays of the currently relevant rightIds
            availableRightsIds[i] = rightID.getBaseID();
            availableRightKind[i] = rightID.getRightPluginKind();
        }
        //Check all the rights together through the security info

        ISecurityInfo2 securityInfo2 = infoObject.getSecurityInfo2();
        boolean[] result = securityInfo2.checkRights(rightDescriptors, false);
        //Here we will create a VisualDiffAppRight wrappper and populate it according to the results returned after checking the rights

        visualDiffAppRight = new VisualDiffAppRight();

        for (int i = 0; i < availableRightsIds.length; i++){
            if (result[i] == true){
                switch( availableRightsIds[i]){
                    case CeVisualDiffAppRightID.CREATE_COMPARISON:
                        visualDiffAppRight.setCreateComparatorGranted(true);
                        break;
                    case CeVisualDiffAppRightID.RERUN_COMPARISON:
                        visualDiffAppRight.setReRunComparatorGranted(true);
                        break;
                    case CeVisualDiffAppRightID.DELETE_COMPARISON:
                        visualDiffAppRight.setDeleteComparatorGranted(true);
                        break;
                    case CeVisualDiffAppRightID.VIEW_COMPARISON:
                        visualDiffAppRight.setViewComparatorGranted(true);
                        break;    

                }
            }
        }
        
                
        return visualDiffAppRight;    
        
    }
    
    /**
     * This Method determines what rights are relevant wrt to the current object
     * @return
     * @throws SDKException
     */
    private List getAvailableRights(IInfoObject infoObject) throws SDKException{
        List result = new ArrayList();


        ISecurityInfo2 securityInfo2 = infoObject.getSecurityInfo2();
        IPluginBasedRightIDs pluginBasedRightIDs = securityInfo2.getKnownRightsByPlugin();
        
        //Get the Rights

        Map rightsMap = pluginBasedRightIDs.getPluginRights();
        Set keys = rightsMap.keySet();
        Iterator keysItr = keys.iterator();
        while(keysItr.hasNext()){
            Set rightIds = (Set) rightsMap.get(keysItr.next());
            Iterator rightsItr = rightIds.iterator();
            while(rightsItr.hasNext()){
                result.add(rightsItr.next());
            }
        }
        return result;

    }    

    /**
     * Returns the IVisualDiffApplication object in the CMS
     * @return
     */
    public IVisualDiffApplication getVisualDiffAppObject() throws SDKException{
        VisualDiffLogger.log(VisualDiffConsts.WARN, "get VisualDiff App object initiated...");
        
        String query = "Select * from CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS WHERE SI_PROGID='CrystalEnterprise.VisualDiffApp' " +
        		"and SI_PLUGIN_OBJECT IN (0) and  SI_HIDDEN_OBJECT IN (0,1) ";

        IInfoObjects objects = getInfoStore().query(query);

        if (objects.size() > 1) {
            throw new IllegalStateException("There is more than one VisualDiff app object present in the CMS");
        }
        if(objects.size() == 0){
          throw new IllegalStateException("There is no VisualDiff app object present in CMS");
        }
        VisualDiffLogger.log(VisualDiffConsts.WARN, "get VisualDiff App object completed.");
        return (IVisualDiffApplication) objects.get(0);
    
    }

}

/*
 * Collects the string, integer and boolean constants that the visual-difference code shares. These
 * include action paths and the result names that actions return, the tag names of the differences
 * XML, scheduling labels, login parameter names, repository table names, and well-known folder
 * titles with their CUIDs. The class extends PropertyIDs, so the SI_* Integer IDs created here
 * through PropertyIDs.define sit alongside the inherited property IDs and are reached through one
 * type. Those define calls run once, when the class is first initialized, before any of these
 * Integer fields can be read.
 */
package com.torvevia.visualdiff.utilities;

import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

import java.io.File;

/**
 *
 * This class contains the Constants for Visual Difference. 
 */

public class VisualDiffConsts extends PropertyIDs
{
	
	//Comparator properties
	public static final String VISUALDIFFERENCE_COMPARATOR_KIND = "VisualDiffComparator";
	/**
	 * Holds the same text as COMPARATOR_PROGID further down, so changing one without the other
	 * makes the two disagree.
	 */
	public static final String VISUALDIFFERENCE_COMPARATOR_PROG_ID ="CrystalEnterprise.VisualDiffComparator";
	
	//XML serializer settings
	public static final String XML_ENC = "UTF-8";
	/**
	 * Paired with XML_ENC as a serializer setting. The value is an identifier string naming the
	 * indentation property.
	 */
	public static final String XML_LINK = "http://xmlpull.org/v1/doc/properties.html#serializer-indentation";
	
	public static final String REQUEST_CLASS = "ClassName"; 
	public static final int DOFILEDIFFID = 1;
	

	/**
	 * The type codes 1 to 3 run in the same order as the XML, WML and HTML names and the success_
	 * and error_ action names below, one per format. Keep the groups aligned when a format is
	 * added.
	 */
	public static int XMLTYPE = 1;
	public static int WMLTYPE = 2;
	public static int HTMLTYPE = 3;
	
	//reader types and res ids
	public static String XML = "XML";
	public static String WML = "WML";
	public static String HTML = "HTML";
	
	//action names
	public static String SUCCESS_XML = "success_xml";
	public static String SUCCESS_WML = "success_wml";
	public static String SUCCESS_HTML = "success_html";
	
	public static String ERROR_XML = "error_xml";
	public static String ERROR_WML = "error_wml";
	public static String ERROR_HTML = "error_html";
	
	public static String FOLDER_NODE = "node";
	public static String NAMESPACE = "";
	
	//Xml form
	public static String ROOTTAG = "Differences";
	
	/**
	 * These tag and attribute names sit under the ROOTTAG element. Casing is mixed, with "kind" in
	 * lower case and "Name" and "Type" capitalised, and each must be used exactly as written.
	 */
	public static String DIFFERENCE_OBJECTS_COUNT = "DiffObjectsCount";
	public static String DIFFERENCE = "Difference";
	public static String DIFFERENCE_TYPE = "Type";
	public static String DIFF_SIZE = "DiffSize";
	public static String DATA = "Data";
	public static String FILTER_TYPE = "FilterType";
	/**
	 * Written with an underscore, so it is distinct from NOT_APPLICABLE, whose text has a space,
	 * and the two never match in a string comparison.
	 */
	public static String NOT_AVAILABLE = "NOT_AVAILABLE";
	public static String CUID = "CUID";
	public static String KIND = "kind";
	public static String NAME = "Name";
	
	//MetaData difference
	public static String METADATADIFFERENCE = "MetaDataDifference";
	/**
	 * Source and target values for one metadata field. FIELDNAME and META_DATA are upper case,
	 * unlike the camel-case tag names above.
	 */
	public static String SOURCEVALUE = "SrcValue";
	public static String TARGETVALUE = "TargetValue";
	public static String META_DATA = "META_DATA";
	public static String FIELDNAME = "FIELD_NAME";
	
	//Schedule instances
	public static String NEWINSTANCE = "New";
	/**
	 * Labels that tell a newly created schedule instance apart from a saved one.
	 */
	public static String SAVEDINSTANCE = "Saved";
	

	
	/** *************** Constants Used For Scheduling  Starts here *****************/
	
	 public static final String NOW = "Now";
	 /**
	  * Recurrence option values mix their casing (NthDay, 1stMonday, lastDay, nthWeek), so compare
	  * them exactly as written and not case-insensitively.
	  */
	 public static final String ONCE = "Once";
	 public static final String HOURLY = "Hourly";
	 public static final String DAILY = "Daily";
	 public static final String WEEKLY= "Weekly";
	 public static final String MONTHLY="Monthly";
	 public static final String Nth_DAY="NthDay";
	 public static final String FIRST_MONDAY="1stMonday";
	 public static final String LAST_DAY="lastDay";
	 public static final String Nth_WEEK= "nthWeek";
	 
	 public static final String AM="AM";
	 public static final String PM="PM";
	 
	 /**
	  * A SimpleDateFormat-style pattern with the two-digit day first, then the two-digit month and
	  * the four-digit year. Capital MM is the month, while lowercase mm, used after the hour, is
	  * minutes.
	  */
	 public static final String DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";
	 // HH is  24 hrs format, hh is  12 hrs format

	 
	 // Schedule status
	 public static final String SCHEDULE_STATUS_PAUSED       = "Paused";
	 /**
	  * These status labels are title case. The SCHEDULESTATE_ values further down are upper case
	  * and hold different text, so the two sets are not interchangeable.
	  */
	 public static final String SCHEDULE_STATUS_PENDING		 = "Pending";
	 public static final String SCHEDULE_STATUS_RECURRING    = "Recurring";
	 
	/** *************** Constants Used For Scheduling Ends here *****************/
	
	 
	
	public static final String LOGIN_FAIL = "loginFail";
	
	
	//VisualDiff Properties
	public static final Integer SI_VISUALDIFF_OWNER = PropertyIDs.define("SI_VISUALDIFF_OWNER");
	/**
	 * Each define call registers the quoted property name and returns its Integer ID. The calls
	 * run during static initialization, in declaration order.
	 */
	public static final Integer SI_PLUGIN_NAME = PropertyIDs.define("SI_PLUGIN_NAME");
	public static final Integer SI_DESTINATION_CUID= PropertyIDs.define("SI_DESTINATION_CUID");
	public static final Integer SI_SOURCE_CUID=PropertyIDs.define("SI_SOURCE_CUID");
	public static final Integer SI_READ_STATUS=PropertyIDs.define("SI_READ_STATUS");
	public static final Integer SI_REFERENCE_SYSTEM = PropertyIDs.define("SI_REFERENCE_SYSTEM");
	public static final Integer SI_TARGET_SYSTEM = PropertyIDs.define("SI_TARGET_SYSTEM");
	public static final Integer SI_DIFFERENCE_SIZE = PropertyIDs.define("SI_DIFFERENCE_SIZE");
	/**
	 * The defined name is spelled with a lowercase l in "FOlDER", the same spelling as
	 * VISUALDIFF_FOlDER_STRUCTURE_XML. Keep the two identical so that both refer to one property
	 * name.
	 */
	public static final Integer SI_VISUALDIFF_FOLDER_XML = PropertyIDs.define("SI_FOlDER_STRUCTURE_XML");
	//Add Size,Delete Size,Modified Size
	public static final Integer SI_ADDED_SIZE = PropertyIDs.define("SI_ADDED_SIZE");
	public static final Integer SI_DELETED_SIZE = PropertyIDs.define("SI_DELETED_SIZE");
	public static final Integer SI_MODIFIED_SIZE = PropertyIDs.define("SI_MODIFIED_SIZE");
	
	// Login parameters
	public static final String USERNAME = "userName";
	/**
	 * These are the names of login parameters, not their values.
	 */
	public static final String PASSWORD = "password";
	public static final String AUTH_TYPE = "authType";
	public static final String CMS_NAME = "cmsName";
	
	// SAP's Specific Parameters
	public static final String SAP_SYSTEM_ID = "sapSystemID";
	public static final String SAP_CLIENT_ID = "sapClientID";
	/**
	 * Unlike the two parameter names above it, this value is itself an authentication type string.
	 */
	public static final String SAP_AUTHENTICATION_TYPE = "secSAPR3";
	
	//CMS name
	public static final String SRC_CMS_NAME = "sourceSystem";
	/**
	 * Request names for the two systems being compared. They differ from the SOURCE and
	 * DESTINATION labels further down.
	 */
	public static final String DES_CMS_NAME = "destinationSystem";
	
	//CMS Type
	public static final String CMS_TYPE     = "cmsType";
	
	//System name
	public static final String LOGIN_SYSTEM_NAME ="loginSystemName";
	
	public static final String VD_DEFAULT = "default";
	/**
	 * Holds the same text as SUCCESS, so a result checked against either constant matches the
	 * other.
	 */
	public static final String LOGON_SUCCESS = "success";
	//Application constants
	public static final String SUCCESS = "success";
	/**
	 * Capitalised, unlike the lowercase success names around it, so an exact comparison with
	 * "failed" does not match.
	 */
	public static final String FAILED = "Failed";	
	public static final String SEARCH_SUCCESS = "search_success";
	public static final String COMPARE_SUCCESS = "compare_success";
	public static final String SCHEDULE_SUCCESS = "schedule_success";
	//Failure is different for different actions
	public static final String SEARCH_FAILED = "search_failed";
	public static final String SHOW_CHILD_FAILED = "showChildFailed";
	public static final String SHOW_TREE_FAILED = "showTreeFailed";
	/**
	 * The value "Compare_Failed" differs from VisualDiffEMConstants.COMPARE_ACTION_FAILED, which
	 * shares the field name but holds "CompareActionFailed". The class that is referenced decides
	 * which text is used.
	 */
	public static final String COMPARE_ACTION_FAILED = "Compare_Failed";
	public static final String SCHEDULE_FAILED = "schedule_failed";
	
	public static final String SOURCE = "Source";
	public static final String DESTINATION = "Dest";
	/**
	 * Label that combines SOURCE and DESTINATION for cases that involve both sides.
	 */
	public static final String SRC_DEST = "Src_Dest";
	
	public static final String FILTERED_KINDS = "filteredKinds";
	public static final String	 FILTERED_TITLE  = "FilteredTitle";
	
	//the VisualDiff action specific session object
	public static final String VISUALDIFF_SESSIONDATA = "visualDiffSessionData";
	
	public static final String VISUALDIFF_CMS = "";
	
	public static final String CREATED_BY = "SI_OWNER";
	/**
	 * These hold repository property names, not display text.
	 */
	public static final String CREATED_ON = "SI_CREATION_TIME";
	
	/**
	 * A literal message shown as written, unlike the key-style constants in VisualDiffEMConstants.
	 */
	public static final String SETTING_SRC_OR_DEST_CMS_FAILED = "Please Enter the Actual CMS Credentials.";
	
	//Log levels
	public static final int DEBUG = 0;
	/**
	 * The numbers do not follow the severity names. ERROR is 4, above FATAL and FATAL_ERROR at 3,
	 * so a threshold check such as level >= FATAL also admits ERROR, while level >= ERROR excludes
	 * both fatal levels.
	 */
	public static final int INFO = 1;
	public static final int WARN = 2;
	
	//Note: FATAL and FATAL_ERROR share the same value.
	public static final int FATAL_ERROR = 3;
	public static final int ERROR = 4;
	public static final int FATAL = 3;
	
	/**
	 * Name of the property from which the log level is read.
	 */
	public static final String VISUALDIFF_ENV_LOG_LEVEL = "bobj.visualdiff.log.level";
	
	public static final String PRODUCT_NAME = "BusinessObjects Visual Difference";
	public static final String CAUSE = "Cause of the Exception";
	
	//Common Symbols
	public static final String COLON = ":";
	public static final String COLON_SPACE = " : ";
	public static final String SEMI_COLON = ";";
	public static final String DOT = ".";
	public static final String COMMA = ",";
	/**
	 * A four-character delimiter. None of @, # or % is a regex metacharacter, so String.split with
	 * this token matches it literally.
	 */
	public static final String TOKEN = "@#%@";
	public static final String EQUAL_TO = "=";
	
	/**
	 * Kept as a String, so it can be joined into a host:port value with COLON without conversion.
	 */
	public static final String DEFAULT_PORT_NUMBER = "6400";
	
	/**
	 * Carries a leading dot, like LCMBIAR_FILE_EXTENSION further down. Append it directly to a
	 * base name.
	 */
	public static final String BIAR_FILE_EXTENSION = ".biar";
	
	/**
	 * Table Constants
	 */
	public static final String INFO_OBJECTS_TABLE = "CI_INFOOBJECTS";
	public static final String APP_OBJECTS_TABLE = "CI_APPOBJECTS";
	public static final String SYSTEM_OBJECTS_TABLE = "CI_SYSTEMOBJECTS";

	
	// Folder Search constants
	public static final String DEFAULT_WHERE_CLAUSE = " SI_HIDDEN_OBJECT IN (0,1) ";
	/**
	 * Display titles of standard folders. Several have a matching *_CUID constant further down,
	 * and the title and the CUID identify the same folder in different ways.
	 */
	public static final String ROOT_FOLDER_TITLE = "Root Folder";
	public static final String UNIVERSE_FOLDER_TITLE = "Universes";
	public static final String QAAWS_FOLDER_TITLE = "QaaWS Folder";
	public static final String CONNECTIONS_FOLDER_TITLE = "Connections";
	public static final String CRYSTAL_REPORT_FOLDER_TITLE = "CrystalReports";
	public static final String COMMON_CONNECTIONS_FOLDER_TITLE = "CommonConnections";
	public static final String EVENTS_FOLDER_TITLE = "Events";
	public static final String CALENDARS_FOLDER_TITLE = "Calendars";
	public static final String CUSTOM_ROLES_FOLDER_TITLE = "Custom Roles";
	public static final String ENCYCLOPEDIA_FOLDER_TITLE = "Encyclopedia Folder";
	/**
	 * CUIDs are opaque, case-sensitive strings that are compared exactly, so copy them without
	 * alteration.
	 */
	public static final String ENCYCLOPEDIA_FOLDER_CUID = "AQO6STrJC1BErbrCE3K5wYk";
	public static final String ROOT_FOLDER_98_TITLE     = "Root Folder 98";
	public static final String ROOT_FOLDER_99_TITLE     = "Root Folder 99";
	public static final String PROFILES_FOLDER_TITLE = "Profiles";
	public static final String USERS_FOLDER_TITLE    = "Users";
	public static final String USERS_GROUPS_FOLDER_TITLE= "User Groups";
	public static final String REPLICATION_LISTS_FOLDER_TITLE = "Replication Lists";
	public static final String METADATA_MANAGEMENT_FOLDER_TITLE = "Metadata Management";
	public static final String MM_SOURCE_GROUPS_FOLDER_TITLE= "MM Source Groups" ;
	public static final String REMOTE_CONNECTIONS_FOLDER_TITLE="Remote Connections";
	public static final String FOLDER = "Folder";
	public static final String APPLICATION_FOLDER = "Application Folder";
	public static final String FOLDERS_AND_OBJECTS="Folders and Objects";
	// Visual Difference Specific
	public static final String ROOT_FOLDER_VISUALDIFF_TITLE= "Visual Difference";
	public static final String VISUAL_DIFFERENCE_COMPARATOR ="VisualDiff Comparator";
	/**
	 * Each *_CUID value here identifies one fixed folder. The field name is the only link between
	 * a CUID and its title constant above.
	 */
	public static final String VD_OVERALL_ROOT_CUID      = "AXNWWTizCNNBrOt2AVUPfyE" ;
	public static final String ROOT_FOLDER_CUID          = "ASHnC0S_Pw5LhKFbZ.iA_j4";
	public static final String VISUALDIFF_ROOT_FOLDER_CUID = "AdExAVX2J_9Bm14wBSffFNs" ;
	public static final String UNIVERSE_FOLDER_CUID = "AWcPjwbDdBxPoXPBOUCsKkk";
	public static final String CONNCECTION_FOLDER_CUID = "AZVXOgKIBEdOkiXzUuybja4" ;
	public static final String COMMON_CONNECTION_FOLDER_CUID = "AeREkNubrwVLhCTVNuIcrk8" ;
	public static final String EVENTS_FOLDER_CUID = "AccQcXgPa09ItUYKNpuwo6A" ;
	public static final String PROFILES_FOLDER_CUID = "AR7QX6oTAqpLn1M6b8hsYjM" ;
	public static final String USERS_FOLDER_CUID = "AXhmigik4CBKra9ZYzR2ezE" ;
	public static final String USER_GROUPS_FOLDER_CUID = "AW7cVzZFpgFGjOVUdCiOpfE" ;
	public static final String REMOTE_CONNECTION_FOLDER_CUID = "AVwSekNrtFxGqJ6Jp2rLwrI" ;
	public static final String REPLICATION_LISTS_FOLDER_CUID = "ASOr8wap3MJOgdWV5HLcZ1M" ;
	public static final String METADATA_MANAGEMENT_FOLDER_CUID = "AavQjSD7rVxAkipLi2gbKuQ" ;
	public static final String ROOT_FOLDER_98_FOLDER_CUID = "Af70yrP9E5NPjrwxzuyZoaU" ;
	public static final String ROOT_FOLDER_99_FOLDER_CUID = "AWItAeqx.FpBgqTpFH8LqwE" ;
	public static final String QAAWS_FOLDER_CUID = "AcTDjF_lm8dElXVCUgHI2Ps" ;
	public static final String CUSTOM_ROLES_FOLDER_CUID = "AQxIJpjkbaRBrhcMvtnHAT4" ;
	public static final String CALENDERS_FOLDER_CUID = "Admn54NW6iJOjdI67VDKeZk" ;
	/**
	 * Despite its name, this holds a CUID string, like the *_CUID fields above, not a folder
	 * title.
	 */
	public static final String VISUALDIFF_FOLDER = "ASbKS_blCCNErdyF3Q6gWe4" ;
	
	//------------------- Action paths ----------------
	public static final String VISUALDIFF_LOGON_ACTION = "/welcome";
	/**
	 * Every action path starts with a slash and is matched as written, including case, for example
	 * /GetMetaData versus /getHistory.
	 */
	public static final String INITIALISE_PLUGIN_KINDS_ACTION = "/initialisePluginKinds";
	public static final String INITIALISE_KIND_DISPLAY_NAMES_ACTION = "/initKindDisplayNames";
	public static final String SET_HISTORY_BUTTON_STATUS = "/setHistoryButtonStatus";
	public static final String SET_VIEWDIFFERENCE_BUTTON_STATUS = "/setViewDifferenceButtonStatus";
	public static final String LOGIN_SRC_CMS_ACTION = "/logontosrccms";
	public static final String LOGIN_DEST_CMS_ACTION = "/logontodestcms";
	public static final String SEARCH_ACTION = "/searchAction";
	public static final String SHOW_TREE_ACTION = "/showTreeAction";
	public static final String SHOW_CHILD_ACTION = "/showChildAction";
	public static final String SHOW_TREE_CHILD_ACTION = "/showTreeChildAction";
	public static final String COMPARE_ACTION = "/compare";
	public static final String SCHEDULE_ACTION = "/scheduleCompare";
	public static final String FILTER_DETAILS = "/getfilternames";
	public static final String RERUN_COMPARISON = "/reRun";
	public static final String INSTANCE_DETAILS = "/getInstanceHistory";
	public static final String COMPARISON_HISTORY = "/getHistory";
	public static final String DELETEINSTANCE = "/deleteComparatorInstance";
	public static final String SEARCH_VISUALDIFF_COMPARATOR = "/searchVisualDiffComparators";
	public static final String GET_METADATA_ACTION = "/GetMetaData";
	public static final String GET_RESOURCES_ACTION = "/GetResources";
	public static final String SAVE_ACTION = "/save";
	public static final String DIFFVIEWER = "/showDiffViewer";
	public static final String GET_HISTORY_DETAILS = "/getHistoryDetails";
	public static final String SET_LOGIN_PARAMS = "/setLoginParams";
	public static final String Explore_CMS = "/exploreCMS";
	public static final String Explore_CMS_Child = "/exploreChild";
	public static final String Create_Folder = "/createFolder";
	public static final String GET_FOLDER_STRUCTURE = "/getFolderStructure";
	public static final String FIND_MATCHING_OBJECTS = "/FindMatchingObjects";
	public static final String SAVE_SOURCE_DEST_CMS = "/saveSrcDestCMSs";
	public static final String CONSTRUCT_FOLDER_OBJECT = "/ConstructFolderObject";
	public static final String CONSTRUCT_FOLDER_STRUCTURE_XML = "/ConstructFolderStructureXML";
	public static final String SET_BUTTON_STATUS = "/setButtonStatus";
	/**
	 * This has no leading slash. It is a result name among the action paths, not a path.
	 */
	public static final String SESSION_TIMED_OUT = "sessionTimedOut";
	public static final String Explore_Search_Child = "/exploreSearchChild";
	public static final String GET_DATE_TIME = "/getScheduleDateTime";
	public static final String BIARPWD_EXISTS = "/isBiarPwdExists";
	public static final String VALIDATE_PWD = "/validatePassword";

	/*
	 * constants for comparators properties
	 */
	public static final String VISUALDIFF_COMPARATOR_PROP_BAG = "SI_COMPARATOR_PROPERTIES";
	/**
	 * Property names stored inside the SI_COMPARATOR_PROPERTIES bag, which hold where the source
	 * and destination files are.
	 */
	public static final String VISUALDIFF_COMPARATOR_SOURCE_FILE_LOC = "SI_SOURCE_FILE";
	public static final String VISUALDIFF_COMPARATOR_DEST_FILE_LOC = "SI_DESTINATION_FILE";

	/**
	 * 255 * 1024 = 261120, the default byte count for one file read.
	 */
	public static final int DEFAULT_FILE_READ_SIZE = 255 * 1024;
	public static final String NOT_APPLICABLE = "NOT APPLICABLE";
	
	/**
	 * This field is not static, so it is read through an instance. Unlike LCMBIAR_FILE_EXTENSION
	 * it has no leading dot.
	 */
	public final String BIAR_EXTENSION = "lcmbiar";
	
				
	/* Comparator instance properties */
	public static final String VISUALDIFF_SOURCE_CMS_NAME = "SI_SOURCE_CMS_NAME";
	public static final String VISUALDIFF_SOURCE_CMS_USER = "SI_SOURCE_CMS_USER";	
	/**
	 * Both SI_SOURCE_CMS_USER and SI_SOURCE_CMS_USER_NAME exist as separate property names. The
	 * destination fields below follow the same pattern.
	 */
	public static final String VISUALDIFF_SOURCE_CMS_USER_NAME = "SI_SOURCE_CMS_USER_NAME";
	public static final String VISUALDIFF_SOURCE_CMS_PASSWORD = "SI_SOURCE_CMS_PASSWORD";
	public static final String VISUALDIFF_SOURCE_AUTH_TYPE = "SI_SOURCE_AUTH_TYPE";
	public static final String VISUALDIFF_SOURCE_OBJECT_NAME = "SI_SOURCE_OBJ_NAME";	
	public static final String VISUALDIFF_DESTINATION_OBJECT_NAME = "SI_DEST_OBJ_NAME";
	public static final String VISUALDIFF_SOURCE_FOLDER_PATH = "SI_SOURCE_FOLDER_PATH";
	public static final String VISUALDIFF_DESTINATION_FOLDER_PATH = "SI_DEST_FOLDER_PATH";	
	public static final String VISUALDIFF_DESTINATION_CMS_NAME = "SI_DESTINATION_CMS_NAME";
	public static final String VISUALDIFF_DESTINATION_CMS_USER = "SI_DESTINATION_CMS_USER";	
	public static final String VISUALDIFF_DESTINATION_CMS_USER_NAME = "SI_DESTINATION_CMS_USER_NAME";	
	public static final String VISUALDIFF_DESTINATION_CMS_PASSWORD = "SI_DESTINATION_CMS_PASSWORD";
	public static final String VISUALDIFF_DESTINATION_AUTH_TYPE = "SI_DESTINATION_AUTH_TYPE";
	/**
	 * Same text as the name passed to define for SI_VISUALDIFF_FOLDER_XML, so this string and that
	 * Integer ID refer to one property name.
	 */
	public static final String VISUALDIFF_FOlDER_STRUCTURE_XML = "SI_FOlDER_STRUCTURE_XML";
	
	// Schedule Constants
	public static final String SCHEDULESTATE_RUNNING = "RUNNING";
	/**
	 * These states are upper case. SCHEDULESTATE_FAILURE holds "FAILED", which differs in case
	 * from FAILED ("Failed").
	 */
	public static final String SCHEDULESTATE_COMPLETE = "COMPLETE";
	public static final String SCHEDULESTATE_FAILURE = "FAILED";
	public static final String SCHEDULESTATE_PAUSED = "PAUSED";
	public static final String SCHEDULESTATE_PENDING = "PENDING";
	
	//Passwords of BIARs
	public static final String VISUALDIFF_DESTINATION_BIAR_PWD = "SI_DEST_BIAR_PWD";
	/**
	 * Property names under which the password of each side's BIAR is stored.
	 */
	public static final String VISUALDIFF_SOURCE_BIAR_PWD = "SI_SRC_BIAR_PWD";
	
	/**
	 * A literal message, not a lookup key.
	 */
	public static final String REQUEST_PARAMETER_CHANGED = "Request parameters changed.";
	
	public static final String FOLDER_PROG_ID = "CrystalEnterprise.Folder"; 
	/**
	 * Same value as VISUALDIFFERENCE_COMPARATOR_PROG_ID.
	 */
	public static final String COMPARATOR_PROGID= "CrystalEnterprise.VisualDiffComparator";
	
	//constants for Export method
	
	public static final boolean EXPORT_DEPENDENCIES = false;
	/**
	 * Fixed flag values. Dependencies and security are false, while FRS files, strict mode, the
	 * plugin call and the hash are true.
	 */
	public static final boolean INCLUDE_SECURITY = false;
	public static final boolean INCLUDE_FRS_FILES = true;
	public static final boolean EXPORT_STRICT = true;
	public static final boolean EXPORT_CALL_PLUGIN = true;
	public static final boolean INCLUDE_HASH = true;	
	
	public static final String LCMBIAR_FILE_EXTENSION = ".lcmbiar";
	
	
	//end of constants for Export method
	
	//Date Formats
	public static final int FORMAT_DATE = 1;
	/**
	 * The format codes run from 1 to 7, with no gaps.
	 */
	public static final int FORMAT_TIME = 2;
	public static final int FORMAT_DATE_TIME = 3;
	public static final int FORMAT_MONTH_YEAR = 4;
	public static final int FORMAT_MONTH_DAY = 5;
	public static final int FORMAT_TIME_MIN_ONLY = 6;
	public static final int FORMAT_DATE_TIME_WITH_SEC = 7;
	 
	/************constant Variables for initialization for VisualDiff*************************/
	public static String VD_LANG_JAR_NAME = "com.torvevia.webpath.VisualDifference_lang.";
	/**
	 * Joined with File.separator, so it becomes WEB-INF\eclipse\plugins on Windows and
	 * WEB-INF/eclipse/plugins on Unix-like systems.
	 */
	public static String CONTEXT_PATH_BOE_RELATIVE = ("WEB-INF" + File.separator + "eclipse" + File.separator + "plugins");
	/**
	 * A prefix ending in a dot, with fewer package segments than VD_LANG_JAR_NAME. Whatever
	 * follows the dot completes the name.
	 */
	public static String VD_LANG_FOLDER_NAME = "webpath.VisualDifference_lang.";
	public static String VISUAL_DIFF_SERVICE = "VisualDiffService";
	public static final String VD_ENV_AUTH_LOGIN_CONFIG = "java.security.auth.login.config";
	/**
	 * Standard Java system property names for the JAAS login configuration file and the Kerberos
	 * configuration file.
	 */
	public static final String VD_ENV_AUTH_KRB5_CONFIG = "java.security.krb5.conf";
	/**
	 * Resource keys for the display name and description, not the text itself.
	 */
	public static final String VISUALDIFFERENCE_DISPLAY_NAME	= "vd.title.visualDifference";

	public static final String VISUALDIFFERENCE_DESCRIPTION	= "vd.application.description";
}

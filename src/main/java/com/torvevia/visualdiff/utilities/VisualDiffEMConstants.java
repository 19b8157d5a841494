/*
 * Error message keys, each naming one failure condition: missing CMS input or credentials, failed
 * login or logoff, scheduling, audit operations, files, and repository objects. The fields are
 * plain public static final strings, and code refers to a condition by reading a field. Most
 * values are short keys, some with a VD_ prefix, while one is a full sentence.
 */
package com.torvevia.visualdiff.utilities;

public class VisualDiffEMConstants
{
	/**
	 * The values are used as exact keys, so the prefix matters. VD_SrcCMSRequired and
	 * VisualDiffCMSRequired-style names without VD_ are different keys.
	 */
	public static final String VISUALDIFF_CMS_REQUIRED = "VISUALDIFFCMSRequired";
    public static final String VISUALDIFF_SRC_CMS_REQUIRED = "VD_SrcCMSRequired";
    public static final String VISUALDIFF_DEST_CMS_REQUIRED = "VD_DestCMSRequired";
	public static final String CMS_REQUIRED = "VD_CMSRequired";
	public static final String LOGIN_FAILED = "VD_LoginFailed";
	public static final String GET_CMS_ERROR = "GetCMSError";
	public static final String LOGOFF_FAILED = "VD_LogOffFailed";
	public static final String USER_NAME_REQUIRED = "VD_UserNameRequired";
	public static final String PASSWORD_REQUIRED = "VD_PasswordRequired";
    public static final String AUTHENTICATION_REQUIRED = "AuthRequired";
    public static final String LOGIN_CMS_FAILED = "VD_LoginCMSFailed";
	public static final String LOGOFF_CMS_FAILED = "LogOffCMSFailed";
	public static final String PARSE_DATEFORMAT_FAILED = "ParseDateFormatFailed";
    public static final String SCHEDULE_JOB_FAILED = "ScheduleJobFailed";
	public static final String GENERAL_EXCEPTION = "VD_GeneralException";

	/**
	 * Keys for audit event handling. These cover setting and clearing enabled events, committing
	 * and adding events or details, and validating event types.
	 */
	public static final String SETTING_ENABLED_EVENTS_FAILED = "VD_SettingEnabledEventsFailed";
	public static final String GETTING_AUDIT_HANDLER_FAILED = "GettingAuditHandlerFailed";
	public static final String COMMIT_AUDIT_EVENT_FAILED = "CommitAuditEventFailed";
	public static final String ADD_AUDIT_EVENT_FAILED = "AddAuditEventFailed";
	public static final String ADD_AUDIT_EVENT_DETAIL_FAILED = "AddAuditEventDetailFailed";
	public static final String GETTING_SUPPORTED_AUDIT_EVENTS_FAILED = "VD_GettingSupportedAuditEventsFailed";
	public static final String GETTING_ENABLED_AUDIT_EVENTS_FAILED = "VD_GettingEnabledAuditEventsFailed";
	public static final String VALIDATING_EVENT_TYPE_FAILED = "ValidatingEventTypeFailed";
	public static final String GETTING_EVENT_OBJECTS_FAILED = "GettingEventObjectsFailed";
	public static final String CLEARING_ENABLED_AUDIT_EVENT_FAILED = "VD_ClearingEnabledAuditEventFailed";
    /**
     * Keys for file failures, followed by keys for creating, querying and updating repository
     * objects.
     */
    public static final String INITIALIZE_FILE_FAILED="InitializeFileFailed";
    public static final String SET_LIST_TO_FILE="SetListToFile";
    public static final String FILE_NOT_FOUND = "FileNotFound";
	public static final String CREATE_INFO_FAILED = "FailedToCreateInfoObject";
	public static final String RETRIEVE_INFOOBJECT_FAILED = "VD_RetrieveInfoObjectFailed";
	public static final String CREATE_INFO_BYID_FAILED = "CreateInfoByIdFailed";
	public static final String QUERY_FAILED = "QueryFailed";
	public static final String SET_PROPERTY_FAILED = "SetPropertyFailed";
	public static final String GET_PROPERTY_FAILED = "GetPropertyFailed";
	public static final String GENERATE_LOGON_TOKEN_FAILED="GenerateLogonTokenFailed";
	public static final String SOURCE_CMS_REMOVED_BY_ADMINISTRATOR = "VD_SourceSystemRemovedByAdministrator";
	public static final String DESTINATION_CMS_REMOVED_BY_ADMINISTRATOR = "VD_DestinationSystemRemovedByAdministrator";
    /**
     * Same field name as VisualDiffConsts.COMPARE_ACTION_FAILED but with different text,
     * "CompareActionFailed" instead of "Compare_Failed".
     */
    public static final String COMPARE_ACTION_FAILED = "CompareActionFailed";
    public static final String PLUGIN_NOT_FOUND = "PluginNotFound";
	public static final String FOLDER_NAME_ALREADY_EXISTS = "FolderNameAlreadyExists";
	/**
	 * A complete sentence, unlike the key-style values around it, so it is usable as message text
	 * without a lookup.
	 */
	public static final String DUPLICATE_NAME = "Object with this Name already Exists in the Repository.";
	/**
	 * All lowercase, unlike the other keys.
	 */
	public static final String INVALID_INPUT = "invalidinput";
}

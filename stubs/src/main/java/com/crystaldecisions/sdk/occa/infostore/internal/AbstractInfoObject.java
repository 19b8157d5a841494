// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.infostore.internal;

import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IFiles;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IProcessingInfo;
import com.crystaldecisions.sdk.occa.infostore.ISchedulingInfo;
import com.crystaldecisions.sdk.occa.infostore.ISecurityInfo2;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import standin.CMSServer;
import standin.Files;

/** An info object backed by its property bag; objects are equal when their CUIDs are. */
public abstract class AbstractInfoObject implements IInfoObject
{
	private PropertyBag bag = new PropertyBag();
	private ISecuritySession session;
	private IFiles files;

	public void unpack(ISecuritySession session, IInfoObjects collection, info_wire_ob3 wire)
	{
		this.session = session;
		this.bag = wire.bag;
		this.files = null;
	}

	public ISecuritySession getSession()
	{
		return session;
	}

	public IProperties properties()
	{
		return bag;
	}

	public IProperty getProperty(Object id)
	{
		return bag.getProperty(id);
	}

	public void setProperty(Object id, Object value)
	{
		bag.setProperty(id, value);
	}

	protected Object value(String name)
	{
		IProperty property = bag.getProperty(name);
		return property == null ? null : property.getValue();
	}

	public int getID()
	{
		Object id = value("SI_ID");
		return id == null ? 0 : ((Integer) id).intValue();
	}

	public String getCUID() throws SDKException
	{
		return (String) value("SI_CUID");
	}

	public String getTitle() throws SDKException
	{
		return (String) value("SI_NAME");
	}

	/**
	 * The locale is ignored and SI_NAME is returned as is, where the SDK returns the title stored
	 * for that locale.
	 */
	public String getTitle(Locale locale) throws SDKException
	{
		return getTitle();
	}

	public void setTitle(String title)
	{
		bag.setProperty("SI_NAME", title);
	}

	public String getKind() throws SDKException
	{
		return (String) value("SI_KIND");
	}

	/**
	 * The locale is ignored and SI_DESCRIPTION is returned as is, where the SDK returns the
	 * description stored for that locale.
	 */
	public String getDescription(Locale locale) throws SDKException
	{
		return (String) value("SI_DESCRIPTION");
	}

	public void setDescription(String description)
	{
		bag.setProperty("SI_DESCRIPTION", description);
	}

	public String getKeyword() throws SDKException
	{
		return (String) value("SI_KEYWORD");
	}

	public String getParentCUID() throws SDKException
	{
		return (String) value("SI_PARENT_CUID");
	}

	public void setParentID(int parentID)
	{
		bag.setProperty("SI_PARENTID", Integer.valueOf(parentID));
	}

	public Date getUpdateTimeStamp() throws SDKException
	{
		return (Date) value("SI_UPDATE_TS");
	}

	public IFiles getFiles()
	{
		if (files == null)
			files = new Files(this);
		return files;
	}

	public IProcessingInfo getProcessingInfo()
	{
		return null;
	}

	public ISchedulingInfo getSchedulingInfo()
	{
		return null;
	}

	public ISecurityInfo2 getSecurityInfo2() throws SDKException
	{
		return CMSServer.of(session).securityInfo(session, this);
	}

	public void save() throws SDKException
	{
		CMSServer.of(session).save(bag);
	}

	public boolean equals(Object other)
	{
		return other instanceof AbstractInfoObject && Objects.equals(value("SI_CUID"), ((AbstractInfoObject) other).value("SI_CUID"));
	}

	public int hashCode()
	{
		return Objects.hashCode(value("SI_CUID"));
	}
}

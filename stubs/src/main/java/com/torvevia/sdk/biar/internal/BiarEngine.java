// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.sdk.biar.internal;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.torvevia.sdk.biar.exception.XSDException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import standin.JobFile;

/** Writes objects to an archive: the stand-in writes them as a job file whose resources they are. */
public class BiarEngine
{
	private final IEnterpriseSession session;

	public BiarEngine(IEnterpriseSession session) throws XSDException, SDKException
	{
		this.session = session;
	}

	public void exportToXML(Iterator objects, ExportOptions options, String path) throws SDKException
	{
		List<IInfoObject> resources = new ArrayList<IInfoObject>();
		while (objects.hasNext())
			resources.add((IInfoObject) objects.next());
		try
		{
			JobFile.export(resources, session.getCMSName(), new File(path));
		}
		catch (IOException e)
		{
			throw new SDKException(e.getMessage());
		}
	}
}

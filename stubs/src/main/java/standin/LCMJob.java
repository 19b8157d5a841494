// Stand-in of the host platform: a small working replacement, not the platform itself.
package standin;

import com.crystaldecisions.celib.properties.PropertyArrayHelper;
import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;
import com.torvevia.lcm.core.CMS;
import com.torvevia.lcm.core.ILCM;
import com.torvevia.lcm.job.IJob;
import com.torvevia.lcm.utilities.LCMException;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/** A stored LCM job; its resources are held in its own property bag. */
public class LCMJob extends AbstractInfoObject implements IJob
{
	static final String PROGID = "CrystalEnterprise.LCMJob";

	private String exportPath;

	/** The stand-in's job holds all it needs in its own bag, so the LCM object is not kept. */
	public void setLCM(ILCM lcm)
	{
	}

	private Vector<IInfoObject> resources(boolean primaryOnly)
	{
		Vector<IInfoObject> resources = new Vector<IInfoObject>();
		PropertyArrayHelper array = new PropertyArrayHelper((PropertyBag) properties().getProperties(JobFile.SI_RESOURCES), PropertyIDs.SI_TOTAL);
		for (int i = 0; i < array.size(); i++)
		{
			PropertyBag bag = (PropertyBag) array.get(i);
			Resource resource = new Resource();
			resource.unpack(getSession(), null, new info_wire_ob3(bag.copy()));
			if ((!primaryOnly || Boolean.TRUE.equals(JobFile.value(bag, JobFile.SI_PRIMARY))) && !resources.contains(resource))
				resources.add(resource);
		}
		return resources;
	}

	public Vector<IInfoObject> getPrimaryResources()
	{
		return resources(true);
	}

	public Vector<IInfoObject> getAllUniqueResources()
	{
		return resources(false);
	}

	public String getSourceCMSName()
	{
		return (String) value(JobFile.SI_SOURCE_CMS);
	}

	public String getDestCMSName()
	{
		return (String) value(JobFile.SI_DEST_CMS);
	}

	public boolean isSourceACMS()
	{
		return getSourceCMSName() != null;
	}

	public boolean isDestinationACMS()
	{
		return getDestCMSName() != null;
	}

	public CMS getDestCMS()
	{
		return isDestinationACMS() ? new CMS(getDestCMSName()) : null;
	}

	public void setDestCMS(CMS cms)
	{
		setProperty(JobFile.SI_DEST_CMS, cms.getName());
	}

	public void clearDestCMS()
	{
		((PropertyBag) properties()).remove(JobFile.SI_DEST_CMS);
	}

	public void setSourceFile(String path)
	{
		exportPath = path;
	}

	public void exportResources(Object monitor) throws LCMException
	{
		try
		{
			JobFile.write(properties(), new File(exportPath));
		}
		catch (IOException e)
		{
			throw new LCMException("Could not export the job to " + exportPath + ": " + e.getMessage());
		}
	}

	public void exportAirgapResources(Object monitor) throws LCMException
	{
		exportResources(monitor);
	}

	public void deleteNow()
	{
		CMSServer.of(getSession()).delete(getID());
	}

	/** A resource of a job. */
	static class Resource extends AbstractInfoObject
	{
	}
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package standin;

import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.torvevia.lcm.core.ILCM;
import com.torvevia.lcm.job.IJob;
import com.torvevia.lcm.utilities.LCMException;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/** The LCM application object: reads job files into stored jobs. */
public class LCMApplication extends AbstractInfoObject implements ILCM
{
	public static final String CUID = "Ad7w68IutB5BjpD7GO8DWC4";
	static final String PROGID = "CrystalEnterprise.LCM";

	public IJob getJobFromFile(File file, Boolean[] flag, String password) throws LCMException, SDKException
	{
		Properties content;
		try
		{
			content = JobFile.load(file);
		}
		catch (IOException e)
		{
			throw new LCMException("Could not read the job file " + file + ": " + e.getMessage());
		}
		String expected = content.getProperty(JobFile.PASSWORD, "");
		if (!expected.isEmpty() && !expected.equals(password))
			throw new LCMException("The password of the job file " + file.getName() + " is not correct.");
		CMSServer cms = CMSServer.of(getSession());
		PropertyBag job = JobFile.read(content);
		Integer id = cms.findByCuid((String) JobFile.value(job, "SI_CUID"));
		flag[0] = Boolean.valueOf(id != null);
		if (id == null)
		{
			PropertyBag stored = cms.newBag(LCMJob.PROGID, "");
			for (Object key : job.keySet())
				stored.setProperty(key, job.getProperty(key).getValue());
			id = Integer.valueOf(cms.insert(CMSServer.INFO_OBJECTS, stored));
		}
		return (IJob) cms.instance(id.intValue(), getSession(), null);
	}

	public IJob getJobFromFile(File file, String password) throws LCMException, SDKException
	{
		return getJobFromFile(file, new Boolean[1], password);
	}
}

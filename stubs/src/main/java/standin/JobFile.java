// Stand-in of the host platform: a small working replacement, not the platform itself.
package standin;

import com.crystaldecisions.celib.properties.PropertyArrayHelper;
import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/**
 * The stand-in's job file (.lcmbiar): a java.util.Properties text file. job.* holds the job
 * (cuid, name, kind, parent, owner, description, keyword, updated as an ISO-8601 instant, source
 * and destination CMS, absent for a file, and an optional password); resource.N.* holds the
 * numbered resources with the same fields, primary (default true) and systemFolder (default false).
 */
public class JobFile
{
	public static final String PASSWORD = "job.password";
	public static final String SI_SYSTEM_FOLDER = "SI_SYSTEM_FOLDER";
	static final String SI_PRIMARY = "SI_PRIMARY";
	static final String SI_RESOURCES = "SI_RESOURCES";
	static final String SI_SOURCE_CMS = "SI_SOURCE_CMS";
	static final String SI_DEST_CMS = "SI_DESTINATION_CMS";
	private static final String[][] TEXT = {{"cuid", "SI_CUID"}, {"name", "SI_NAME"}, {"kind", "SI_KIND"},
		{"parent", "SI_PARENT_CUID"}, {"owner", "SI_OWNER"}, {"description", "SI_DESCRIPTION"}, {"keyword", "SI_KEYWORD"}};

	public static Properties load(File file) throws IOException
	{
		Properties job = new Properties();
		InputStream in = new FileInputStream(file);
		try
		{
			job.load(in);
		}
		finally
		{
			in.close();
		}
		return job;
	}

	public static Object value(IProperties bag, String name)
	{
		return Query.value(bag, name);
	}

	/** The job's property bag, its resources under SI_RESOURCES. */
	static PropertyBag read(Properties file)
	{
		PropertyBag job = object(file, "job.");
		if ("".equals(value(job, "SI_KIND")))
			job.setProperty("SI_KIND", "LCMJob");
		if (file.getProperty("job.source") != null)
			job.add(SI_SOURCE_CMS, file.getProperty("job.source").trim(), 0);
		if (file.getProperty("job.destination") != null)
			job.add(SI_DEST_CMS, file.getProperty("job.destination").trim(), 0);
		PropertyBag resources = new PropertyBag();
		int count = 0;
		while (file.getProperty("resource." + (count + 1) + ".cuid") != null)
		{
			String prefix = "resource." + ++count + ".";
			PropertyBag resource = object(file, prefix);
			resource.add(SI_PRIMARY, Boolean.valueOf(file.getProperty(prefix + "primary", "true").trim()), 0);
			resource.add(SI_SYSTEM_FOLDER, Boolean.valueOf(file.getProperty(prefix + "systemFolder", "false").trim()), 0);
			resources.add(String.valueOf(count), resource, 0);
		}
		resources.add(PropertyIDs.SI_TOTAL, Integer.valueOf(count), 0);
		job.add(SI_RESOURCES, resources, 0);
		return job;
	}

	private static PropertyBag object(Properties file, String prefix)
	{
		PropertyBag bag = new PropertyBag();
		for (String[] field : TEXT)
			bag.add(field[1], file.getProperty(prefix + field[0], "").trim(), 0);
		String updated = file.getProperty(prefix + "updated", "").trim();
		bag.add("SI_UPDATE_TS", updated.isEmpty() ? new Date(0) : Date.from(Instant.parse(updated)), 0);
		return bag;
	}

	private static void object(Properties file, String prefix, IProperties bag)
	{
		for (String[] field : TEXT)
		{
			Object text = value(bag, field[1]);
			file.setProperty(prefix + field[0], text == null ? "" : text.toString());
		}
		Object updated = value(bag, "SI_UPDATE_TS");
		file.setProperty(prefix + "updated", (updated == null ? new Date(0) : (Date) updated).toInstant().toString());
	}

	/** Writes a job's bag as a job file. */
	static void write(IProperties job, File target) throws IOException
	{
		Properties file = new Properties();
		object(file, "job.", job);
		if (value(job, SI_SOURCE_CMS) != null)
			file.setProperty("job.source", value(job, SI_SOURCE_CMS).toString());
		if (value(job, SI_DEST_CMS) != null)
			file.setProperty("job.destination", value(job, SI_DEST_CMS).toString());
		PropertyArrayHelper resources = new PropertyArrayHelper((PropertyBag) job.getProperties(SI_RESOURCES), PropertyIDs.SI_TOTAL);
		for (int i = 0; i < resources.size(); i++)
		{
			IProperties resource = (IProperties) resources.get(i);
			String prefix = "resource." + (i + 1) + ".";
			object(file, prefix, resource);
			file.setProperty(prefix + "primary", String.valueOf(value(resource, SI_PRIMARY)));
			file.setProperty(prefix + "systemFolder", String.valueOf(value(resource, SI_SYSTEM_FOLDER)));
		}
		OutputStream out = new FileOutputStream(target);
		try
		{
			file.store(out, "job file");
		}
		finally
		{
			out.close();
		}
	}

	/** Writes repository objects as the primary resources of a new job from the CMS. */
	public static void export(List<IInfoObject> objects, String cmsName, File target) throws IOException, SDKException
	{
		PropertyBag job = new PropertyBag();
		job.add("SI_CUID", "A" + UUID.randomUUID().toString().replace("-", "").substring(0, 22), 0);
		job.add("SI_NAME", "Export from " + cmsName, 0);
		job.add("SI_KIND", "LCMJob", 0);
		job.add("SI_UPDATE_TS", new Date(), 0);
		job.add(SI_SOURCE_CMS, cmsName, 0);
		PropertyBag resources = new PropertyBag();
		for (int i = 0; i < objects.size(); i++)
		{
			IInfoObject object = objects.get(i);
			PropertyBag resource = new PropertyBag();
			IProperty owner = object.properties().getProperty("SI_OWNER");
			String[] values = {object.getCUID(), object.getTitle(), object.getKind(), object.getParentCUID(),
				owner == null ? null : (String) owner.getValue(), object.getDescription(null), object.getKeyword()};
			for (int f = 0; f < TEXT.length; f++)
				resource.add(TEXT[f][1], values[f], 0);
			resource.add("SI_UPDATE_TS", object.getUpdateTimeStamp(), 0);
			resource.add(SI_PRIMARY, Boolean.TRUE, 0);
			resource.add(SI_SYSTEM_FOLDER, Boolean.FALSE, 0);
			resources.add(String.valueOf(i + 1), resource, 0);
		}
		resources.add(PropertyIDs.SI_TOTAL, Integer.valueOf(objects.size()), 0);
		job.add(SI_RESOURCES, resources, 0);
		write(job, target);
	}
}

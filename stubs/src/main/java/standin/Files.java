// Stand-in of the host platform: a small working replacement, not the platform itself.
package standin;

import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IFile;
import com.crystaldecisions.sdk.occa.infostore.IFiles;
import com.crystaldecisions.sdk.occa.infostore.IRemoteFile;
import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * An object's files, kept by the file servers: SI_FILES holds the folder (SI_PATH, on the Input
 * or Output server) and the names SI_FILE1..n; the files themselves lie in that folder on disk.
 */
public class Files implements IFiles
{
	private final AbstractInfoObject owner;
	private final List<String> names = new ArrayList<String>();

	public Files(AbstractInfoObject owner)
	{
		this.owner = owner;
		IProperties files = owner.properties().getProperties(PropertyIDs.SI_FILES);
		for (int i = 1; files != null && files.getProperty("SI_FILE" + i) != null; i++)
			names.add((String) files.getProperty("SI_FILE" + i).getValue());
	}

	private CMSServer cms()
	{
		return CMSServer.of(owner.getSession());
	}

	private String folder()
	{
		IProperties files = owner.properties().getProperties(PropertyIDs.SI_FILES);
		IProperty path = files == null ? null : files.getProperty(PropertyIDs.SI_PATH);
		return path != null ? (String) path.getValue() : "frs://Input/" + owner.getID() + "/";
	}

	private File disk(String name)
	{
		return cms().disk(folder() + name);
	}

	private PropertyBag write()
	{
		PropertyBag files = new PropertyBag();
		files.add(PropertyIDs.SI_PATH, folder(), 0);
		files.add("SI_NUM_FILES", Integer.valueOf(names.size()), 0);
		for (int i = 0; i < names.size(); i++)
			files.add("SI_FILE" + (i + 1), names.get(i), 0);
		owner.properties().setProperty(PropertyIDs.SI_FILES, files);
		return files;
	}

	private String put(File file, String name) throws SDKException
	{
		try
		{
			File target = disk(name);
			target.getParentFile().mkdirs();
			java.nio.file.Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return name;
		}
		catch (IOException e)
		{
			throw new SDKException("Could not store " + name + ": " + e.getMessage());
		}
	}

	public int size()
	{
		return names.size();
	}

	public boolean isEmpty()
	{
		return names.isEmpty();
	}

	public Object get(int index)
	{
		return new RemoteFile(names.get(index));
	}

	public void replace(int index, File file) throws SDKException
	{
		String old = names.set(index, put(file, file.getName()));
		if (!names.contains(old))
			disk(old).delete();
		write();
	}

	public IFile addFile(File file, String mimeType, String extension, String name, String description, boolean encrypt) throws SDKException
	{
		names.add(put(file, name + "." + extension));
		write();
		return new RemoteFile(name + "." + extension);
	}

	public void remove(IFile file)
	{
		names.remove(file.getName());
		disk(file.getName()).delete();
		write();
	}

	public void commit()
	{
		cms().updateFiles(owner.getID(), write());
	}

	private class RemoteFile implements IRemoteFile
	{
		private final String name;

		RemoteFile(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		public String getFilePath()
		{
			return disk(name).getAbsolutePath();
		}

		public void download(OutputStream out) throws SDKException
		{
			try
			{
				java.nio.file.Files.copy(disk(name).toPath(), out);
			}
			catch (IOException e)
			{
				throw new SDKException("Could not read " + name + ": " + e.getMessage());
			}
		}

		public void commit()
		{
		}
	}
}

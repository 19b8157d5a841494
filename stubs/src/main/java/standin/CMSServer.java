// Stand-in of the host platform: a small working replacement, not the platform itself.
package standin;

import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IPluginBasedRightIDs;
import com.crystaldecisions.sdk.occa.infostore.IRightID;
import com.crystaldecisions.sdk.occa.infostore.ISecurityInfo2;
import com.crystaldecisions.sdk.occa.infostore.RightDescriptor;
import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginFactory;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.pojomgr.axis2.internal.IAxis2ServiceFactory;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The in-memory repository server (CMS): users, objects with their tables and property bags,
 * rights, deployed plug-in and service factories, file servers on local disk, and the objects
 * scheduled for the job server. A new CMS holds what an installed platform has: the administrator,
 * an AdaptiveProcessingServer with its enterprise node and install, and their placeholders.
 */
public class CMSServer
{
	public static final String ADMINISTRATOR = "Administrator";
	public static final String APP_OBJECTS = "ci_appobjects";
	public static final String INFO_OBJECTS = "ci_infoobjects";
	public static final String SYSTEM_OBJECTS = "ci_systemobjects";
	private static final String CUID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789._";
	private static final Map<String, CMSServer> servers = new HashMap<String, CMSServer>();
	private static final SecureRandom random = new SecureRandom();

	private final String name;
	private final File fileServers;
	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, IPluginFactory> factories = new HashMap<String, IPluginFactory>();
	private final Map<String, IAxis2ServiceFactory> services = new HashMap<String, IAxis2ServiceFactory>();
	private final Map<Integer, String> tables = new LinkedHashMap<Integer, String>();
	private final Map<Integer, PropertyBag> objects = new HashMap<Integer, PropertyBag>();
	private final Map<String, Set<IRightID>> knownRights = new HashMap<String, Set<IRightID>>();
	private final Set<String> grants = new HashSet<String>();
	private final List<Integer> pending = new ArrayList<Integer>();
	private final Map<String, SecuritySession> sessions = new HashMap<String, SecuritySession>();
	private int nextID = 1;

	public CMSServer(String name, String administratorPassword) throws IOException
	{
		this.name = name;
		this.fileServers = Files.createTempDirectory("standin-frs").toFile();
		Kinds.deploy(this);
		addUser(ADMINISTRATOR, administratorPassword);

		PropertyBag install = newBag("CrystalEnterprise.Install", "Install");
		String libDir = System.getProperty("standin.commonJavaLibDir", "target/plugins");
		install.add(Kinds.SI_PLACEHOLDERS, placeholders("CommonJavaLibDir", new File(libDir).getAbsolutePath()), 0);
		int installID = insert(SYSTEM_OBJECTS, install);

		PropertyBag node = newBag("CrystalEnterprise.EnterpriseNode", "EnterpriseNode");
		node.add(Kinds.SI_PLACEHOLDERS, placeholders("NodeName", name), 0);
		node.add(Kinds.SI_INSTALL_ID, Integer.valueOf(installID), 0);
		int nodeID = insert(SYSTEM_OBJECTS, node);

		PropertyBag server = newBag("CrystalEnterprise.Server", name.split(":")[0] + ".AdaptiveProcessingServer");
		server.add(Kinds.SI_ENTERPRISE_NODE_ID, Integer.valueOf(nodeID), 0);
		insert(SYSTEM_OBJECTS, server);

		synchronized (servers)
		{
			servers.put(name, this);
		}
	}

	private static PropertyBag placeholders(String placeholder, String value)
	{
		PropertyBag bag = new PropertyBag();
		bag.add(placeholder, value, 0);
		return bag;
	}

	public static CMSServer named(String name) throws SDKException
	{
		synchronized (servers)
		{
			CMSServer server = servers.get(name);
			if (server == null)
				throw new SDKException("Server " + name + " not found or server may be down.");
			return server;
		}
	}

	public static CMSServer of(ISecuritySession session)
	{
		synchronized (servers)
		{
			return servers.get(((SecuritySession) session).cmsName);
		}
	}

	public static ISecuritySession resume(String serializedSession) throws SDKException
	{
		synchronized (servers)
		{
			for (CMSServer server : servers.values())
				if (server.sessions.containsKey(serializedSession))
					return server.sessions.get(serializedSession);
		}
		throw new SDKException("The session is not valid.");
	}

	public String getName()
	{
		return name;
	}

	private synchronized void addUser(String userName, String password)
	{
		passwords.put(userName, password);
		insert(SYSTEM_OBJECTS, newBag("CrystalEnterprise.User", userName));
	}

	public synchronized IEnterpriseSession logon(String userName, String password) throws SDKException
	{
		if (!passwords.containsKey(userName) || !passwords.get(userName).equals(password))
			throw new SDKException("Enterprise authentication could not log you on. Please make sure your logon information is correct.");
		SecuritySession session = new SecuritySession(name, userName, UUID.randomUUID().toString());
		sessions.put(session.token, session);
		return new Session(session);
	}

	public synchronized void deploy(String progID, IPluginFactory factory)
	{
		factories.put(progID, factory);
	}

	public synchronized void deployService(String serviceName, IAxis2ServiceFactory factory)
	{
		services.put(serviceName, factory);
	}

	synchronized IAxis2ServiceFactory service(String serviceName) throws SDKException
	{
		IAxis2ServiceFactory factory = services.get(serviceName);
		if (factory == null)
			throw new SDKException("Service " + serviceName + " is not deployed.");
		return factory;
	}

	/** A new object's bag: next ID, fresh CUID, progid, kind, title and update time. */
	public synchronized PropertyBag newBag(String progID, String title)
	{
		PropertyBag bag = new PropertyBag();
		bag.add("SI_ID", Integer.valueOf(nextID++), 0);
		StringBuilder cuid = new StringBuilder("A");
		for (int i = 0; i < 22; i++)
			cuid.append(CUID_CHARS.charAt(random.nextInt(CUID_CHARS.length())));
		bag.add("SI_CUID", cuid.toString(), 0);
		bag.add("SI_PROGID", progID, 0);
		bag.add("SI_KIND", progID.substring(progID.lastIndexOf('.') + 1), 0);
		bag.add("SI_NAME", title, 0);
		bag.add("SI_UPDATE_TS", new Date(), 0);
		return bag;
	}

	/** Stores a copy of the bag in the table; returns its ID. */
	public synchronized int insert(String table, PropertyBag bag)
	{
		Integer id = (Integer) bag.getProperty("SI_ID").getValue();
		Object parentID = Query.value(bag, "SI_PARENTID");
		if (parentID != null && objects.containsKey(parentID))
			bag.setProperty("SI_PARENT_CUID", objects.get(parentID).getProperty("SI_CUID").getValue());
		tables.put(id, table);
		objects.put(id, bag.copy());
		return id.intValue();
	}

	/** Writes the bag back; an object not stored yet goes to ci_infoobjects. */
	public synchronized void save(PropertyBag bag)
	{
		Integer id = (Integer) bag.getProperty("SI_ID").getValue();
		insert(tables.containsKey(id) ? tables.get(id) : INFO_OBJECTS, bag);
	}

	public synchronized void delete(int id)
	{
		tables.remove(Integer.valueOf(id));
		objects.remove(Integer.valueOf(id));
	}

	synchronized PropertyBag fetch(int id)
	{
		return objects.get(Integer.valueOf(id));
	}

	synchronized Integer findByCuid(String cuid)
	{
		for (Map.Entry<Integer, PropertyBag> entry : objects.entrySet())
			if (cuid.equals(Query.value(entry.getValue(), "SI_CUID")))
				return entry.getKey();
		return null;
	}

	/** A fresh instance of a stored object, made by the factory deployed for its progid. */
	synchronized IInfoObject instance(int id, ISecuritySession session, IInfoObjects collection) throws SDKException
	{
		return make(objects.get(Integer.valueOf(id)).copy(), session, collection);
	}

	synchronized IInfoObject make(PropertyBag bag, ISecuritySession session, IInfoObjects collection) throws SDKException
	{
		String progID = (String) Query.value(bag, "SI_PROGID");
		IPluginFactory factory = factories.get(progID);
		if (factory == null)
			throw new SDKException.PluginNotFound(progID);
		AbstractInfoObject object = (AbstractInfoObject) factory.makePlugin("desktop");
		object.unpack(session, collection, new info_wire_ob3(bag));
		return object;
	}

	synchronized List<Integer> select(Query query)
	{
		List<Integer> ids = new ArrayList<Integer>();
		for (Map.Entry<Integer, String> entry : tables.entrySet())
			if (query.tables.contains(entry.getValue()) && query.matches(objects.get(entry.getKey())))
				ids.add(entry.getKey());
		return ids;
	}

	// ---- file servers: frs://Input/<id>/ and frs://Output/<id>/ are folders on local disk

	public File disk(String frsPath)
	{
		return new File(fileServers, frsPath.replaceFirst("^frs://", ""));
	}

	/** The job server's initOutputDir: the object's files move to the Output file server. */
	public synchronized void moveToOutput(int id) throws SDKException
	{
		IProperties files = objects.get(Integer.valueOf(id)).getProperties(PropertyIDs.SI_FILES);
		if (files == null)
			return;
		String input = (String) files.getProperty(PropertyIDs.SI_PATH).getValue();
		String output = input.replaceFirst("/Input/", "/Output/");
		disk(output).getParentFile().mkdirs();
		if (disk(input).exists() && !disk(input).renameTo(disk(output)))
			throw new SDKException("Could not move the files of object " + id);
		files.setProperty(PropertyIDs.SI_PATH, output);
	}

	synchronized void updateFiles(int id, PropertyBag files)
	{
		PropertyBag stored = objects.get(Integer.valueOf(id));
		if (stored != null)
			stored.setProperty(PropertyIDs.SI_FILES, files.copy());
	}

	// ---- scheduling

	synchronized void schedule(int id)
	{
		pending.add(Integer.valueOf(id));
	}

	/** The objects scheduled since the last call, for the job server. */
	public synchronized List<Integer> takePending()
	{
		List<Integer> taken = new ArrayList<Integer>(pending);
		pending.clear();
		return taken;
	}

	// ---- rights

	public synchronized void defineRights(String kind, int... rightIDs)
	{
		Set<IRightID> rights = new LinkedHashSet<IRightID>();
		for (final int rightID : rightIDs)
			rights.add(new RightID(rightID, kind));
		knownRights.put(kind, rights);
	}

	public synchronized void grant(String userName, int objectID, int rightID)
	{
		grants.add(userName + "|" + objectID + "|" + rightID);
	}

	public ISecurityInfo2 securityInfo(ISecuritySession session, final AbstractInfoObject object) throws SDKException
	{
		final String user = ((SecuritySession) session).userName;
		final String kind = object.getKind();
		return new ISecurityInfo2()
		{
			public IPluginBasedRightIDs getKnownRightsByPlugin()
			{
				return new IPluginBasedRightIDs()
				{
					public Map getPluginRights()
					{
						synchronized (CMSServer.this)
						{
							Set<IRightID> rights = knownRights.get(kind);
							return Collections.singletonMap(kind, rights == null ? Collections.emptySet() : rights);
						}
					}
				};
			}

			// The cached flag is ignored, and a right is true only for an exact user, object ID
			// and base right ID triple added by grant. Rights are not inherited through parent
			// folders or user groups, where the platform derives rights through that inheritance.
			// Example: after grant("Administrator", 5, 6), a descriptor with baseID 6 is true for
			// object 5 but false for an object inside folder 5.
			public boolean[] checkRights(RightDescriptor[] rights, boolean cached)
			{
				boolean[] granted = new boolean[rights.length];
				synchronized (CMSServer.this)
				{
					for (int i = 0; i < rights.length; i++)
						granted[i] = grants.contains(user + "|" + object.getID() + "|" + rights[i].baseID);
				}
				return granted;
			}
		};
	}

	private static class RightID implements IRightID
	{
		private final int baseID;
		private final String kind;

		RightID(int baseID, String kind)
		{
			this.baseID = baseID;
			this.kind = kind;
		}

		public int getBaseID() { return baseID; }
		public String getRightPluginKind() { return kind; }
		/**
		 * Every right defined here reports false, so no owner rights can be modelled, unlike the
		 * platform, which has owner variants of rights.
		 */
		public boolean isOwner() { return false; }
	}
}

// Stand-in of the host platform: a small working replacement, not the platform itself.
package standin;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginFactory;
import com.crystaldecisions.sdk.plugin.desktop.folder.IFolder;
import com.crystaldecisions.sdk.plugin.desktop.server.IServer;
import com.crystaldecisions.sdk.plugin.desktop.user.IUser;
import com.crystaldecisions.sdk.properties.IProperties;
import com.torvevia.sdk.plugin.desktop.common.IPlaceholders;
import com.torvevia.sdk.plugin.desktop.enterprisenode.IEnterpriseNode;
import com.torvevia.sdk.plugin.desktop.install.IInstall;

import com.crystaldecisions.celib.properties.IDHelper;
import com.crystaldecisions.celib.properties.PropertyBag;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

/** The platform's own kinds of object and the factories the CMS deploys for them. */
public class Kinds
{
	static final String SI_PLACEHOLDERS = "SI_PLACEHOLDERS";
	static final String SI_INSTALL_ID = "SI_INSTALL_ID";
	static final String SI_ENTERPRISE_NODE_ID = "SI_ENTERPRISE_NODE_ID";

	static void deploy(CMSServer cms)
	{
		cms.deploy("CrystalEnterprise.Folder", factory(Folder::new));
		cms.deploy("CrystalEnterprise.User", factory(User::new));
		cms.deploy("CrystalEnterprise.Server", factory(Server::new));
		cms.deploy("CrystalEnterprise.EnterpriseNode", factory(EnterpriseNode::new));
		cms.deploy("CrystalEnterprise.Install", factory(Install::new));
		cms.deploy(LCMApplication.PROGID, factory(LCMApplication::new));
		cms.deploy(LCMJob.PROGID, factory(LCMJob::new));
	}

	private static IPluginFactory factory(final Supplier<Object> kind)
	{
		return new IPluginFactory()
		{
			public Object makePlugin(String typeCode) throws SDKException
			{
				if (!"desktop".equals(typeCode))
					throw new SDKException.PluginNotFound(typeCode);
				return kind.get();
			}

			public String getLocalizedName(Locale locale) { return null; }
			public String getLocalizedDescription(Locale locale) { return null; }
		};
	}

	private static IPlaceholders placeholders(AbstractInfoObject object)
	{
		final IProperties bag = object.properties().getProperties(SI_PLACEHOLDERS);
		return new IPlaceholders()
		{
			public Map getMap()
			{
				Map<String, Object> map = new TreeMap<String, Object>();
				for (Object id : bag.keySet())
					map.put(IDHelper.idToName((Integer) id), bag.getProperty(id).getValue());
				return map;
			}
		};
	}

	public static class Folder extends AbstractInfoObject implements IFolder
	{
		public String[] getPath()
		{
			CMSServer cms = CMSServer.of(getSession());
			List<String> titles = new ArrayList<String>();
			Object parentID = value("SI_PARENTID");
			PropertyBag parent;
			while (parentID instanceof Integer && (parent = cms.fetch((Integer) parentID)) != null && titles.size() < 1000)
			{
				titles.add((String) Query.value(parent, "SI_NAME"));
				parentID = Query.value(parent, "SI_PARENTID");
			}
			return titles.toArray(new String[0]);
		}
	}

	public static class User extends AbstractInfoObject implements IUser
	{
	}

	public static class Server extends AbstractInfoObject implements IServer
	{
		public int getEnterpriseNodeID()
		{
			return ((Integer) value(SI_ENTERPRISE_NODE_ID)).intValue();
		}
	}

	public static class EnterpriseNode extends AbstractInfoObject implements IEnterpriseNode
	{
		public IPlaceholders getPlaceholders()
		{
			return placeholders(this);
		}

		public int getInstallID()
		{
			return ((Integer) value(SI_INSTALL_ID)).intValue();
		}
	}

	public static class Install extends AbstractInfoObject implements IInstall
	{
		public IPlaceholders getPlaceholders()
		{
			return placeholders(this);
		}
	}
}

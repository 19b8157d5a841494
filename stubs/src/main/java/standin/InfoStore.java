// Stand-in of the host platform: a small working replacement, not the platform itself.
package standin;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginInfo;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginMgr;

import java.util.ArrayList;

/** The InfoStore of one session: queries make fresh objects through the deployed factories. */
class InfoStore implements IInfoStore
{
	private final SecuritySession session;

	InfoStore(SecuritySession session)
	{
		this.session = session;
	}

	private CMSServer cms()
	{
		return CMSServer.of(session);
	}

	public IInfoObjects query(String sql) throws SDKException
	{
		Query query;
		try
		{
			// In a WHERE clause, OR or ORDER BY, which the platform's query language accepts,
			// fails here as an SDKException, since only conditions joined by AND are read.
			query = new Query(sql);
		}
		catch (RuntimeException e)
		{
			throw new SDKException(e.getMessage());
		}
		InfoObjects result = new InfoObjects();
		for (Integer id : cms().select(query))
			result.add(cms().instance(id.intValue(), session, result));
		return result;
	}

	public IInfoObjects newInfoObjectCollection()
	{
		return new InfoObjects();
	}

	public IPluginMgr getPluginMgr()
	{
		return new IPluginMgr()
		{
			public IPluginInfo getPluginInfo(final String progID)
			{
				return new IPluginInfo()
				{
					public String getProgID()
					{
						return progID;
					}
				};
			}
		};
	}

	public void commit(IInfoObjects objects) throws SDKException
	{
		objects.commit();
	}

	public void schedule(IInfoObjects objects)
	{
		for (int i = 0; i < objects.size(); i++)
			cms().schedule(((AbstractInfoObject) objects.get(i)).getID());
	}

	private class InfoObjects extends ArrayList<Object> implements IInfoObjects
	{
		public IInfoObject add(IPluginInfo pluginInfo) throws SDKException
		{
			String progID = pluginInfo.getProgID();
			IInfoObject object = cms().make(cms().newBag(progID, ""), session, this);
			object.properties().add("SI_OWNER", session.userName, 0);
			add(object);
			return object;
		}

		public void commit() throws SDKException
		{
			for (Object object : this)
				((IInfoObject) object).save();
		}
	}
}

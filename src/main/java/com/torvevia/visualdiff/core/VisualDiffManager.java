/*
 * Discovers visual difference plug-ins and hands out plug-in instances by title. On construction
 * it lists the CrystalEnterprise.VisualDiff info objects, builds a URLClassLoader over the .jar
 * files in the plug-in folder, and for each object reads
 * META-INF/VisualDiff.Plugins/<title>.properties to instantiate the factory class it names.
 * Factories and info objects sit in two static maps keyed by title, shared by every manager in the
 * class loader, and once the factory map holds any entry later managers skip discovery.
 * getVisualDiffPlugin and render look up the factory by title and ask it for a plug-in bound to
 * this manager's session.
 */
package com.torvevia.visualdiff.core;

import com.torvevia.visualdiff.utilities.PVLFormatUtils;
import com.torvevia.visualdiff.utilities.VisualDiffConsts;
import com.torvevia.visualdiff.utilities.VisualDiffHelper;
import com.torvevia.visualdiff.utilities.VisualDiffLogger;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

class VisualDiffManager implements IVisualDiffManager
{
	private IEnterpriseSession session = null;
	/**
	 * Static, so one cache serves all managers and sessions in this class loader. Each access is
	 * synchronized on the map itself, and loadFactory also holds that lock for its checks.
	 */
	private static final Map cacheMap = Collections.synchronizedMap(new HashMap());
	/**
	 * Set only when discovery runs; a manager built after the cache is filled leaves it null,
	 * which is harmless because only discovery reads it.
	 */
	private ClassLoader classLoader;
	private String rootPath;
	private VisualDiffHelper visualDiffHelper = null;
	/**
	 * Title to info object, filled during discovery and read by getVisualDiffPlugin; render
	 * fetches its object through the helper instead.
	 */
	private static final Map cacheObjectMap = Collections.synchronizedMap(new HashMap());

	VisualDiffManager(IEnterpriseSession session)
	{
		try
		{
			VisualDiffLogger.log(VisualDiffConsts.INFO, "visual diff manager constructor entered.");
			this.session = session;
			visualDiffHelper = new VisualDiffHelper(this.session);
			VisualDiffLogger.log(VisualDiffConsts.INFO, "visual diff helper instantiated");
			// Any exception, checked or not, is only logged, so a manager can come back with
			// nothing cached and later lookups then fail in getVisualDiffPlugin or render.
			loadVisualDiffPlugin();
		}
		catch(Exception e)
		{
			VisualDiffLogger.log(e);
		}
	}
	private void loadVisualDiffPlugin() throws VisualDiffException
	{
		// A non-empty factory cache means an earlier manager already loaded plug-ins; if every
		// factory failed to load, the cache stays empty and each new manager tries again.
		if(cacheMap != null && cacheMap.size() > 0)
		{
			return;
		}
		IInfoObjects infoObjects = null;
		try 
		{
			infoObjects= visualDiffHelper.getInfoObjects("CrystalEnterprise.VisualDiff");
			// Check if there is at least one object in the 
			// memory 
			if ((infoObjects == null) || (infoObjects.size()<=0)) 
			{ 
				// Unchecked, so it is not wrapped in VisualDiffException but is still caught and
				// logged by the constructor.
				throw new IllegalStateException("No Visual Diff plug-in found"); 
			}
			loadPluginFactory(infoObjects);
		}
		catch (SDKException e)
		{
			VisualDiffLogger.log(e);
			throw new VisualDiffException(e);
		}

	}
	
	/**
	 * Builds a class loader over the jars in the plug-in folder and loads the
	 * IVisualDiffPluginFactory for each plug-in object.
	 * @param pluginObjects
	 * @throws SDKException
	 */
	private void loadPluginFactory(IInfoObjects pluginObjects) throws SDKException
	{
		String pluginDirProperty = "visualdiff.plugindir" ;
		String jarPlaceHolder = "CommonJavaLibDir";
		
		// The visualdiff.plugindir system property takes precedence over the CommonJavaLibDir
		// placeholder value.
		if (System.getProperty(pluginDirProperty) != null)
			rootPath = System.getProperty(pluginDirProperty);
		else
			rootPath = visualDiffHelper.getPlaceholderValue(jarPlaceHolder);

		URL[] urlsForJars = getURLS();
		
		// With this loader as parent, shared types such as IVisualDiffPluginFactory resolve to the
		// same classes the casts here use.
		ClassLoader thisCL = this.getClass().getClassLoader();
		// Create the delegate URL classloader, with the given urls and the classloader of this class
		classLoader = new URLClassLoader(urlsForJars, thisCL);
		
		for (int i = 0; i < pluginObjects.size(); i++)
		{
			// A result of any other class throws ClassCastException, which reaches the
			// constructor's catch and stops the loop, so later objects are not processed.
			VisualDiffInfoObject visualdiffInfoObject = (VisualDiffInfoObject) pluginObjects.get(i);
			// Stored before its factory loads, so the object is cached even when no factory is
			// found for its title.
			cacheObjectMap.put(visualdiffInfoObject.getTitle(), visualdiffInfoObject);
			
			loadFactory(visualdiffInfoObject.getTitle());
		}
	}
	
	private void loadFactory(String title) 
	{
 		IVisualDiffPluginFactory factory = null;
		// Fast path so a title already cached is not loaded a second time.
		synchronized (cacheMap) 
		{
			factory = (IVisualDiffPluginFactory) cacheMap.get(title);
		}
		if (factory != null) 
		{
			// already instantiated
			return;
		}

		String propFileName = "META-INF/VisualDiff.Plugins/" + title + ".properties";
		// A title with no properties file in the plug-in jars or the parent loader is skipped
		// without logging.
		InputStream propertyStream = classLoader.getResourceAsStream(propFileName);
		if (propertyStream == null)
		{
			return;
		}
		Properties infoProperties = null;
		// Closes the stream once the properties have been read.
		try (propertyStream)
		{
			infoProperties = new Properties();
			infoProperties.load(propertyStream);
		} catch (IOException ex) 
		{
			VisualDiffLogger.log(ex);
			// After a read failure infoProperties is null, so the getProperty call below throws
			// NullPointerException, which the following catch logs.
			infoProperties = null;
		}

		try 
		{
			// Get the factory's class name from the parse properties. The class name is
			// in the form of java.lang.Object.
			String factoryName = infoProperties.getProperty("factory");
			// If a factory has been specified
			if (factoryName != null) 
			{
				// Create the factory
				Class loadedClass = classLoader.loadClass(factoryName);
				// Needs a public no-argument constructor; any failure here, including a class that
				// is not an IVisualDiffPluginFactory, is logged and the title stays uncached.
				factory = (IVisualDiffPluginFactory) loadedClass.newInstance();
				synchronized (cacheMap)
				{
					// Re-checked under the lock so that if two managers race, the first factory
					// stored wins and the other instance is dropped.
					IVisualDiffPluginFactory cachedPlugin = (IVisualDiffPluginFactory) cacheMap.get(title);
					if (cachedPlugin == null) 
					{
						cachedPlugin = factory; // cache the instance
						cacheMap.put(title, cachedPlugin);
					}
				}
			}
		} 
		catch (Exception ex) 
		{
			VisualDiffLogger.log(ex);
		} 
	}
	
	public final IVisualDiffPlugin getVisualDiffPlugin(String title) throws VisualDiffException
	{
		try
		{
			// An unknown title gives a null factory; the resulting NullPointerException is caught
			// and rethrown as a PluginNotFound VisualDiffException in the product locale.
			IVisualDiffPluginFactory factory = (IVisualDiffPluginFactory)cacheMap.get(title);
			VisualDiffLogger.log(VisualDiffConsts.INFO, "Entered visualfdiff plugin");
			VisualDiffLogger.log(VisualDiffConsts.INFO, "Factory instantiated");
			IInfoObject object = (IInfoObject)cacheObjectMap.get(title);
			// Passes the info object cached at discovery time, not a freshly fetched one.
			IVisualDiffPlugin visualDiffPlugin = factory.getVisualDiffPlugin(object, session);
			VisualDiffLogger.log(VisualDiffConsts.INFO, "Visual difference plugin has been called.");
			return visualDiffPlugin;
		}
		catch(Exception e)
		{
			VisualDiffLogger.log(e);
			throw new VisualDiffException("PluginNotFound",e,PVLFormatUtils.getproductLocale());
		}
	}
	
	private URL[] getURLS() 
	{
		Vector urlForJars = new Vector();
		File pluginsFolder = new File(rootPath);

		// Only top-level names ending in .jar count; list returns null when rootPath is not a
		// readable directory, which yields an empty URL array.
		String[] jars = pluginsFolder.list(new FilenameFilter() 
		{
			public boolean accept(File dir, String name) 
			{
				return name.endsWith(".jar");
			}
		});

		if (jars != null) 
		{
			for (int j = 0; j < jars.length; j++) 
			{
				File jarFile = new File(pluginsFolder, jars[j]);				
				try 
				{
					// A jar whose URL cannot be formed is logged and left out of the class path.
					urlForJars.add(jarFile.toURL());
				} catch (MalformedURLException e) 
				{
					VisualDiffLogger.log(e);
				}
			}
		}
		// The array is sized exactly, so toArray fills it in place and returns the same array.
		URL[] ret = new URL[urlForJars.size()];
		ret = (URL[]) urlForJars.toArray(ret);
		return ret;
	}

	public void render(String title, Vector<IDifference> vDiff, OutputStream outputStream, 
			RENDER_TYPES renderType, Object rawData, Locale locale, TimeZone tz) throws VisualDiffException
	{
		// Unlike getVisualDiffPlugin, nothing is wrapped: an unknown title throws
		// NullPointerException on the factory call, and the info object comes fresh from the
		// helper rather than the cache.
		IVisualDiffPluginFactory factory = (IVisualDiffPluginFactory)cacheMap.get(title);
		IInfoObject object = visualDiffHelper.getInfoObject(title, "CrystalEnterprise.VisualDiff");
		IVisualDiffPlugin visualDiffPlugin = factory.getVisualDiffPlugin(object, session);
		visualDiffPlugin.render(vDiff, outputStream, renderType, rawData, locale, tz);
	}
}

package com.torvevia.visualdiff.plugins;

import com.torvevia.visualdiff.core.IVisualDiffPlugin;
import com.torvevia.visualdiff.core.IVisualDiffPluginFactory;
import com.torvevia.visualdiff.core.VisualDiffException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * This factory instantiates <code>IVisualDiffPlugin</code>
 * object(s).
 */
public class LCMBiarVisualDiffPluginFactory implements IVisualDiffPluginFactory
{
    /**
     * Returns Visual diff plug-in object instance.
     * @return  <code>IVisualDiffPlugin</code> containing handle
     *          to Visual diff plug-in.
     * @throws  VisualDiffException Thrown if the factory fails to
     *          instantiate the visual diff plug-in object instance.
     */
    public IVisualDiffPlugin getVisualDiffPlugin(IInfoObject pluginObject,IEnterpriseSession session)
        throws VisualDiffException
    {
        // A new plug-in is built on every call, bound to the given document and session. No
        // instance is cached or shared between calls.
        return new LCMBiarVisualDiff(pluginObject, session);
    }
}

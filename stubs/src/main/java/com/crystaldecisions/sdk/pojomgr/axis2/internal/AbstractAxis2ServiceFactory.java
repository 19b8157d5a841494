// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.pojomgr.axis2.internal;

public abstract class AbstractAxis2ServiceFactory implements IAxis2ServiceFactory
{
}

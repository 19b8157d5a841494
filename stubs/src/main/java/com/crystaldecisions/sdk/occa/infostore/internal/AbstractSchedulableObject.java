// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.infostore.internal;

import com.crystaldecisions.sdk.occa.infostore.ISchedulable;

public abstract class AbstractSchedulableObject extends AbstractInfoObject implements ISchedulable
{
}

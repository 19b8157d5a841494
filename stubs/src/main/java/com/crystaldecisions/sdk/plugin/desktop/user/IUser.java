// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.plugin.desktop.user;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

public interface IUser extends IInfoObject
{
}

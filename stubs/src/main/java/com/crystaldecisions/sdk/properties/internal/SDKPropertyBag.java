// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.properties.internal;

import com.crystaldecisions.celib.properties.PropertyBag;

public class SDKPropertyBag extends PropertyBag
{
}

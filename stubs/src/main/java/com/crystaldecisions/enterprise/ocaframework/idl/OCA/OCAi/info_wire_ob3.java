// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAi;

import com.crystaldecisions.celib.properties.PropertyBag;

/** Carries an object's property bag to unpack. */
public class info_wire_ob3
{
	public final PropertyBag bag;

	public info_wire_ob3(PropertyBag bag)
	{
		this.bag = bag;
	}
}

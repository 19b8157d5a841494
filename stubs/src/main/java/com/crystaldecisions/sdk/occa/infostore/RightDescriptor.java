// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.sdk.occa.infostore;

public class RightDescriptor
{
	public final int baseID;
	public final String kind;

	public RightDescriptor(int baseID, String kind, boolean owner, String scope, String applicableKind)
	{
		this.baseID = baseID;
		this.kind = kind;
	}
}

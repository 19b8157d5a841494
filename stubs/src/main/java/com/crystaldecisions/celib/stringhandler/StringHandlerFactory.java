// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.crystaldecisions.celib.stringhandler;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The default handler packs a string reversibly, so it is never stored as given. */
public class StringHandlerFactory
{
	public static StringHandler getDefaultStringHandler()
	{
		return new StringHandler()
		{
			public String pack(String text)
			{
				return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
			}

			public String unpack(String packed)
			{
				return new String(Base64.getDecoder().decode(packed), StandardCharsets.UTF_8);
			}
		};
	}
}

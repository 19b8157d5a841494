/*
 * Checks that a command written by toXML and read by fromXML of AbstractRequest and
 * AbstractResponse gives back the same name. Both subclasses carry only a name attribute on a
 * command element and share the write and read helpers, so any difference between them comes from
 * their base classes.
 */
package com.torvevia.visualdiff.service.occa2.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.jupiter.api.Test;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/** Job 22: a caller's command written and read back as XML. */
class CommandXmlTest
{
	private static void write(XmlSerializer serializer, String name)
	{
		// A null name fails before any tag is written, and the second test relies on this to make
		// toXML fail.
		if (name == null)
			throw new IllegalStateException("no name");
		try
		{
			serializer.startTag("", "command").attribute("", "name", name).endTag("", "command");
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	private static String read(XmlPullParser parser)
	{
		try
		{
			while (parser.next() != XmlPullParser.START_TAG)
				;
			return parser.getAttributeValue("", "name");
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	static class NameRequest extends AbstractRequest
	{
		String name;

		public void argsToXml(XmlSerializer serializer) { write(serializer, name); }
		public void parseXmlArgs(XmlPullParser parser) { name = read(parser); }
	}

	static class NameResponse extends AbstractResponse
	{
		String name;

		public void argsToXml(XmlSerializer serializer) { write(serializer, name); }
		public void parseXmlArgs(XmlPullParser parser) { name = read(parser); }
	}

	@Test
	void commandsRoundTripThroughXml()
	{
		NameRequest request = new NameRequest();
		// The ampersand and the quotes must be escaped on write and restored on read for the names
		// to compare equal.
		request.name = "Sales & \"Europe\"";
		NameRequest readRequest = new NameRequest();
		readRequest.fromXML(request.toXML());
		assertEquals(request.name, readRequest.name);

		NameResponse response = new NameResponse();
		response.name = "Ünïcode";
		NameResponse readResponse = new NameResponse();
		readResponse.fromXML(response.toXML());
		assertEquals(response.name, readResponse.name);
	}

	@Test
	void aRequestSwallowsFailuresWhileAResponsePassesThemOn()
	{
		// Both objects keep a null name, so write throws; the request is expected to return null,
		// while the response lets the IllegalStateException out.
		assertNull(new NameRequest().toXML());
		assertThrows(IllegalStateException.class, () -> new NameResponse().toXML());
	}
}

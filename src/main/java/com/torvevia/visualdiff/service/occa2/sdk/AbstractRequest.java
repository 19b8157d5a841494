/*
 * Base class for request commands that convert themselves to and from XML through the XmlPull API.
 * toXML opens a UTF-8 serializer with one-space indentation, writes a standalone document and
 * leaves the body to the subclass's argsToXml. fromXML wraps a string in a UTF-8 pull parser and
 * hands it to parseXmlArgs. Each request also carries an integer id.
 */
package com.torvevia.visualdiff.service.occa2.sdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public abstract class AbstractRequest
    implements ICommand
{

    public AbstractRequest()
    {
    }

    /**
     * Every exception in the try block is caught, including runtime ones from argsToXml, so the
     * method returns null rather than a partial document.
     */
    public String toXML()
    {
        String xml = null;
        ByteArrayOutputStream outputXML = new ByteArrayOutputStream();
        try
        {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlSerializer serializer = factory.newSerializer();
            serializer.setOutput(outputXML, "UTF-8");
            serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-indentation", " ");
            // The Boolean argument marks the XML declaration as standalone.
            serializer.startDocument("UTF-8", new Boolean(true));
            argsToXml(serializer);
            serializer.endDocument();
            serializer.flush();
            xml = outputXML.toString("UTF-8");
        }
        catch(Exception e) { }
        return xml;
    }

    /**
     * A null str throws NullPointerException before the try block is reached. A parser error is
     * caught, so the object keeps whatever state parseXmlArgs had set before the failure.
     */
    public void fromXML(String str)
    {
        ByteArrayInputStream inputXML = new ByteArrayInputStream(str.getBytes(StandardCharsets.UTF_8));
        try
        {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inputXML, "UTF-8");
            parseXmlArgs(parser);
        }
        catch(XmlPullParserException e) { }
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * Stays 0 until setId is called.
     */
    private int id;
}

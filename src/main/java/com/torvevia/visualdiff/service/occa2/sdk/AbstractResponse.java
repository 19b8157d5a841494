/*
 * Base class for response commands, built the same way as the request base: XmlPull serializes the
 * arguments to a standalone, one-space-indented UTF-8 document, and a pull parser reads them back.
 * The subclass supplies the body through argsToXml and parseXmlArgs. Unlike the request base, it
 * carries no id.
 */
package com.torvevia.visualdiff.service.occa2.sdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public abstract class AbstractResponse
    implements ICommand
{

    public AbstractResponse()
    {
    }

    /**
     * Only XmlPullParserException and IOException are caught, and then null is returned. Runtime
     * exceptions thrown from argsToXml reach the caller.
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
        catch(XmlPullParserException e) { }
        catch(IOException e) { }
        return xml;
    }

    /**
     * A null str throws NullPointerException. Parser errors are caught and leave the object partly
     * filled.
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
}

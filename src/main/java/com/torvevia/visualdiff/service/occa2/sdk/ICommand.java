/*
 * Serializable command contract: argsToXml writes a command's arguments and parseXmlArgs reads
 * them back; toXML and fromXML call them.
 */
package com.torvevia.visualdiff.service.occa2.sdk;

import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public interface ICommand
    extends Serializable
{

    public abstract void argsToXml(XmlSerializer serializer);

    public abstract void parseXmlArgs(XmlPullParser parser);
}

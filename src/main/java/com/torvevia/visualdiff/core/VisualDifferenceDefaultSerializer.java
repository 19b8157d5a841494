package com.torvevia.visualdiff.core;

import com.torvevia.visualdiff.plugins.LCMBiarDifference;
import com.torvevia.visualdiff.plugins.LCMBiarMetaDataDiff;
import com.torvevia.visualdiff.utilities.VisualDiffConsts;
import com.torvevia.visualdiff.utilities.VisualDiffLogger;
import com.torvevia.visualdiff.utilities.VisualDiffUtilities;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Round-trips differences through XML: serialize writes it to a temp text file and zips that;
 * deserialize parses the XML back. The attribute names written by argsToXml must match those read
 * by parseXMLArgs.
 */
public class VisualDifferenceDefaultSerializer implements IDiffSerializer
{
    private String plugInName = "CrystalEnterprise.VisualDiffComparator";
    private String serializedOutputfilename = "visualDiffcomparisoninfo";
    private String zipformat = "zip";
    private String txtformat = "txt";
    private String instanceTitle = "VisualDiffComparatorInstance";
    
    /**
     * Deserializes XML data to difference objects
     */
    public final Vector<IDifference> deserialize(Object input)
    {
    	// The string form of input is taken as the whole XML document.
    	String xmlData = input.toString();
    	Vector diffObjects = new Vector<IDifference>(); 
    	try 
    	{
    		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
    		XmlPullParser pullParser = factory.newPullParser();
    		ByteArrayInputStream inputStream = new ByteArrayInputStream (xmlData.getBytes(StandardCharsets.UTF_8));
    		pullParser.setInput(inputStream, "UTF-8");
    		diffObjects = parseXMLArgs(pullParser);
 		
    	 }//end of try block
    	 catch(Exception e)
    	 {
		    // Any failure is logged, and the empty vector created above is returned, never null.
		    VisualDiffLogger.log(e);
    	 }
    	 return diffObjects;
    }//end of the deserialize method  
    
    /**
     * Reads the root's count, then one difference element per count. Each has its data items as
     * flat attributes numbered from 1: a DIFF_SIZE of 2 gives DATA + "1_" + NAME, KIND and CUID,
     * then the same with "2_".
     */
    private Vector parseXMLArgs(XmlPullParser pullParser)
		throws XmlPullParserException, IOException
	{
		String nameSpace = "";
		String dataName = null;
		String dataCUID = null;
		String dataKind = null;
		String attrName = null;
		Vector diffObjects = new Vector<IDifference>();
		// DiffData items of the current difference
		Vector dataValue;

		String typeString;

        int event = pullParser.getEventType();

        // Advance to the root track
        while ((event != XmlPullParser.END_DOCUMENT)
               && ((event != XmlPullParser.START_TAG)
                   || !VisualDiffConsts.ROOTTAG.equals(pullParser.getName())))
        {
            event = pullParser.next();
        }
		
		// Parse the number of Difference Objects received
		int diffSize = Integer.parseInt(pullParser.getAttributeValue(nameSpace,
			VisualDiffConsts.DIFFERENCE_OBJECTS_COUNT));

		// Parse DifferenceObjects
		for (int i = 0; i < diffSize; i++)
		{
			// Advance to the Difference Track
			while ((event != XmlPullParser.END_DOCUMENT)
				   && ((event != XmlPullParser.START_TAG)
					   || !VisualDiffConsts.DIFFERENCE.equals(pullParser.getName())))
			{
				event = pullParser.next();
			}
			
			// Parse the type of Difference
			typeString = pullParser.getAttributeValue(nameSpace,
				VisualDiffConsts.DIFFERENCE_TYPE);
				
			// Parse the type of Filter
			String filterType = pullParser.getAttributeValue(nameSpace,
				VisualDiffConsts.FILTER_TYPE);
				
			if(filterType.equals(VisualDiffConsts.META_DATA))
			{
				// Parse the name of Field Name
				attrName = pullParser.getAttributeValue(nameSpace,
					VisualDiffConsts.FIELDNAME);
			}	
				
			// Parse the size of DiffData i.e. number of items in DiffData
			Integer size = Integer.parseInt(pullParser.getAttributeValue(nameSpace,
				VisualDiffConsts.DIFF_SIZE));
			
			// Creating DiffData Instance
			dataValue = new Vector<DiffData>();
			
			// Parse multiple DifferenceObject Data
			for (int dataIndex = 1; dataIndex <= size.intValue(); dataIndex++)
			{
				
				// Parse DifferenceObject name
				dataName = pullParser.getAttributeValue(nameSpace,
					VisualDiffConsts.DATA + dataIndex + "_" + VisualDiffConsts.NAME);
					
				// Parse DifferenceObject Kind
				dataKind = pullParser.getAttributeValue(nameSpace,
					VisualDiffConsts.DATA + dataIndex + "_" + VisualDiffConsts.KIND);
				
				// Parse the CUIDs 
				dataCUID = pullParser.getAttributeValue(nameSpace,
					VisualDiffConsts.DATA + dataIndex + "_" + VisualDiffConsts.CUID);
				
				// setting DifferenceObject
				// DiffData Values
				DiffData obj = new DiffData(dataCUID, dataName, dataKind);
				
				// adding DiffData to Vector
				dataValue.add(obj);
			} // end of DiffData tag

			// Setting correct Difference type
            // valueOf needs the exact constant name, as written from getType().toString() by
            // argsToXml. An unknown name throws IllegalArgumentException, which deserialize logs.
            IDifference.DIFFERENCE_TYPE diffType = IDifference.DIFFERENCE_TYPE.valueOf(typeString);
            
            IDifference differenceObject = null;
			if(filterType.equals(VisualDiffConsts.META_DATA))
			{
				 // This constructor reads data items 0 and 1, so a metadata difference needs at
				 // least two items.
				 differenceObject = new LCMBiarMetaDataDiff(filterType,attrName,diffType, dataValue);
			}	
			else
			{
				 differenceObject = new LCMBiarDifference(filterType,diffType, dataValue);
			}
		   	 // Adding Difference Object to Vector
		   	 diffObjects.add(differenceObject);
            
            // Steps past the current start tag so the next search finds the following difference
            // element rather than this one again.
            event = pullParser.next();
		}//end of DifferenceObject Tag
		
		return diffObjects;
	}//end of parseXMLArgs method

	/**
	 * Returns the zipped File, not the XML text. The temp text file is deleted once zipped; the
	 * zipped file is not.
	 */
	public final Object serialize(Vector<IDifference> differences) throws VisualDiffException {
		String xmlOutput = toXML(differences);
		File zippedfile = null ;
		try {
			
			// createTempFile adds a unique part between prefix and suffix, so repeated calls do
			// not overwrite each other.
			File file =File.createTempFile(serializedOutputfilename,"."+txtformat);
			
			new FileOutputStream(file).close();
			try (Writer bout = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8")))
			{
				bout.write(xmlOutput);
			}
		
			// The canonical path is passed so its last separator marks the base name used as the
			// zip entry name.
			zippedfile = zipFile(file.getCanonicalPath());
			file.delete();
			
	   }
	   // end of try block
	   catch (Exception e) {
		    
				// Every checked or runtime failure in writing or zipping reaches the caller as a
				// VisualDiffException.
				throw new VisualDiffException(e);
	   }
	return zippedfile ;
	}
	
	private File zipFile(String filePath) throws Exception {
		File zipFileName = File.createTempFile(serializedOutputfilename, "."+zipformat); 
		
		// file which you want to compress
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFileName.getCanonicalPath()));
				FileInputStream fin = new FileInputStream(filePath))
		{
			byte[] buffer = new byte[1024];
					
			// Getting the file name
			String justFileName = filePath.substring(filePath.lastIndexOf(VisualDiffUtilities.getFileSeparator())+1);
			// create a new ZipEntry and add the file name into it.
			zos.putNextEntry(new ZipEntry(justFileName));
			int len;
			//reads the content of a file into buffer and adds it to the entry
			while ((len = fin.read(buffer)) > 0) {
				zos.write(buffer, 0, len);
			}

			//closing the ZipEntry; the streams are closed on leaving the block.
			zos.closeEntry();
		}
		
		return zipFileName;
	}

	/**
	 * Serializes the size of the vector and each difference object to XML string
	 * 
	 * @return - <code> String </code> containing XML Serialized String
	 *         structure
	 */
	private String toXML(Vector<IDifference> differences) {
		// Stays null if building the XML fails, since the exception is only logged.
		String xml = null;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		XmlSerializer serializer;

		try
		{

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

			serializer = factory.newSerializer();
			serializer.setOutput(outputStream, "UTF-8");

			// Indent the output with a single space
			serializer.setProperty("http://xmlpull.org/v1/doc/properties.html"
				+ "#serializer-indentation", " ");

			// Writes standalone="yes" in the XML declaration.
			serializer.startDocument("UTF-8", new Boolean(true));

			///serialize all the differenceobjects present in vector 
			argsToXml(serializer, differences);

			serializer.endDocument();
			serializer.flush();
			// The bytes were written as UTF-8, so decoding with the same charset gives the text
			// back.
			xml = outputStream.toString("UTF-8");
		}
		catch (Exception e)
		{
			VisualDiffLogger.log(e);
		}

		return xml;
	} // end of toXML
	
	private void argsToXml(XmlSerializer serializer, Vector<IDifference> differences)
	{
		try
		{
			// Create the root element
            serializer.startTag(VisualDiffConsts.NAMESPACE,
								VisualDiffConsts.ROOTTAG);

			// Adding Size of the Difference object in a vector
			serializer.attribute(VisualDiffConsts.NAMESPACE,
								 VisualDiffConsts.DIFFERENCE_OBJECTS_COUNT,
								 Integer.toString(differences.size()));

			// Looping through Difference objects in vector 
			for (int i = 0; i < differences.size(); i++)
			{

			    // Every entry is cast to LCMBiarDifference. Only IOException is caught here, so
			    // any other IDifference throws ClassCastException to the caller.
			    LCMBiarDifference diffObj = (LCMBiarDifference)differences.get(i);
				serializer.startTag(VisualDiffConsts.NAMESPACE,
									VisualDiffConsts.DIFFERENCE);

				// Serializing Type of Difference

				serializer.attribute(VisualDiffConsts.NAMESPACE,
									 VisualDiffConsts.DIFFERENCE_TYPE,
									 diffObj.getType().toString());
									 
				serializer.attribute(VisualDiffConsts.NAMESPACE,
									 VisualDiffConsts.FILTER_TYPE,
									 diffObj.getFilter());
				
				// The filter string decides on both write and read whether FIELDNAME is present. A
				// difference with the metadata filter must therefore be an LCMBiarMetaDataDiff.
				if(diffObj.getFilter().equals(VisualDiffConsts.META_DATA))
				{					 
					LCMBiarMetaDataDiff metaDataDiff = (LCMBiarMetaDataDiff) diffObj;
					//Serializing Field Name
					serializer.attribute(VisualDiffConsts.NAMESPACE,
										 VisualDiffConsts.FIELDNAME,
									 	metaDataDiff.getPropertyName());		 
				}
				
				// Serializing number of items in DiffData Vector
					Vector<DiffData> dataItems = diffObj.getData();
					serializer.attribute(VisualDiffConsts.NAMESPACE,
										 VisualDiffConsts.DIFF_SIZE,
										 Integer.toString(dataItems.size()));
					
				// Looping through DiffData
				for (int j = 0; j < diffObj.getData().size(); j++)
				{
					
					// reading the DiffData values
					String cuid = diffObj.getData().get(j).getCuid();
					String name = diffObj.getData().get(j).getName();
					String kind = diffObj.getData().get(j).getKind();

					// Serializing Objects items inside DiffData vector
					serializer.attribute(VisualDiffConsts.NAMESPACE,
										 VisualDiffConsts.DATA + (j +1) + "_" + VisualDiffConsts.CUID,
										 cuid.toString());
										 
					serializer.attribute(VisualDiffConsts.NAMESPACE,
										 VisualDiffConsts.DATA + (j +1) + "_" + VisualDiffConsts.NAME,
										 name.toString());
										 
					serializer.attribute(VisualDiffConsts.NAMESPACE,
										 VisualDiffConsts.DATA + (j +1) + "_" + VisualDiffConsts.KIND,
										 kind.toString());
					
				} // End of Looping DiffData
				
				serializer.endTag(VisualDiffConsts.NAMESPACE,
								  VisualDiffConsts.DIFFERENCE);
			} // End of Looping Difference Objects in vector

            // End of the root element
			serializer.endTag(VisualDiffConsts.NAMESPACE,
							  VisualDiffConsts.ROOTTAG);
		}
		catch (IOException e)
		{
			// On an IOException the document is left unclosed, and only the log records it.
			VisualDiffLogger.log(e);
		}
	} // end of argsToXml method

}//Class Closed

/*
 * Parses an XML document with SAX inside the constructor and collects one LantatroSepet per
 * wordPackage element into paketler. A start tag resets the shared text buffer and raises the flag
 * for a known field; each characters call writes the text gathered so far into that field of the
 * current package. Every end tag clears all flags, and a wordPackage end tag appends the current
 * package and starts a new one. Any exception is printed, ending the parse with the packages
 * already appended.
 */
package com.lantatro.tabuu.tr;

import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadPaketListXMLFile {
    public ArrayList<LantatroSepet> paketler = new ArrayList<LantatroSepet>();

    /**
     * xmlfile goes to parse(String, handler), so it is read as a URI to fetch, not as XML text.
     */
    ReadPaketListXMLFile(String xmlfile) {
	try {
	    SAXParserFactory factory = SAXParserFactory
		    .newInstance();
	    SAXParser saxParser = factory.newSAXParser();

	    DefaultHandler handler = new DefaultHandler() {

		boolean id = false;
		boolean lang = false;
		boolean packageSection = false;
		boolean url = false;
		boolean wordCount = false;
		boolean updated_at = false;
		private LantatroSepet currentPackage ;
		private StringBuilder text = new StringBuilder();
		public void startDocument() throws SAXException {
		    currentPackage = new LantatroSepet();
		}
		public void startElement(String uri, String localName,
			String qName, Attributes attributes)
			throws SAXException {

		    System.out.println("Start Element :" + qName);
		    text.setLength(0);
		    if (qName.equalsIgnoreCase("id")) {
			id = true;
		    }
		    if (qName.equalsIgnoreCase("lang")) {
			lang = true;
		    }
		    if (qName.equalsIgnoreCase("packageSection")) {
			packageSection = true;
		    }
		    if (qName.equalsIgnoreCase("url")) {
			url = true;
		    }
		    if (qName.equalsIgnoreCase("wordCount")) {
			wordCount = true;
		    }
		    if (qName.equalsIgnoreCase("updated_at")) {
			updated_at = true;
		    }
		}

		public void endElement(String uri, String localName,
			String qName) throws SAXException {

		    if (qName.equalsIgnoreCase("wordPackage")) {
			paketler.add(currentPackage);
			currentPackage = new LantatroSepet();
		    }
		    // Clearing the flags here keeps whitespace between elements from being written into
		    // the last field.
		    id = lang = packageSection = url = wordCount = updated_at = false;
		}

		public void characters(char ch[], int start, int length)
			throws SAXException {

		   
		    // An element's text may come in several calls, so each call sees all of it so far.
		    String currentText = text.append(ch, start, length).toString();
		    if (id) {
			// Non-numeric text makes parseInt throw, which stops the whole parse in the catch
			// below.
			currentPackage.setId(Integer
				.parseInt(currentText));
		    }
		    if (lang) {
			currentPackage.setLang(currentText);
		    }
		    if (packageSection) {
			currentPackage.setPackageSection(Integer
				.parseInt(currentText));
		    }
		    if (url) {
			currentPackage.setUrl(currentText);
		    }
		    if (wordCount) {
			currentPackage.setWordCount(Integer.parseInt(currentText));
		    } 
		    if (updated_at) {
			currentPackage.setUpdated_at(currentText);
		    } 
		}

	    };
	    saxParser.parse(xmlfile, handler);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}

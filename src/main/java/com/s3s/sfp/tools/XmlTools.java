/*
 * Parses an XML file or stream into a JDOM document with a new SAXBuilder on each call, so callers
 * only handle IOException.
 */
package com.s3s.sfp.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * XML 도구
 */
public class XmlTools {

    public static Document readXmlDocument(String absolutePath) throws IOException {
        try {
            return new SAXBuilder().build(new File(absolutePath));
        } catch (JDOMException e) {
            // Parse errors are rethrown as IOException with the JDOMException kept as the cause.
            throw new IOException(e);
        }
    }

    public static Document readXmlDocument(InputStream in) throws IOException {
        try {
            return new SAXBuilder().build(in);
        } catch (JDOMException e) {
            throw new IOException(e);
        }
    }
}

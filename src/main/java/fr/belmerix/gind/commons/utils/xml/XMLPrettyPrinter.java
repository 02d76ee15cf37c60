/*
 * Serializes a DOM node to an indented string with a fresh Transformer on each call. Unlike the
 * compact printer, it passes TransformerException on to the caller.
 */
package fr.belmerix.gind.commons.utils.xml;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

/**
 * Prints a DOM node as indented XML text.
 */
public class XMLPrettyPrinter {

	public static String print(Node node) throws TransformerException {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// This output property in the Apache XSLT namespace is read by the JDK's built-in
		// transformer as the number of spaces per level. Without it, "yes" indents by zero spaces
		// there.
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(node), new StreamResult(writer));
		return writer.toString();
	}
}

/*
 * Serializes a DOM node to a string with a default Transformer, no added indentation and no XML
 * declaration. A TransformerException is rethrown unchecked, so callers need no throws clause.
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

import fr.belmerix.gind.commons.utils.lang.UncheckedException;

/**
 * Prints a DOM node as XML text on one line: no indentation and no XML declaration.
 */
public class XMLCompactPrinter {

	public static String print(Node node) {
		try {
			// A new factory and transformer are built on every call, so callers share no
			// transformer state.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "no");
			// Without this, the output would start with an <?xml ...?> declaration, which would
			// get in the way when the text is embedded elsewhere.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(node), new StreamResult(writer));
			return writer.toString();
		} catch (TransformerException e) {
			throw new UncheckedException(e);
		}
	}
}

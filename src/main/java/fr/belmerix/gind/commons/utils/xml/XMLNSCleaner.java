/*
 * Parses XML text in two passes over the same tree and then prints it compactly. The first pass
 * gathers every prefix the tree uses, and the second removes each prefixed xmlns declaration whose
 * prefix is not in that set. The passes must run in this order over the whole tree, so a root
 * declaration used only deep inside is kept. Default-namespace declarations (xmlns="...") have no
 * prefix, so they are never removed.
 */
package fr.belmerix.gind.commons.utils.xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Drops the namespace prefix declarations that nothing in the document uses (marshallers declare
 * every known namespace on the root element).
 */
public class XMLNSCleaner {

	/**
	 * DOM gives this namespace URI to xmlns and xmlns:p attributes, which declare prefixes rather
	 * than use them.
	 */
	private static final String XMLNS = "http://www.w3.org/2000/xmlns/";

	public static String clean(String xml) throws Exception {
		Document doc = DOMUtil.getInstance().parse(new InputSource(new StringReader(xml)));
		Set<String> used = new HashSet<String>();
		collectUsedPrefixes(doc.getDocumentElement(), used);
		removeUnusedDeclarations(doc.getDocumentElement(), used);
		return XMLCompactPrinter.print(doc);
	}

	/**
	 * Prefixes of element and attribute names, and of "prefix:name" attribute values (xsi:type).
	 */
	private static void collectUsedPrefixes(Element element, Set<String> used) {
		addPrefix(element.getPrefix(), used);
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr) attributes.item(i);
			if (!XMLNS.equals(attribute.getNamespaceURI())) {
				addPrefix(attribute.getPrefix(), used);
				String value = attribute.getValue();
				if (value.matches("[\\w.-]+:[\\w.-]+")) {
					used.add(value.substring(0, value.indexOf(':')));
				}
			}
		}
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				collectUsedPrefixes((Element) child, used);
			}
		}
	}

	private static void addPrefix(String prefix, Set<String> used) {
		if (prefix != null) {
			used.add(prefix);
		}
	}

	private static void removeUnusedDeclarations(Element element, Set<String> used) {
		NamedNodeMap attributes = element.getAttributes();
		List<Attr> unused = new ArrayList<Attr>();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr) attributes.item(i);
			// Only prefixed declarations qualify, and for those the local name is the declared
			// prefix, e.g. "gml" for xmlns:gml.
			if (XMLNS.equals(attribute.getNamespaceURI()) && "xmlns".equals(attribute.getPrefix())
					&& !used.contains(attribute.getLocalName())) {
				unused.add(attribute);
			}
		}
		// Nodes are removed only after the scan, because removing them from the live attribute map
		// inside the index loop would shift items and skip some.
		for (Attr attribute : unused) {
			element.removeAttributeNode(attribute);
		}
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				removeUnusedDeclarations((Element) child, used);
			}
		}
	}
}

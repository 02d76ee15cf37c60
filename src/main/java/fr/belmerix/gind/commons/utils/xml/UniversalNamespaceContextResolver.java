/*
 * Answers namespace queries against a parsed document. A prefix is looked up first in the scope of
 * the root element. If that fails, a depth-first search of the descendants looks for the first
 * element in document order whose scope binds the prefix, so a prefix declared only on an inner
 * element still resolves. A prefix that nothing binds yields the empty namespace URI, never null.
 */
package fr.belmerix.gind.commons.utils.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Resolves the prefixes declared in a document.
 */
public class UniversalNamespaceContextResolver implements NamespaceContext {

	private final Node sourceNode;

	public UniversalNamespaceContextResolver(Document document) {
		// A document without a root element falls back to the document node itself.
		this.sourceNode = document.getDocumentElement() != null ? document.getDocumentElement() : document;
	}

	@Override
	public String getNamespaceURI(String prefix) {
		// An empty prefix is passed as null, because DOM looks up the default namespace for a null
		// prefix.
		String uri = sourceNode.lookupNamespaceURI(prefix == null || prefix.isEmpty() ? null : prefix);
		if (uri == null && prefix != null && !prefix.isEmpty()) {
			uri = findNamespaceURI(sourceNode, prefix);
		}
		// An unbound prefix maps to the empty URI, as NamespaceContext expects, rather than to
		// null.
		return uri == null ? XMLConstants.NULL_NS_URI : uri;
	}

	private static String findNamespaceURI(Node node, String prefix) {
		String uri = node.lookupNamespaceURI(prefix);
		if (uri != null) {
			return uri;
		}
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				uri = findNamespaceURI(child, prefix);
				if (uri != null) {
					return uri;
				}
			}
		}
		return null;
	}

	@Override
	public String getPrefix(String namespaceURI) {
		return sourceNode.lookupPrefix(namespaceURI);
	}

	@Override
	public Iterator<String> getPrefixes(String namespaceURI) {
		List<String> prefixes = new ArrayList<>();
		String prefix = getPrefix(namespaceURI);
		if (prefix != null) {
			prefixes.add(prefix);
		}
		return prefixes.iterator();
	}
}

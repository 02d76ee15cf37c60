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
		this.sourceNode = document.getDocumentElement() != null ? document.getDocumentElement() : document;
	}

	@Override
	public String getNamespaceURI(String prefix) {
		String uri = sourceNode.lookupNamespaceURI(prefix == null || prefix.isEmpty() ? null : prefix);
		return uri == null ? XMLConstants.NULL_NS_URI : uri;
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

package fr.belmerix.gind.commons.utils.xml;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Namespace-aware DOM parsing and building.
 */
public class DOMUtil {

	private static final DOMUtil INSTANCE = new DOMUtil();

	private final DocumentBuilderFactory factory;

	private DOMUtil() {
		factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
	}

	public static DOMUtil getInstance() {
		return INSTANCE;
	}

	public DocumentBuilderFactory getDocumentBuilderFactory() {
		return factory;
	}

	private DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
		return factory.newDocumentBuilder();
	}

	public Document parse(InputSource source) throws Exception {
		return newDocumentBuilder().parse(source);
	}

	public Document parse(InputStream input) throws Exception {
		return newDocumentBuilder().parse(input);
	}

	/**
	 * The document keeps the file as its base URI.
	 */
	public Document parse(File file) throws Exception {
		return newDocumentBuilder().parse(file);
	}

	/**
	 * The document keeps the URL as its base URI.
	 */
	public Document parse(URL url) throws Exception {
		return newDocumentBuilder().parse(url.toString());
	}

	public Document newDocument() throws ParserConfigurationException {
		return newDocumentBuilder().newDocument();
	}

	/**
	 * A new document whose root is a deep copy of the element.
	 */
	public Document createDocumentFromElement(Element element) throws ParserConfigurationException {
		Document doc = newDocument();
		doc.appendChild(doc.importNode(element, true));
		return doc;
	}

	/**
	 * The child elements, in document order.
	 */
	public List<Element> getElements(Element parent) {
		List<Element> elements = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				elements.add((Element) child);
			}
		}
		return elements;
	}

	/**
	 * The first child element, or null.
	 */
	public Element getFirstElement(Element parent) {
		List<Element> elements = getElements(parent);
		return elements.isEmpty() ? null : elements.get(0);
	}

	/**
	 * The elements of that local name, whatever their namespace: the children, or with deep all
	 * the descendants, in document order.
	 */
	public List<Element> findElementsByNameWithoutNS(Element parent, String localName, boolean deep) {
		List<Element> found = new ArrayList<Element>();
		for (Element child : getElements(parent)) {
			if (localName.equals(localName(child))) {
				found.add(child);
			}
			if (deep) {
				found.addAll(findElementsByNameWithoutNS(child, localName, true));
			}
		}
		return found;
	}

	/**
	 * The descendant elements of that qualified name, in document order; an empty namespace
	 * stands for no namespace.
	 */
	public List<Element> findElementsByNs(Element parent, QName name) {
		List<Element> found = new ArrayList<Element>();
		for (Element child : getElements(parent)) {
			String namespaceURI = child.getNamespaceURI() == null ? "" : child.getNamespaceURI();
			if (name.getLocalPart().equals(localName(child)) && name.getNamespaceURI().equals(namespaceURI)) {
				found.add(child);
			}
			found.addAll(findElementsByNs(child, name));
		}
		return found;
	}

	/**
	 * The first descendant element of that qualified name, or null.
	 */
	public Element findFirstElementByNs(Element parent, QName name) {
		List<Element> found = findElementsByNs(parent, name);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Removes the element's children, and its attributes too when asked.
	 */
	public void clean(Element element, boolean withAttributes) {
		while (element.getFirstChild() != null) {
			element.removeChild(element.getFirstChild());
		}
		while (withAttributes && element.getAttributes().getLength() > 0) {
			element.removeAttributeNode((org.w3c.dom.Attr) element.getAttributes().item(0));
		}
	}

	private static String localName(Node node) {
		return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
	}
}

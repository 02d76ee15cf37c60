package fr.belmerix.gind.commons.utils.xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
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

	public Document newDocument() throws ParserConfigurationException {
		return newDocumentBuilder().newDocument();
	}
}

package fr.belmerix.gind.sawsdl10;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the SAWSDL 1.0 annotations of WSDL components: a component's sawsdl:modelReference
 * attribute holds a space-separated list of URIs.
 */
public class SAWSDLHelper {

	public static final String SAWSDL_NS = "http://www.w3.org/ns/sawsdl";

	private static SAWSDLHelper INSTANCE = null;

	private SAWSDLHelper() {
	}

	public static synchronized SAWSDLHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SAWSDLHelper();
		}
		return INSTANCE;
	}

	/**
	 * The first model reference of the component (read from its DOM node) that starts with the given
	 * prefix, or null when it has none.
	 */
	public String findModelReferenceOn(AbstractJaxbObject component, String prefix) {
		Node node = component.getDOMNode();
		if (!(node instanceof Element) || !((Element) node).hasAttributeNS(SAWSDL_NS, "modelReference")) {
			return null;
		}
		for (String reference : ((Element) node).getAttributeNS(SAWSDL_NS, "modelReference").trim().split("\\s+")) {
			if (reference.startsWith(prefix)) {
				return reference;
			}
		}
		return null;
	}
}

package fr.belmerix.gind.transport.protocols.soap.handler;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;

import java.util.Objects;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads SOAP envelopes (SOAP 1.1 or 1.2) held as DOM documents.
 */
public class SOAPHandler {

	private SOAPHandler() {
	}

	/**
	 * The first element of the envelope's Body, or null when the body is empty.
	 */
	public static Element getPayload(Document soapMessage) {
		Element body = findChild(soapMessage.getDocumentElement(), "Body");
		return body == null ? null : findChild(body, null);
	}

	/**
	 * A new document holding a copy of the first element of the envelope's Body.
	 */
	public static Document extractPayload(Document soapMessage) throws ParserConfigurationException {
		Document payload = DOMUtil.getInstance().newDocument();
		Element element = getPayload(soapMessage);
		if (element != null) {
			payload.appendChild(payload.importNode(element, true));
		}
		return payload;
	}

	public static boolean isSoapFault(Document soapMessage) {
		Element payload = getPayload(soapMessage);
		return payload != null && "Fault".equals(payload.getLocalName()) && Objects.equals(payload.getNamespaceURI(), soapMessage.getDocumentElement().getNamespaceURI());
	}

	/**
	 * The first child element of parent with that local name in the envelope's namespace (any
	 * element when localName is null).
	 */
	static Element findChild(Element parent, String localName) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && (localName == null
					|| (localName.equals(child.getLocalName()) && Objects.equals(parent.getOwnerDocument().getDocumentElement().getNamespaceURI(), child.getNamespaceURI())))) {
				return (Element) child;
			}
		}
		return null;
	}
}

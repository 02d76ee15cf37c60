package fr.belmerix.gind.transport.protocols.soap.handler;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;

import java.util.Objects;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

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
		Element envelope = soapMessage.getDocumentElement();
		for (Element body : DOMUtil.getInstance().findElementsByNameWithoutNS(envelope, "Body", false)) {
			if (Objects.equals(envelope.getNamespaceURI(), body.getNamespaceURI())) {
				return DOMUtil.getInstance().getFirstElement(body);
			}
		}
		return null;
	}

	/**
	 * A new document holding a copy of the first element of the envelope's Body.
	 */
	public static Document extractPayload(Document soapMessage) throws ParserConfigurationException {
		Element element = getPayload(soapMessage);
		return element == null ? DOMUtil.getInstance().newDocument() : DOMUtil.getInstance().createDocumentFromElement(element);
	}

	public static boolean isSoapFault(Document soapMessage) {
		Element payload = getPayload(soapMessage);
		return payload != null && "Fault".equals(payload.getLocalName()) && Objects.equals(payload.getNamespaceURI(), soapMessage.getDocumentElement().getNamespaceURI());
	}
}

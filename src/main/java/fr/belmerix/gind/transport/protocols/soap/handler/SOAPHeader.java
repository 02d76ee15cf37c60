package fr.belmerix.gind.transport.protocols.soap.handler;

import java.util.Map;

import javax.xml.namespace.QName;

/**
 * The SOAP header entries of a message: each one an element named by its QName holding its text.
 */
public class SOAPHeader {

	private final Map<QName, String> headers;

	public SOAPHeader(Map<QName, String> headers) {
		this.headers = headers;
	}

	public Map<QName, String> getHeaders() {
		return headers;
	}
}

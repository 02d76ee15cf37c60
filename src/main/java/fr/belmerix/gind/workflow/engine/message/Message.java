package fr.belmerix.gind.workflow.engine.message;

import java.net.URL;

import javax.xml.namespace.QName;

/**
 * A message received or sent by a process: its name, the endpoint, interface and service it goes
 * through, and its payload (a SOAP envelope document, or an element).
 */
public class Message {

	private QName qname = null;
	private String endpoint = null;
	private QName interfaceQName = null;
	private QName serviceQName = null;
	private URL url = null;
	private Object payload = null;

	public Message(QName qname, String endpoint) {
		this.qname = qname;
		this.endpoint = endpoint;
	}

	public QName getQName() {
		return qname;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public QName getInterfaceQName() {
		return interfaceQName;
	}

	public void setInterfaceQName(QName interfaceQName) {
		this.interfaceQName = interfaceQName;
	}

	public QName getServiceQName() {
		return serviceQName;
	}

	public void setServiceQName(QName serviceQName) {
		this.serviceQName = serviceQName;
	}

	public URL getURL() {
		return url;
	}

	public void setURL(URL url) {
		this.url = url;
	}

	public Object getPayload() {
		return payload;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}
}

/*
 * Binds the createMockEndpointResponse root with a single optional mockEndpoint child, which JAXB
 * reads and writes through the protected field.
 */
package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The mock endpoint the operation acted on (none when it found none).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "mockEndpoint" })
@XmlRootElement(name = "createMockEndpointResponse")
public class GJaxbCreateMockEndpointResponse extends AbstractJaxbObject {

	// Stays null until set, and a null value writes no child element. isSetMockEndpoint is the
	// null check to use before reading it.
	protected GJaxbMockEndpoint mockEndpoint;

	public GJaxbMockEndpoint getMockEndpoint() {
		return mockEndpoint;
	}

	public void setMockEndpoint(GJaxbMockEndpoint value) {
		this.mockEndpoint = value;
	}

	public boolean isSetMockEndpoint() {
		return (this.mockEndpoint != null);
	}

}

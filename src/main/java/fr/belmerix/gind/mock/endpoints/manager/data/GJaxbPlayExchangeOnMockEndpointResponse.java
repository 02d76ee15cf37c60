/*
 * Binds the playExchangeOnMockEndpointResponse root with two optional children, written in the
 * order mockEndpoint then expectedExchange. Each isSet method tests only its own field for null.
 */
package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The mock endpoint and the exchange played (taken out of its operation).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "mockEndpoint", "expectedExchange" })
@XmlRootElement(name = "playExchangeOnMockEndpointResponse")
public class GJaxbPlayExchangeOnMockEndpointResponse extends AbstractJaxbObject {

	protected GJaxbMockEndpoint mockEndpoint;
	// Holds a reference to the given GJaxbExpectedExchange, not a copy, so changing that object
	// after setExpectedExchange changes what is marshalled.
	protected GJaxbExpectedExchange expectedExchange;

	public GJaxbMockEndpoint getMockEndpoint() {
		return mockEndpoint;
	}

	public void setMockEndpoint(GJaxbMockEndpoint value) {
		this.mockEndpoint = value;
	}

	public boolean isSetMockEndpoint() {
		return (this.mockEndpoint != null);
	}

	public GJaxbExpectedExchange getExpectedExchange() {
		return expectedExchange;
	}

	public void setExpectedExchange(GJaxbExpectedExchange value) {
		this.expectedExchange = value;
	}

	public boolean isSetExpectedExchange() {
		return (this.expectedExchange != null);
	}

}

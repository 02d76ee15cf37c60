/*
 * Binds mockOperation in the order operationName (required), soapAction (optional), then any
 * number of expectedExchange children. The exchange list has no setter: it is created on the first
 * getExpectedExchange call and edited in place.
 */
package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * An operation of a mock endpoint: its name, its SOAP action and the exchanges it answers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "operationName", "soapAction", "expectedExchange" })
@XmlRootElement(name = "mockOperation")
public class GJaxbMockOperation extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String operationName;
	// Optional, so a null soapAction is left out of the XML. isSetSoapAction separates null from
	// an empty string, which counts as set.
	protected String soapAction;
	protected List<GJaxbExpectedExchange> expectedExchange;

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String value) {
		this.operationName = value;
	}

	public boolean isSetOperationName() {
		return (this.operationName != null);
	}

	public String getSoapAction() {
		return soapAction;
	}

	public void setSoapAction(String value) {
		this.soapAction = value;
	}

	public boolean isSetSoapAction() {
		return (this.soapAction != null);
	}

	public List<GJaxbExpectedExchange> getExpectedExchange() {
		if (expectedExchange == null) {
			expectedExchange = new ArrayList<GJaxbExpectedExchange>();
		}
		return this.expectedExchange;
	}

	public boolean isSetExpectedExchange() {
		return ((this.expectedExchange != null) && (!this.expectedExchange.isEmpty()));
	}

	// Drops the list, so the next getExpectedExchange starts an empty one, and marshalling in
	// between writes no expectedExchange elements.
	public void unsetExpectedExchange() {
		this.expectedExchange = null;
	}

}

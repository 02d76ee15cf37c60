/*
 * Binds the actuator root to two required strings, written as operationName then
 * expectedExchangeId. The isSet methods test only for null, so an empty string counts as set.
 */
package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An actuator of a mock endpoint: the exchange of an operation whose request the manager sends to the endpoint.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "operationName", "expectedExchangeId" })
@XmlRootElement(name = "actuator")
public class GJaxbActuator extends AbstractJaxbObject {

	// Required only in the schema and for validation; a new instance starts with both fields null.
	@XmlElement(required = true)
	protected String operationName;
	@XmlElement(required = true)
	protected String expectedExchangeId;

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String value) {
		this.operationName = value;
	}

	public boolean isSetOperationName() {
		return (this.operationName != null);
	}

	public String getExpectedExchangeId() {
		return expectedExchangeId;
	}

	public void setExpectedExchangeId(String value) {
		this.expectedExchangeId = value;
	}

	public boolean isSetExpectedExchangeId() {
		return (this.expectedExchangeId != null);
	}

}

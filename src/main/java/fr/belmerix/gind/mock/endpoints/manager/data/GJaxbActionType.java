/*
 * Binds the actionType complex type: one optional sendEvent child, which holds a required
 * endpointAddress and an optional httpRest block with an HTTP method and a JSON request body.
 * Every class here uses field access, so JAXB reads the protected fields directly and writes
 * elements in each propOrder. The nested classes are anonymous types (their XmlType name is empty)
 * and exist only inside their parent element.
 */
package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * An action run between the request and the answer of an exchange.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "actionType", propOrder = { "sendEvent" })
public class GJaxbActionType extends AbstractJaxbObject {

	// This field is optional, so an action without it marshals as an empty actionType element, and
	// isSetSendEvent tells the two cases apart.
	protected GJaxbActionType.SendEvent sendEvent;

	public GJaxbActionType.SendEvent getSendEvent() {
		return sendEvent;
	}

	public void setSendEvent(GJaxbActionType.SendEvent value) {
		this.sendEvent = value;
	}

	public boolean isSetSendEvent() {
		return (this.sendEvent != null);
	}

	/**
	 * An event sent to an endpoint; its address may hold ${protocol}, ${host} and ${json-connector-listener-port}.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "endpointAddress", "httpRest" })
	public static class SendEvent extends AbstractJaxbObject {

		// Required in the schema, but JAXB does not enforce it on marshal: a null address is left
		// out unless a schema is set for validation.
		@XmlElement(required = true)
		protected String endpointAddress;
		protected GJaxbActionType.SendEvent.HttpRest httpRest;

		public String getEndpointAddress() {
			return endpointAddress;
		}

		public void setEndpointAddress(String value) {
			this.endpointAddress = value;
		}

		public boolean isSetEndpointAddress() {
			return (this.endpointAddress != null);
		}

		public GJaxbActionType.SendEvent.HttpRest getHttpRest() {
			return httpRest;
		}

		public void setHttpRest(GJaxbActionType.SendEvent.HttpRest value) {
			this.httpRest = value;
		}

		public boolean isSetHttpRest() {
			return (this.httpRest != null);
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "httpMethod", "jsonRequest" })
		public static class HttpRest extends AbstractJaxbObject {

			// Without XmlEnumValue, each constant travels as its Java name, so the XML text is
			// exactly GET, POST, PUT or DELETE.
			@XmlElement(required = true)
			@XmlSchemaType(name = "string")
			protected GJaxbHttpMethodType httpMethod;
			// Kept as raw text: JAXB escapes its characters on marshal and never parses it as
			// JSON.
			@XmlElement(required = true)
			protected String jsonRequest;

			public GJaxbHttpMethodType getHttpMethod() {
				return httpMethod;
			}

			public void setHttpMethod(GJaxbHttpMethodType value) {
				this.httpMethod = value;
			}

			public boolean isSetHttpMethod() {
				return (this.httpMethod != null);
			}

			public String getJsonRequest() {
				return jsonRequest;
			}

			public void setJsonRequest(String value) {
				this.jsonRequest = value;
			}

			public boolean isSetJsonRequest() {
				return (this.jsonRequest != null);
			}

		}

	}

}

package fr.belmerix.gind.transport.protocols.soap.handler.interceptor;

import java.util.Map;

import org.w3c.dom.Document;

/**
 * Sees every SOAP envelope a SOAPSender sends and receives, or a SoapHandler receives and answers,
 * with the context of that exchange.
 */
public interface SOAPInterceptor {

	void handleRequest(Document soapRequest, String address, String soapAction, Map<String, Object> context) throws Exception;

	void handleResponse(Document soapResponse, String address, String soapAction, Map<String, Object> context) throws Exception;
}

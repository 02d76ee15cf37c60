/*
 * Provides JAXB with a registry of no-argument factory methods for the process-monitoring message
 * types. These cover requests, their responses and their faults for process instances, exchanges,
 * process information and subscriptions. Each method calls the matching class's no-argument
 * constructor and returns a fresh, unpopulated object, so calls share no state and can happen in
 * any order. A JAXB context built from this class can reach the listed types through the methods'
 * return types, so a type left out here may be unknown to such a context.
 */
package fr.belmerix.gind.processmonitoring.data;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * The annotation tells JAXB to look here for factory methods. No method carries an element
 * declaration, so the class maps no XML element names itself.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * JAXB needs a public no-argument constructor to create the registry. With no fields, there is
	 * nothing to initialize.
	 */
	public ObjectFactory() {

	}

	/**
	 * Generic fault object, distinct from the per-operation fault types created below.
	 */
	public GJaxbFault createGJaxbFault() {
		return new GJaxbFault();
	}

	/**
	 * From here methods mostly come in threes per operation: request, response and fault. Each
	 * returns an empty instance the caller must fill before it carries any data.
	 */
	public GJaxbGetProcessInstance createGJaxbGetProcessInstance() {
		return new GJaxbGetProcessInstance();
	}

	public GJaxbGetProcessInstanceResponse createGJaxbGetProcessInstanceResponse() {
		return new GJaxbGetProcessInstanceResponse();
	}

	public GJaxbGetProcessInstanceFault createGJaxbGetProcessInstanceFault() {
		return new GJaxbGetProcessInstanceFault();
	}

	public GJaxbDeleteProcessInstance createGJaxbDeleteProcessInstance() {
		return new GJaxbDeleteProcessInstance();
	}

	public GJaxbDeleteProcessInstanceResponse createGJaxbDeleteProcessInstanceResponse() {
		return new GJaxbDeleteProcessInstanceResponse();
	}

	public GJaxbDeleteProcessInstanceFault createGJaxbDeleteProcessInstanceFault() {
		return new GJaxbDeleteProcessInstanceFault();
	}

	/**
	 * Exchange deletion has the same request, response and fault trio as instance deletion above.
	 */
	public GJaxbDeleteExchanges createGJaxbDeleteExchanges() {
		return new GJaxbDeleteExchanges();
	}

	public GJaxbDeleteExchangesResponse createGJaxbDeleteExchangesResponse() {
		return new GJaxbDeleteExchangesResponse();
	}

	public GJaxbDeleteExchangesFault createGJaxbDeleteExchangesFault() {
		return new GJaxbDeleteExchangesFault();
	}

	/**
	 * Listing instances has its request and response here, while its fault is created further down
	 * beside the exchange types. Method order has no effect on behavior.
	 */
	public GJaxbGetProcessInstances createGJaxbGetProcessInstances() {
		return new GJaxbGetProcessInstances();
	}

	public GJaxbGetProcessInstancesResponse createGJaxbGetProcessInstancesResponse() {
		return new GJaxbGetProcessInstancesResponse();
	}

	public GJaxbUpdateProcessInstance createGJaxbUpdateProcessInstance() {
		return new GJaxbUpdateProcessInstance();
	}

	public GJaxbUpdateProcessInstanceResponse createGJaxbUpdateProcessInstanceResponse() {
		return new GJaxbUpdateProcessInstanceResponse();
	}

	public GJaxbUpdateProcessInstanceFault createGJaxbUpdateProcessInstanceFault() {
		return new GJaxbUpdateProcessInstanceFault();
	}

	public GJaxbGetExchanges createGJaxbGetExchanges() {
		return new GJaxbGetExchanges();
	}

	public GJaxbGetExchangesResponse createGJaxbGetExchangesResponse() {
		return new GJaxbGetExchangesResponse();
	}

	/**
	 * Fault for the instance-listing request declared above, placed between the exchange-listing
	 * response and fault.
	 */
	public GJaxbGetProcessInstancesFault createGJaxbGetProcessInstancesFault() {
		return new GJaxbGetProcessInstancesFault();
	}

	public GJaxbGetExchangesFault createGJaxbGetExchangesFault() {
		return new GJaxbGetExchangesFault();
	}

	/**
	 * Subscription to the exchanges of one instance, separate from the process-instance event
	 * subscription at the end.
	 */
	public GJaxbSubscribeOnExchangesOfInstance createGJaxbSubscribeOnExchangesOfInstance() {
		return new GJaxbSubscribeOnExchangesOfInstance();
	}

	public GJaxbSubscribeOnExchangesOfInstanceResponse createGJaxbSubscribeOnExchangesOfInstanceResponse() {
		return new GJaxbSubscribeOnExchangesOfInstanceResponse();
	}

	public GJaxbSubscribeOnExchangesOfInstanceFault createGJaxbSubscribeOnExchangesOfInstanceFault() {
		return new GJaxbSubscribeOnExchangesOfInstanceFault();
	}

	public GJaxbGetProcessInformation createGJaxbGetProcessInformation() {
		return new GJaxbGetProcessInformation();
	}

	public GJaxbGetProcessInformationResponse createGJaxbGetProcessInformationResponse() {
		return new GJaxbGetProcessInformationResponse();
	}

	public GJaxbGetProcessInformationFault createGJaxbGetProcessInformationFault() {
		return new GJaxbGetProcessInformationFault();
	}

	public GJaxbAddProcessInstance createGJaxbAddProcessInstance() {
		return new GJaxbAddProcessInstance();
	}

	public GJaxbAddProcessInstanceResponse createGJaxbAddProcessInstanceResponse() {
		return new GJaxbAddProcessInstanceResponse();
	}

	public GJaxbAddProcessInstanceFault createGJaxbAddProcessInstanceFault() {
		return new GJaxbAddProcessInstanceFault();
	}

	/**
	 * Single-exchange lookup, distinct from the plural exchange listing earlier.
	 */
	public GJaxbGetExchange createGJaxbGetExchange() {
		return new GJaxbGetExchange();
	}

	public GJaxbGetExchangeResponse createGJaxbGetExchangeResponse() {
		return new GJaxbGetExchangeResponse();
	}

	public GJaxbGetExchangeFault createGJaxbGetExchangeFault() {
		return new GJaxbGetExchangeFault();
	}

	public GJaxbUpdateExchange createGJaxbUpdateExchange() {
		return new GJaxbUpdateExchange();
	}

	public GJaxbUpdateExchangeResponse createGJaxbUpdateExchangeResponse() {
		return new GJaxbUpdateExchangeResponse();
	}

	public GJaxbUpdateExchangeFault createGJaxbUpdateExchangeFault() {
		return new GJaxbUpdateExchangeFault();
	}

	public GJaxbAddExchange createGJaxbAddExchange() {
		return new GJaxbAddExchange();
	}

	public GJaxbAddExchangeResponse createGJaxbAddExchangeResponse() {
		return new GJaxbAddExchangeResponse();
	}

	public GJaxbAddExchangeFault createGJaxbAddExchangeFault() {
		return new GJaxbAddExchangeFault();
	}

	/**
	 * Last trio: subscribing to the process-instance event service.
	 */
	public GJaxbSubscribeOnProcessInstanceEventService createGJaxbSubscribeOnProcessInstanceEventService() {
		return new GJaxbSubscribeOnProcessInstanceEventService();
	}

	public GJaxbSubscribeOnProcessInstanceEventServiceResponse createGJaxbSubscribeOnProcessInstanceEventServiceResponse() {
		return new GJaxbSubscribeOnProcessInstanceEventServiceResponse();
	}

	public GJaxbSubscribeOnProcessInstanceEventServiceFault createGJaxbSubscribeOnProcessInstanceEventServiceFault() {
		return new GJaxbSubscribeOnProcessInstanceEventServiceFault();
	}
}

/*
 * Builds new, empty instances of the JAXB-bound message classes in the process-monitoring data
 * package, with one no-argument create method per class, for a binding runtime that finds this
 * class through its XmlRegistry annotation. Apart from GJaxbFault and the GJaxbInstanceInfo
 * family, the classes come in request, response and fault sets, one set per operation. The methods
 * keep no state, so each returned object belongs to the caller, who fills it in before
 * marshalling. The fault types built here are the same types that the exception classes in
 * fr.weltavo.emac.processmonitoring hold and return from getFaultInfo.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * The registry annotation lets a JAXBContext created from this package name find the bound classes
 * through the create methods below.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * The constructor sets nothing and the class has no fields, so one instance can serve any
	 * number of calls.
	 */
	public ObjectFactory() {
	}

	/**
	 * This returns only the outer instance-info type; its nested Request, Response and History
	 * types are built separately by the three methods that follow.
	 */
	public GJaxbInstanceInfo createGJaxbInstanceInfo() {
		return new GJaxbInstanceInfo();
	}

	public GJaxbInstanceInfo.Request createGJaxbInstanceInfoRequest() {
		return new GJaxbInstanceInfo.Request();
	}

	public GJaxbInstanceInfo.Response createGJaxbInstanceInfoResponse() {
		return new GJaxbInstanceInfo.Response();
	}

	public GJaxbInstanceInfo.History createGJaxbInstanceInfoHistory() {
		return new GJaxbInstanceInfo.History();
	}

	/**
	 * Among the methods here, GJaxbFault is the only fault type that is not named after an
	 * operation.
	 */
	public GJaxbFault createGJaxbFault() {
		return new GJaxbFault();
	}

	/**
	 * From here on, each operation has a request, a response and a fault method, and the request
	 * class carries the bare operation name.
	 */
	public GJaxbGetProcessInstance createGJaxbGetProcessInstance() {
		return new GJaxbGetProcessInstance();
	}

	public GJaxbGetProcessInstanceResponse createGJaxbGetProcessInstanceResponse() {
		return new GJaxbGetProcessInstanceResponse();
	}

	/**
	 * Several fault payloads here are wrapped by exception classes in
	 * fr.weltavo.emac.processmonitoring. This one is carried by GetProcessInstanceFault and returned
	 * from its getFaultInfo.
	 */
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

	public GJaxbDeleteExchanges createGJaxbDeleteExchanges() {
		return new GJaxbDeleteExchanges();
	}

	public GJaxbDeleteExchangesResponse createGJaxbDeleteExchangesResponse() {
		return new GJaxbDeleteExchangesResponse();
	}

	public GJaxbDeleteExchangesFault createGJaxbDeleteExchangesFault() {
		return new GJaxbDeleteExchangesFault();
	}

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
	 * This fault payload belongs to GetProcessInstances and is wrapped by
	 * GetProcessInstancesMessageFault, whose class name does not match this type's name.
	 */
	public GJaxbGetProcessInstancesFault createGJaxbGetProcessInstancesFault() {
		return new GJaxbGetProcessInstancesFault();
	}

	/**
	 * This fault payload belongs to GetExchanges and is carried by GetExchangesMessageFault.
	 */
	public GJaxbGetExchangesFault createGJaxbGetExchangesFault() {
		return new GJaxbGetExchangesFault();
	}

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
	 * The singular GetExchange types are separate classes from the plural GetExchanges types
	 * above, so choosing the wrong method yields an object of a different class.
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
	 * Like every method above, this constructs a new object on each call, so two subscription
	 * requests never share an instance.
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

/*
 * Declares the JAX-WS contract of the mock endpoints manager as thirteen document/literal
 * operations. Each takes one request element and returns one response element, both in the
 * .../manager/data namespace, while the service itself sits in the .../manager/ namespace.
 * @XmlSeeAlso adds the data ObjectFactory and the generic model ObjectFactory to the JAXB context,
 * so the types of both can travel in these messages. Every operation reports failure only through
 * FaultMessage, whose SOAP detail is the fault element.
 */
package fr.belmerix.gind.mock.endpoints.manager;

import fr.belmerix.gind.mock.endpoints.manager.data.*;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The mock endpoints manager: mock endpoints (SOAP, REST, IoT camera) standing for partners, each
 * answering the exchanges recorded on its operations. Each operation takes its request element
 * whole and answers one response element (BARE style); the action of an operation is the
 * namespace followed by its name, as in wsdl/mock-endpoints-manager.wsdl.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/", name = "mock-endpoint-manager")
@XmlSeeAlso({ ObjectFactory.class, fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface MockEndpointManager {

	// The response wraps one GJaxbMockEndpoint, and its getter returns null when none was set, so
	// callers test isSetMockEndpoint before using it.
	@WebMethod(action = "http://www.gind.belmerix.fr/mock/endpoints/manager/createMockEndpoint")
	@WebResult(name = "createMockEndpointResponse", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", partName = "parameters")
	public GJaxbCreateMockEndpointResponse createMockEndpoint(
			@WebParam(partName = "parameters", name = "createMockEndpoint", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data") GJaxbCreateMockEndpoint parameters)
			throws FaultMessage;

	// These annotations fix only element names and namespaces. Renaming a Java class leaves the
	// wire format unchanged, but changing name or targetNamespace does not.
	@WebMethod(action = "http://www.gind.belmerix.fr/mock/endpoints/manager/startMockEndpoint")
	@WebResult(name = "startMockEndpointResponse", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", partName = "parameters")
	public GJaxbStartMockEndpointResponse startMockEndpoint(
			@WebParam(partName = "parameters", name = "startMockEndpoint", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data") GJaxbStartMockEndpoint parameters)
			throws FaultMessage;

	// A client reads the fault element's msg, which FaultMessage fills from its own message when
	// it is given no detail object.
	@WebMethod(action = "http://www.gind.belmerix.fr/mock/endpoints/manager/stopMockEndpoint")
	@WebResult(name = "stopMockEndpointResponse", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", partName = "parameters")
	public GJaxbStopMockEndpointResponse stopMockEndpoint(
			@WebParam(partName = "parameters", name = "stopMockEndpoint", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data") GJaxbStopMockEndpoint parameters)
			throws FaultMessage;

	// BARE style needs exactly one parameter, so even this operation, which names all endpoints,
	// takes a whole request element.
	@WebMethod(action = "http://www.gind.belmerix.fr/mock/endpoints/manager/stopAllMockEndpoints")
	@WebResult(name = "stopAllMockEndpointsResponse", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", partName = "parameters")
	public GJaxbStopAllMockEndpointsResponse stopAllMockEndpoints(
			@WebParam(partName = "parameters", name = "stopAllMockEndpoints", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data") GJaxbStopAllMockEndpoints parameters)
			throws FaultMessage;

	// Its response has the same single-mockEndpoint shape as create, get and find, but each is a
	// distinct root element class, so the types cannot be swapped for one another.
	@WebMethod(action = "http://www.gind.belmerix.fr/mock/endpoints/manager/deleteMockEndpoint")
	@WebResult(name = "deleteMockEndpointResponse", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", partName = "parameters")
	public GJaxbDeleteMockEndpointResponse deleteMockEndpoint(
			@WebParam(partName = "parameters", name = "deleteMockEndpoint", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data") GJaxbDeleteMockEndpoint parameters)
			throws FaultMessage;

	// Answers with at most one endpoint. Compare getMockEndpoints, whose response holds a list.
	@WebMethod(action = "http://www.gind.belmerix.fr/mock/endpoints/manager/getMockEndpoint")
	@WebResult(name = "getMockEndpointResponse", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", partName = "parameters")
	public GJaxbGetMockEndpointResponse getMockEndpoint(
			@WebParam(partName = "parameters", name = "getMockEndpoint", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data") GJaxbGetMockEndpoint parameters)
			throws FaultMessage;

	// The response creates its mockEndpoint list lazily, so an empty answer reads as an empty list
	// rather than null, and isSetMockEndpoint returns false.
	@WebMethod(action = "http://www.gind.belmerix.fr/mock/endpoints/manager/getMockEndpoints")
	@WebResult(name = "getMockEndpointsResponse", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", partName = "parameters")
	public GJaxbGetMockEndpointsResponse getMockEndpoints(
			@WebParam(partName = "parameters", name = "getMockEndpoints", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data") GJaxbGetMockEndpoints parameters)
			throws FaultMessage;

	// The caller gets null from getMockEndpoint when the response carries no endpoint.
	@WebMethod(action = "http://www.gind.belmerix.fr/mock/endpoints/manager/findMockEndpointByGoodId")
	@WebResult(name = "findMockEndpointByGoodIdResponse", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", partName = "parameters")
	public GJaxbFindMockEndpointByGoodIdResponse findMockEndpointByGoodId(
			@WebParam(partName = "parameters", name = "findMockEndpointByGoodId", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data") GJaxbFindMockEndpointByGoodId parameters)
			throws FaultMessage;

	// Every operation shares the partName parameters, matching the single part that each BARE
	// message carries.
	@WebMethod(action = "http://www.gind.belmerix.fr/mock/endpoints/manager/updateConfigOfMockEndpoint")
	@WebResult(name = "updateConfigOfMockEndpointResponse", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", partName = "parameters")
	public GJaxbUpdateConfigOfMockEndpointResponse updateConfigOfMockEndpoint(
			@WebParam(partName = "parameters", name = "updateConfigOfMockEndpoint", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data") GJaxbUpdateConfigOfMockEndpoint parameters)
			throws FaultMessage;

	// Exchanges are GJaxbExpectedExchange objects listed under a GJaxbMockOperation, and each is
	// keyed by a required id string.
	@WebMethod(action = "http://www.gind.belmerix.fr/mock/endpoints/manager/addExchangeOnMockEndpoint")
	@WebResult(name = "addExchangeOnMockEndpointResponse", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", partName = "parameters")
	public GJaxbAddExchangeOnMockEndpointResponse addExchangeOnMockEndpoint(
			@WebParam(partName = "parameters", name = "addExchangeOnMockEndpoint", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data") GJaxbAddExchangeOnMockEndpoint parameters)
			throws FaultMessage;

	// Its response mirrors addExchangeOnMockEndpointResponse field for field, so shared client
	// code can read either one through getMockEndpoint.
	@WebMethod(action = "http://www.gind.belmerix.fr/mock/endpoints/manager/deleteExchangeOnMockEndpoint")
	@WebResult(name = "deleteExchangeOnMockEndpointResponse", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", partName = "parameters")
	public GJaxbDeleteExchangeOnMockEndpointResponse deleteExchangeOnMockEndpoint(
			@WebParam(partName = "parameters", name = "deleteExchangeOnMockEndpoint", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data") GJaxbDeleteExchangeOnMockEndpoint parameters)
			throws FaultMessage;

	// Unlike the other single-endpoint answers, this response carries two fields, mockEndpoint and
	// expectedExchange, and either may be null.
	@WebMethod(action = "http://www.gind.belmerix.fr/mock/endpoints/manager/playExchangeOnMockEndpoint")
	@WebResult(name = "playExchangeOnMockEndpointResponse", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", partName = "parameters")
	public GJaxbPlayExchangeOnMockEndpointResponse playExchangeOnMockEndpoint(
			@WebParam(partName = "parameters", name = "playExchangeOnMockEndpoint", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data") GJaxbPlayExchangeOnMockEndpoint parameters)
			throws FaultMessage;

	// The response element has no content, so success is signalled only by returning without a
	// FaultMessage.
	@WebMethod(action = "http://www.gind.belmerix.fr/mock/endpoints/manager/runActuatorOnMockEndpoint")
	@WebResult(name = "runActuatorOnMockEndpointResponse", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data", partName = "parameters")
	public GJaxbRunActuatorOnMockEndpointResponse runActuatorOnMockEndpoint(
			@WebParam(partName = "parameters", name = "runActuatorOnMockEndpoint", targetNamespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data") GJaxbRunActuatorOnMockEndpoint parameters)
			throws FaultMessage;

}

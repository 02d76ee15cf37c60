/*
 * Declares the SOAP contract for the models governance endpoint as a JAX-WS service interface,
 * which a runtime turns into a server dispatcher or a client proxy. With the bare parameter style,
 * each SOAP body holds exactly one element: the request object is that element, and the returned
 * object becomes the response element, both in the service namespace. The @XmlSeeAlso factories
 * register the generic model, shared options and local JAXB types so they can be bound when they
 * appear inside messages. Each operation has its own SOAPAction, and a failure reaches callers as
 * FaultMessage rather than as a result.
 */
package fr.belmerix.gind.gov.models_gov;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The models governance service: publishes, unpublishes and extracts generic models in a
 * collaboration's knowledge space, synchronously or with a callback.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/", name = "models_gov")
@XmlSeeAlso({fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class, fr.belmerix.gind.sharedOptions.ObjectFactory.class, ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ModelsGov {

    // Publish and unpublish share GJaxbPublishUnpublishResultType, so on the wire the two differ
    // only by request element, response element name and SOAPAction.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/models_gov/publishSyncModel")
    @WebResult(name = "publishSyncModelResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/", partName = "parameters")
    public GJaxbPublishUnpublishResultType publishSyncModel(@WebParam(partName = "parameters", name = "publishSyncModel", targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/") GJaxbPublishSyncModel parameters) throws FaultMessage;

    @WebMethod(action = "http://www.gind.belmerix.fr/gov/models_gov/unpublishSyncModel")
    @WebResult(name = "unpublishSyncModelResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/", partName = "parameters")
    public GJaxbPublishUnpublishResultType unpublishSyncModel(@WebParam(partName = "parameters", name = "unpublishSyncModel", targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/") GJaxbUnpublishSyncModel parameters) throws FaultMessage;

    // Unlike the other synchronous operations, extraction returns its own response type instead of
    // the shared publish/unpublish result.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/models_gov/extractSyncModel")
    @WebResult(name = "extractSyncModelResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/", partName = "parameters")
    public GJaxbExtractSyncModelResponse extractSyncModel(@WebParam(partName = "parameters", name = "extractSyncModel", targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/") GJaxbExtractSyncModel parameters) throws FaultMessage;

    // Each asynchronous operation has a response type of its own; since it returns a value, the
    // exchange is request-response, not one-way.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/models_gov/publishASyncModel")
    @WebResult(name = "publishASyncModelResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/", partName = "parameters")
    public GJaxbPublishASyncModelResponse publishASyncModel(@WebParam(partName = "parameters", name = "publishASyncModel", targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/") GJaxbPublishASyncModel parameters) throws FaultMessage;

    @WebMethod(action = "http://www.gind.belmerix.fr/gov/models_gov/unpublishASyncModel")
    @WebResult(name = "unpublishASyncModelResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/", partName = "parameters")
    public GJaxbUnpublishASyncModelResponse unpublishASyncModel(@WebParam(partName = "parameters", name = "unpublishASyncModel", targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/") GJaxbUnpublishASyncModel parameters) throws FaultMessage;

    // Renaming an action string or element name here changes the wire contract, so clients built
    // against the old names would stop matching.
    @WebMethod(action = "http://www.gind.belmerix.fr/gov/models_gov/extractASyncModel")
    @WebResult(name = "extractASyncModelResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/", partName = "parameters")
    public GJaxbExtractASyncModelResponse extractASyncModel(@WebParam(partName = "parameters", name = "extractASyncModel", targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/") GJaxbExtractASyncModel parameters) throws FaultMessage;
}

/*
 * Declares the SOAP contract for model governance with five operations: unpublish, freeze, clone
 * from a status, extract, and publish a model. Each operation takes one request element and
 * returns one response element, or raises its own checked fault. The annotations fix the XML
 * element names, the namespace and the SOAP actions that a JAX-WS runtime uses to route incoming
 * messages to these methods.
 */
package fr.weltavo.emac.gov.models_gov;

import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * All operations share one target namespace, and the name gives the WSDL port type. With the bare
 * parameter style, each method's single argument is the whole message body element rather than
 * being unwrapped into separate parts, so every method has exactly one parameter. The listed
 * ObjectFactory classes are added to the JAXB context so that types from those packages can be
 * marshalled.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", name = "models_gov")
@XmlSeeAlso({ObjectFactory.class, fr.belmerix.gind.gov.models_gov.ObjectFactory.class, fr.belmerix.gind.modeler.metamodel.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ModelsGov {

	// Both the unpublishModel request element and the unpublishModelResponse result element are in
	// the service namespace. The action value is the SOAPAction a caller sends to reach this
	// method.
	@WebResult(name = "unpublishModelResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/models_gov/unpublishModel")
    public fr.belmerix.gind.gov.models_gov.GJaxbUnpublishModelResponse unpublishModel(
        @WebParam(partName = "parameters", name = "unpublishModel", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/")
        fr.belmerix.gind.gov.models_gov.GJaxbUnpublishModel parameters
    ) throws UnpublishModelFault;

	// Follows the same pattern with freezeModel and freezeModelResponse; a failure is reported as
	// FreezeModelFault.
	@WebResult(name = "freezeModelResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/models_gov/freezeModel")
    public fr.belmerix.gind.gov.models_gov.GJaxbFreezeModelResponse freezeModel(
        @WebParam(partName = "parameters", name = "freezeModel", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/")
        fr.belmerix.gind.gov.models_gov.GJaxbFreezeModel parameters
    ) throws FreezeModelFault;

	// The request and response elements carry the full operation name cloneModelFromStatus.
	@WebResult(name = "cloneModelFromStatusResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/models_gov/cloneModelFromStatus")
    public fr.belmerix.gind.gov.models_gov.GJaxbCloneModelFromStatusResponse cloneModelFromStatus(
        @WebParam(partName = "parameters", name = "cloneModelFromStatus", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/")
        fr.belmerix.gind.gov.models_gov.GJaxbCloneModelFromStatus parameters
    ) throws CloneModelFromStatusFault;

	// Extraction uses the extractModel and extractModelResponse elements, with ExtractModelFault
	// as its fault.
	@WebResult(name = "extractModelResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/models_gov/extractModel")
    public fr.belmerix.gind.gov.models_gov.GJaxbExtractModelResponse extractModel(
        @WebParam(partName = "parameters", name = "extractModel", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/")
        fr.belmerix.gind.gov.models_gov.GJaxbExtractModel parameters
    ) throws ExtractModelFault;

	// Publishing is the counterpart of unpublishModel above and has its own fault type.
	@WebResult(name = "publishModelResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/models_gov/publishModel")
    public fr.belmerix.gind.gov.models_gov.GJaxbPublishModelResponse publishModel(
        @WebParam(partName = "parameters", name = "publishModel", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/")
        fr.belmerix.gind.gov.models_gov.GJaxbPublishModel parameters
    ) throws PublishModelFault;
}

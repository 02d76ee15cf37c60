/*
 * Declares the SOAP contract of the core_gis port as seven request/response operations. Each
 * operation takes one request object from the core_gis JAXB package and returns its matching
 * response object, or throws FaultMessage. Core_GisSOAPImpl implements this interface on the
 * server side, and CoreGis_Service hands out client proxies of this type. Element names, namespace
 * and action URIs declared here must agree with wsdl/core-gis.wsdl, because both sides map
 * messages through them.
 */
package fr.weltavo.emac.gis.core_gis;

import fr.belmerix.gind.gis.core_gis.GJaxbDeployShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbDeployShpFileResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsFromLatLng;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsFromLatLngResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsInsideArea;
import fr.belmerix.gind.gis.core_gis.GJaxbFindConceptsInsideAreaResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbGetShpFilesStored;
import fr.belmerix.gind.gis.core_gis.GJaxbGetShpFilesStoredResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbLoadShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbLoadShpFileResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbQuery;
import fr.belmerix.gind.gis.core_gis.GJaxbQueryResponse;
import fr.belmerix.gind.gis.core_gis.GJaxbUndeployShpFile;
import fr.belmerix.gind.gis.core_gis.GJaxbUndeployShpFileResponse;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Both ObjectFactory classes are listed so the JAXB context also knows the genericmodel types; the
 * core_gis one is written fully qualified because the import already takes the simple name.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", name = "core_gis")
@XmlSeeAlso({ObjectFactory.class, fr.belmerix.gind.gis.core_gis.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CoreGis {

    // With BARE style the request element itself, here loadShpFile, is the single body part named
    // parameters, with no wrapper around it, and loadShpFileResponse comes back the same way; the
    // action value is sent as this call's SOAPAction.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/loadShpFile")
    @WebResult(name = "loadShpFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
    public GJaxbLoadShpFileResponse loadShpFile(
        @WebParam(partName = "parameters", name = "loadShpFile", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/")
        GJaxbLoadShpFile parameters
    ) throws FaultMessage;

    // Every operation follows the same naming: the request element carries the operation name, the
    // response element that name plus Response, both in the one core_gis namespace.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/findConceptsFromLatLng")
    @WebResult(name = "findConceptsFromLatLngResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
    public GJaxbFindConceptsFromLatLngResponse findConceptsFromLatLng(
        @WebParam(partName = "parameters", name = "findConceptsFromLatLng", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/")
        GJaxbFindConceptsFromLatLng parameters
    ) throws FaultMessage;

    @WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/getShpFilesStored")
    @WebResult(name = "getShpFilesStoredResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
    public GJaxbGetShpFilesStoredResponse getShpFilesStored(
        @WebParam(partName = "parameters", name = "getShpFilesStored", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/")
        GJaxbGetShpFilesStored parameters
    ) throws FaultMessage;

    // The query response type has nested Single and Multiple classes, which ObjectFactory builds
    // through their own factory methods.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/query")
    @WebResult(name = "queryResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
    public GJaxbQueryResponse query(
        @WebParam(partName = "parameters", name = "query", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/")
        GJaxbQuery parameters
    ) throws FaultMessage;

    @WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/findConceptsInsideArea")
    @WebResult(name = "findConceptsInsideAreaResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
    public GJaxbFindConceptsInsideAreaResponse findConceptsInsideArea(
        @WebParam(partName = "parameters", name = "findConceptsInsideArea", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/")
        GJaxbFindConceptsInsideArea parameters
    ) throws FaultMessage;

    // Deploy and undeploy take separate request types, so changing one message's schema leaves the
    // other operation's signature untouched.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/deployShpFile")
    @WebResult(name = "deployShpFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
    public GJaxbDeployShpFileResponse deployShpFile(
        @WebParam(partName = "parameters", name = "deployShpFile", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/")
        GJaxbDeployShpFile parameters
    ) throws FaultMessage;

    // The response element carries no content, since GJaxbUndeployShpFileResponse declares no
    // fields.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/undeployShpFile")
    @WebResult(name = "undeployShpFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
    public GJaxbUndeployShpFileResponse undeployShpFile(
        @WebParam(partName = "parameters", name = "undeployShpFile", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/")
        GJaxbUndeployShpFile parameters
    ) throws FaultMessage;
}

/*
 * Service endpoint interface for the GIS store: load, query, deploy, undeploy and list stored
 * GeoJSON files. JAX-WS builds a client proxy from it or binds an implementation to it, and in
 * both cases each request bean is marshalled as the body element and the reply bean comes back the
 * same way. Any failure surfaces as FaultMessage, whose fault info is never null, because its
 * constructors build one from the message when none is given.
 */
package fr.weltavo.emac.gis.store_gis;

import fr.belmerix.gind.gis.store_gis.GJaxbDeployGeoJSONFile;
import fr.belmerix.gind.gis.store_gis.GJaxbDeployGeoJSONFileResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbGetGeoJSONFilesStored;
import fr.belmerix.gind.gis.store_gis.GJaxbGetGeoJSONFilesStoredResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbLoadGeoJSONFile;
import fr.belmerix.gind.gis.store_gis.GJaxbLoadGeoJSONFileResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbQuery;
import fr.belmerix.gind.gis.store_gis.GJaxbQueryResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbUndeployGeoJSONFile;
import fr.belmerix.gind.gis.store_gis.GJaxbUndeployGeoJSONFileResponse;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The GIS storage on GeoJSON files (WSDL wsdl/store-gis.wsdl): each operation sends its one parameter as the
 * whole SOAP body element (BARE), named as the operation.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", name = "store_gis")
@XmlSeeAlso({ ObjectFactory.class, fr.belmerix.gind.gis.store_gis.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface StoreGis {

    // The SOAP action, the request element and the response element must all match the WSDL
    // operation; renaming one alone would leave requests unmatched to this method.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/loadGeoJSONFile")
    @WebResult(name = "loadGeoJSONFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")
    public GJaxbLoadGeoJSONFileResponse loadGeoJSONFile(@WebParam(partName = "parameters", name = "loadGeoJSONFile", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/") GJaxbLoadGeoJSONFile parameters) throws FaultMessage;

    // The query request and reply are store_gis beans, distinct from the core_gov query types of
    // the same simple name, so the imports decide which types are bound.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/query")
    @WebResult(name = "queryResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")
    public GJaxbQueryResponse query(@WebParam(partName = "parameters", name = "query", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/") GJaxbQuery parameters) throws FaultMessage;

    // Implementations signal failure by throwing FaultMessage; even its one-argument constructor
    // yields a detail whose msg is the exception message.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/deployGeoJSONFile")
    @WebResult(name = "deployGeoJSONFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")
    public GJaxbDeployGeoJSONFileResponse deployGeoJSONFile(@WebParam(partName = "parameters", name = "deployGeoJSONFile", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/") GJaxbDeployGeoJSONFile parameters) throws FaultMessage;

    // Undeploy has its own request and reply beans; as for every method here, the response element
    // name is the operation name plus Response.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/undeployGeoJSONFile")
    @WebResult(name = "undeployGeoJSONFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")
    public GJaxbUndeployGeoJSONFileResponse undeployGeoJSONFile(@WebParam(partName = "parameters", name = "undeployGeoJSONFile", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/") GJaxbUndeployGeoJSONFile parameters) throws FaultMessage;

    // Listing still takes a request bean, because BARE style maps each message to exactly one body
    // element, here getGeoJSONFilesStored.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/getGeoJSONFilesStored")
    @WebResult(name = "getGeoJSONFilesStoredResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")
    public GJaxbGetGeoJSONFilesStoredResponse getGeoJSONFilesStored(@WebParam(partName = "parameters", name = "getGeoJSONFilesStored", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/") GJaxbGetGeoJSONFilesStored parameters) throws FaultMessage;
}

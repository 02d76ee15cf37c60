/*
 * Declares the SOAP contract of a GIS store service as a JAX-WS endpoint interface with five
 * operations, each taking one JAXB request element and returning one JAXB response element, and
 * any of them may fail with FaultMessage. The bare parameter style puts the whole request element
 * in the message body instead of wrapping it in an operation element. XmlSeeAlso registers two
 * ObjectFactory classes so the JAXB context can bind these request and response types and the
 * generic model types they may refer to. Store_GisSOAPImpl binds to this interface through its
 * endpointInterface attribute.
 */
package fr.weltavo.emac.gis.store_gis;

import fr.belmerix.gind.gis.store_gis.GJaxbDeployShpFile;
import fr.belmerix.gind.gis.store_gis.GJaxbDeployShpFileResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbGetShpFilesStored;
import fr.belmerix.gind.gis.store_gis.GJaxbGetShpFilesStoredResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbLoadShpFile;
import fr.belmerix.gind.gis.store_gis.GJaxbLoadShpFileResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbQuery;
import fr.belmerix.gind.gis.store_gis.GJaxbQueryResponse;
import fr.belmerix.gind.gis.store_gis.GJaxbUndeployShpFile;
import fr.belmerix.gind.gis.store_gis.GJaxbUndeployShpFileResponse;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The service name and target namespace here have to agree with the port type in the WSDL the
 * implementation loads, or clients built from that WSDL will not match this interface.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", name = "store_gis")
@XmlSeeAlso({ObjectFactory.class, fr.belmerix.gind.gis.store_gis.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface StoreGis {
    // The SOAP action and the element name query select this operation for an incoming request;
    // every operation here uses the same part name parameters and the service namespace.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/query")
    @WebResult(name = "queryResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")
    public GJaxbQueryResponse query(
        @WebParam(partName = "parameters", name = "query", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/")
        GJaxbQuery parameters
    ) throws FaultMessage;

    // loadShpFile follows the same pattern, with a loadShpFile request element and a
    // loadShpFileResponse result element.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/loadShpFile")
    @WebResult(name = "loadShpFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")
    public GJaxbLoadShpFileResponse loadShpFile(
        @WebParam(partName = "parameters", name = "loadShpFile", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/")
        GJaxbLoadShpFile parameters
    ) throws FaultMessage;

    // getShpFilesStored is mapped the same way, keyed by its own action and element names.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/getShpFilesStored")
    @WebResult(name = "getShpFilesStoredResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")
    public GJaxbGetShpFilesStoredResponse getShpFilesStored(
        @WebParam(partName = "parameters", name = "getShpFilesStored", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/")
        GJaxbGetShpFilesStored parameters
    ) throws FaultMessage;

    // deployShpFile has its own action, so a request is routed by that action and by its top-level
    // element name.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/deployShpFile")
    @WebResult(name = "deployShpFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")
    public GJaxbDeployShpFileResponse deployShpFile(
        @WebParam(partName = "parameters", name = "deployShpFile", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/")
        GJaxbDeployShpFile parameters
    ) throws FaultMessage;

    // undeployShpFile completes the set of five operations and has the same shape as
    // deployShpFile.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/store_gis/undeployShpFile")
    @WebResult(name = "undeployShpFileResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/", partName = "parameters")
    public GJaxbUndeployShpFileResponse undeployShpFile(
        @WebParam(partName = "parameters", name = "undeployShpFile", targetNamespace = "http://www.emac.weltavo.fr/gis/store_gis/")
        GJaxbUndeployShpFile parameters
    ) throws FaultMessage;
}

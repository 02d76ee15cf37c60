/*
 * Declares the separate core_gis_callback SOAP port, whose single operation takes a
 * GJaxbReceiveConceptContainedInArea request and returns its response or throws FaultMessage.
 * Cors_Gis_CallbackSOAPImpl implements it, and CoreGisCallback_Service builds client proxies for
 * it. It shares the core_gis namespace and WSDL file with CoreGis.
 */
package fr.weltavo.emac.gis.core_gis;

import fr.belmerix.gind.gis.core_gis.GJaxbReceiveConceptContainedInArea;
import fr.belmerix.gind.gis.core_gis.GJaxbReceiveConceptContainedInAreaResponse;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", name = "core_gis_callback")
@XmlSeeAlso({ObjectFactory.class, fr.belmerix.gind.gis.core_gis.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CoreGisCallback {

    // Uses the same bare style as CoreGis: the request element is the whole body part named
    // parameters.
    @WebMethod(action = "http://www.emac.weltavo.fr/gis/core_gis/receiveConceptContainedInArea")
    @WebResult(name = "receiveConceptContainedInAreaResponse", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/", partName = "parameters")
    public GJaxbReceiveConceptContainedInAreaResponse receiveConceptContainedInArea(
        @WebParam(partName = "parameters", name = "receiveConceptContainedInArea", targetNamespace = "http://www.emac.weltavo.fr/gis/core_gis/")
        GJaxbReceiveConceptContainedInArea parameters
    ) throws FaultMessage;
}

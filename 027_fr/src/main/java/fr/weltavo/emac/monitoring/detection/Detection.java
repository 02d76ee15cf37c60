/*
 * Declares the SOAP contract for a single detect operation: a GJaxbDetect request goes in, a
 * GJaxbDetectResponse comes back, and failures surface as DetectFault. The BARE parameter style
 * makes the request and response elements the whole message body rather than wrapping them in an
 * operation element.
 */
package fr.weltavo.emac.monitoring.detection;

import fr.belmerix.gind.monitoring.detection.GJaxbDetect;
import fr.belmerix.gind.monitoring.detection.GJaxbDetectResponse;
import fr.belmerix.gind.monitoring.detectionReport.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.emac.weltavo.fr/monitoring/detection/", name = "detection")
@XmlSeeAlso({
    // The listed object factories let JAXB bind the types referenced from the request and
    // response, including ones not reachable through the method signature.
    ObjectFactory.class,
    fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class,
    fr.belmerix.gind.detectiongeneratorinstance.ObjectFactory.class,
    fr.belmerix.gind.monitoring.detection.ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Detection {


    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.monitoring.detection.GJaxbDetectResponse
     * @throws DetectFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/monitoring/detection/detect")
    @WebResult(name = "detectResponse", targetNamespace = "http://www.emac.weltavo.fr/monitoring/detection/", partName = "parameters")
    public GJaxbDetectResponse detect(
        @WebParam(name = "detect", targetNamespace = "http://www.emac.weltavo.fr/monitoring/detection/", partName = "parameters")
        GJaxbDetect parameters)
        throws DetectFault
    ;

}

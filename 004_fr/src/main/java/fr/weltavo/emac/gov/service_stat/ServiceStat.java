/*
 * Service endpoint interface for the service-stat SOAP port, shared by the server implementation
 * and by the client proxy that ServiceStat_Service builds. With BARE parameter style each call
 * sends the whole request bean as the single body element and gets the whole response bean back,
 * rather than wrapping separate arguments.
 */
package fr.weltavo.emac.gov.service_stat;

import fr.belmerix.gind.gov.service_stat.GJaxbGetBasicWorkflowInformation;
import fr.belmerix.gind.gov.service_stat.GJaxbGetBasicWorkflowInformationResponse;
import fr.belmerix.gind.gov.service_stat.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.emac.weltavo.fr/gov/service-stat/", name = "service-stat")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ServiceStat {

    // Declared failures surface as GetBasicWorkflowInformationFault, whose bean holds the SOAP
    // fault detail.
    @WebResult(name = "getBasicWorkflowInformationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service-stat/", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/service-stat/getBasicWorkflowInformation")
    public GJaxbGetBasicWorkflowInformationResponse getBasicWorkflowInformation(
        @WebParam(partName = "parameters", name = "getBasicWorkflowInformation", targetNamespace = "http://www.emac.weltavo.fr/gov/service-stat/")
        GJaxbGetBasicWorkflowInformation parameters
    ) throws GetBasicWorkflowInformationFault;
}

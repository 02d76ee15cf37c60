/*
 * Service endpoint interface for one synchronous SOAP operation. With the bare parameter style,
 * the whole request element is the single argument and the whole response element is the return
 * value. Both are bound by the types that the listed object factory registers.
 */
package fr.weltavo.emac.proriskprocess;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.emac.weltavo.fr/ProRiskProcess/", name = "ProRiskProcess")
@XmlSeeAlso({
    // Listing the factory lets JAXB find the request, parameter and response types when it builds
    // the binding.
    ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ProRiskProcess {


    /**
     * 
     * @param parameters
     * @return
     *     returns fr.weltavo.emac.proriskprocess.GJaxbRunSyncResponse
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/ProRiskProcess/runSync")
    @WebResult(name = "runSyncResponse", targetNamespace = "http://www.emac.weltavo.fr/ProRiskProcess/", partName = "parameters")
    public GJaxbRunSyncResponse runSync(
        @WebParam(name = "runSync", targetNamespace = "http://www.emac.weltavo.fr/ProRiskProcess/", partName = "parameters")
        GJaxbRunSync parameters);

}

/*
 * Declares a SOAP service with a single operation, runSync, which takes a runSync element and
 * returns a runSyncResponse element, both bare and in the service's namespace.
 */
package fr.weltavo.emac.defaultprocess;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The interface of a proc process (wsdl/proc/DefaultProcess.wsdl): runSync runs it and answers its
 * metrics, details and output data.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/DefaultProcess/", name = "DefaultProcess")
@XmlSeeAlso({
    // Lists this package's ObjectFactory so JAXB can bind the request and response element types.
    ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface DefaultProcess {

    // The request and response share the part name parameters, each as a single bare element.
    @WebMethod(action = "http://www.emac.weltavo.fr/DefaultProcess/runSync")
    @WebResult(name = "runSyncResponse", targetNamespace = "http://www.emac.weltavo.fr/DefaultProcess/", partName = "parameters")
    public GJaxbRunSyncResponse runSync(
        @WebParam(name = "runSync", targetNamespace = "http://www.emac.weltavo.fr/DefaultProcess/", partName = "parameters")
        GJaxbRunSync parameters);

}

/*
 * Declares the SOAP contract of the hello-world process: one process operation that takes a
 * Process element and returns a ProcessResponse, in bare parameter style so each element is the
 * whole message part. ObjectFactory is listed in XmlSeeAlso so JAXB knows these types.
 */
package usecases.helloworld.helloworld;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://helloworld.usecases/helloworld/", name = "helloworld")
@XmlSeeAlso( {
    ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Helloworld {


    /**
     * 
     * @param process
     * @return
     *     returns ProcessResponse
     */
    @WebMethod(action = "http://helloworld.usecases/helloworld/process")
    @WebResult(name = "processResponse", targetNamespace = "http://helloworld.usecases/helloworld/", partName = "parameters")
    public ProcessResponse process(
        @WebParam(partName = "parameters", name = "process", targetNamespace = "http://helloworld.usecases/helloworld/")
        Process process);

}

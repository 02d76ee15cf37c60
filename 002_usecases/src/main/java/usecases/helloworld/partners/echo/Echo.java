/*
 * Declares the echo SOAP port type: one operation that takes an echo element and returns an
 * echoResponse element in the same namespace.
 */
package usecases.helloworld.partners.echo;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://partners.helloworld.usecases/echo/", name = "echo")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Echo {

    // The bare style set on the interface makes the whole echo element the message body and the
    // whole echoResponse element the result.
    @WebMethod(action = "http://helloworld.usecases/echo/echo")
    @WebResult(name = "echoResponse", targetNamespace = "http://partners.helloworld.usecases/echo/", partName = "parameters")
    public GJaxbEchoResponse echo(
        @WebParam(partName = "parameters", name = "echo", targetNamespace = "http://partners.helloworld.usecases/echo/")
        GJaxbEcho parameters
    );
}

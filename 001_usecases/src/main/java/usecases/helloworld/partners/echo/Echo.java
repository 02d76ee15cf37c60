/*
 * Declares the JAX-WS endpoint interface for one SOAP operation that takes an Echo_Type request
 * element and returns an EchoResponse. The BARE style maps the message part straight to that one
 * parameter object.
 */
package usecases.helloworld.partners.echo;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * XmlSeeAlso pulls ObjectFactory into the JAXB context, so the echo request and response classes
 * can be bound.
 */
@WebService(targetNamespace = "http://partners.helloworld.usecases/echo/", name = "echo")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Echo {

    @WebMethod(action = "http://helloworld.usecases/echo/echo")
    @WebResult(name = "echoResponse", targetNamespace = "http://partners.helloworld.usecases/echo/", partName = "parameters")
    public EchoResponse echo(
        @WebParam(partName = "parameters", name = "echo", targetNamespace = "http://partners.helloworld.usecases/echo/")
        Echo_Type parameters
    );
}

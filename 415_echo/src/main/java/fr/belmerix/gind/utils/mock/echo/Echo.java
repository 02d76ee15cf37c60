/*
 * Defines the SOAP contract of the echo service: a single echo operation that maps a GJaxbEcho
 * request to a GJaxbEchoResponse. EchoImpl implements it, and Echo_Service returns it as the
 * client proxy type.
 */
package fr.belmerix.gind.utils.mock.echo;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://partners.helloworld.usecases/echo/", name = "echo")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ObjectFactory.class})
public interface Echo {


    @WebMethod(action = "http://helloworld.usecases/echo/echo")
    @WebResult(name = "echoResponse", targetNamespace = "http://partners.helloworld.usecases/echo/", partName = "parameters")
    public GJaxbEchoResponse echo(
            @WebParam(partName = "parameters", name = "echo", targetNamespace = "http://partners.helloworld.usecases/echo/")
            GJaxbEcho parameters
    );

}

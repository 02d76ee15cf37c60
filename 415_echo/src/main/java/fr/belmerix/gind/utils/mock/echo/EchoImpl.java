/*
 * Serves the echo operation on the echoSOAP port by copying the request's in text into the out
 * field of a new response.
 */
package fr.belmerix.gind.utils.mock.echo;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

@WebService(targetNamespace = "http://partners.helloworld.usecases/echo/", portName = "echoSOAP", serviceName = "echo", wsdlLocation = "wsdl/echo.wsdl", endpointInterface = "fr.belmerix.gind.utils.mock.echo.Echo")
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class EchoImpl implements Echo {

    public EchoImpl() {
    }

    public GJaxbEchoResponse echo(GJaxbEcho parameters) {
        GJaxbEchoResponse resp = new GJaxbEchoResponse();
        // A request without an in value yields a response whose out is null.
        resp.setOut(parameters.getIn());
        return resp;
    }

}

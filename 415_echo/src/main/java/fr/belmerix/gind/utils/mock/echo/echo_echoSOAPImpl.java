/*
 * Another implementation of the Echo contract, declared with the same namespace, service, port and
 * WSDL location as EchoImpl.
 */
package fr.belmerix.gind.utils.mock.echo;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

@WebService(targetNamespace = "http://partners.helloworld.usecases/echo/", portName = "echoSOAP", serviceName = "echo", wsdlLocation = "wsdl/echo.wsdl", endpointInterface = "fr.belmerix.gind.utils.mock.echo.Echo")
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class echo_echoSOAPImpl implements Echo{

	public echo_echoSOAPImpl() {
	}

	public GJaxbEchoResponse echo(GJaxbEcho parameters) { 
		return null;
	}

}

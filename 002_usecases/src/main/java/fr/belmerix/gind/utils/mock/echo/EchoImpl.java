/*
 * Answers the echo SOAP operation by returning a response whose out field holds the request's in
 * value unchanged; for example, in "hi" gives out "hi".
 */
package fr.belmerix.gind.utils.mock.echo;

import java.util.logging.Logger;

import javax.jws.WebService;

import usecases.helloworld.partners.echo.Echo;
import usecases.helloworld.partners.echo.GJaxbEcho;
import usecases.helloworld.partners.echo.GJaxbEchoResponse;

@WebService(serviceName = "echo", portName = "echoSOAP", targetNamespace = "http://partners.helloworld.usecases/echo/", wsdlLocation = "classpath:wsdl/echo.wsdl", endpointInterface = "usecases.helloworld.partners.echo.Echo")
public class EchoImpl implements Echo {
	private static final Logger LOG = Logger.getLogger(EchoImpl.class.getName());

	@Override
	public GJaxbEchoResponse echo(GJaxbEcho parameters) {
		LOG.info("Executing operation echo");
		// A null request throws inside this try, so it comes out as a RuntimeException wrapping
		// the NullPointerException, after its stack trace prints.
		try {
			GJaxbEchoResponse _return = new GJaxbEchoResponse();
			_return.setOut(parameters.getIn());
			return _return;
		} catch (java.lang.Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}

}

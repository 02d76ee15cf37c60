/*
 * Server-side implementation of the Concat endpoint that builds a response whose out value is the
 * three request strings joined in order.
 */
package fr.belmerix.gind.utils.mock.concat;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebService(targetNamespace = "http://partners.helloworld.usecases/concat/", portName = "concatSOAP", serviceName = "concat", wsdlLocation = "wsdl/concat.wsdl", endpointInterface = "fr.belmerix.gind.utils.mock.concat.Concat")
@BindingType("http://schemas.xmlsoap.org/wsdl/soap/http")
public class ConcatImpl implements Concat {
	private static final Logger LOG = LoggerFactory.getLogger(ConcatImpl.class.getName());

	public ConcatImpl() {

	}

	@Override
	public GJaxbConcatResponse concat(GJaxbConcat parameters) {
		LOG.info("Executing operation concat");
		try {
			GJaxbConcatResponse _return = new GJaxbConcatResponse();
			// Plain string concatenation, so "ab", "c" and "d" give "abcd". A null field appears
			// as the text null, while a null parameters object throws and is rewrapped below.
			_return.setOut(parameters.getIn1() + parameters.getIn2() + parameters.getIn3());
			return _return;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}
}

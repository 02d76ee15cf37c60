/*
 * Another implementation class declaring the same concatSOAP port, service name and WSDL as
 * ConcatImpl, whose concat answers with no response object.
 */
package fr.belmerix.gind.utils.mock.concat;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

@WebService(targetNamespace = "http://partners.helloworld.usecases/concat/", portName = "concatSOAP", serviceName = "concat", wsdlLocation = "wsdl/concat.wsdl", endpointInterface = "fr.belmerix.gind.utils.mock.concat.Concat")
@BindingType("http://schemas.xmlsoap.org/wsdl/soap/http")
public class concat_concatSOAPImpl implements Concat {

	@Override
	public GJaxbConcatResponse concat(GJaxbConcat parameters) {
		return null;
	}
}

/*
 * Declares the SOAP contract for a single concat operation that takes a GJaxbConcat request
 * element and returns a GJaxbConcatResponse. With BARE style the whole element is the one message
 * part, and ObjectFactory is added to the JAXB context.
 */
package fr.belmerix.gind.utils.mock.concat;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://partners.helloworld.usecases/concat/", name = "concat")
@XmlSeeAlso({ ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Concat {

	@WebResult(name = "concatResponse", targetNamespace = "http://partners.helloworld.usecases/concat/", partName = "parameters")
	@WebMethod(action = "http://helloworld.usecases/concat/concat")
	public GJaxbConcatResponse concat(@WebParam(partName = "parameters", name = "concat", targetNamespace = "http://partners.helloworld.usecases/concat/") GJaxbConcat parameters);

}

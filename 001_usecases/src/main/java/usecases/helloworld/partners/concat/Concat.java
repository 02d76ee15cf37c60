/*
 * Declares the JAX-WS endpoint interface for one SOAP operation that takes a Concat_Type request
 * element and returns a ConcatResponse. The BARE style maps the whole message part to that single
 * parameter object.
 */
package usecases.helloworld.partners.concat;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * XmlSeeAlso makes JAXB load ObjectFactory, so the request and response element classes are known
 * to the binding context.
 */
@WebService(targetNamespace = "http://partners.helloworld.usecases/concat/", name = "concat")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Concat {

    @WebMethod(action = "http://helloworld.usecases/concat/concat")
    @WebResult(name = "concatResponse", targetNamespace = "http://partners.helloworld.usecases/concat/", partName = "parameters")
    public ConcatResponse concat(
        @WebParam(partName = "parameters", name = "concat", targetNamespace = "http://partners.helloworld.usecases/concat/")
        Concat_Type parameters
    );
}

/*
 * Declares a SOAP web service contract with one operation, getResult, which takes a GJaxbGetResult
 * request and returns a GJaxbGetResultResponse or throws GetResultFault; with the bare parameter
 * style, each object is the whole message body element.
 */
package fr.weltavo.emac.websocket.command;

import fr.belmerix.gind.websocket.command.GJaxbGetResult;
import fr.belmerix.gind.websocket.command.GJaxbGetResultResponse;
import fr.belmerix.gind.websocket.command.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The same namespace is repeated on the operation's action, result and parameter, so renaming it
 * means updating every occurrence.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/websocket/command", name = "websocketCommand")
@XmlSeeAlso({
    // Adds the JAXB types this factory creates to the binding context.
    ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface WebsocketCommand {

    /**
     * 
     * @param getResult
     * @return
     *     returns fr.belmerix.gind.websocket.command.GJaxbGetResultResponse
     * @throws GetResultFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/websocket/command/getResult")
    @WebResult(name = "getResultResponse", targetNamespace = "http://www.emac.weltavo.fr/websocket/command", partName = "parameters")
    public GJaxbGetResultResponse getResult(
        @WebParam(name = "getResult", targetNamespace = "http://www.emac.weltavo.fr/websocket/command", partName = "parameters")
        GJaxbGetResult getResult)
        throws GetResultFault
    ;

}

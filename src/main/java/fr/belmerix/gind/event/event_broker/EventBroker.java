/*
 * SOAP interface of the broker's registration service, in document style with bare parameters:
 * each operation's body is exactly one element of the data namespace, and its answer is one
 * response element. XmlSeeAlso on ObjectFactory lets JAXB know every data class. Both operations
 * declare FaultMessage.
 */
package fr.belmerix.gind.event.event_broker;

import fr.belmerix.gind.event.event_broker.data.GJaxbRegister;
import fr.belmerix.gind.event.event_broker.data.GJaxbRegisterResponse;
import fr.belmerix.gind.event.event_broker.data.GJaxbUnregister;
import fr.belmerix.gind.event.event_broker.data.GJaxbUnregisterResponse;
import fr.belmerix.gind.event.event_broker.data.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Where event producers register their address for topics, so that the broker passes their
 * notifications on to the topics' subscribers.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/event/event_broker", name = "EventBroker")
@XmlSeeAlso({ ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface EventBroker {

    // register carries a producer address and its topic list. registerResponse is an empty
    // element, so success shows only as the absence of a fault.
    @WebResult(name = "registerResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_broker/data", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/event/event_broker/register")
    public GJaxbRegisterResponse register(@WebParam(partName = "parameters", name = "register", targetNamespace = "http://www.gind.belmerix.fr/event/event_broker/data") GJaxbRegister parameters) throws FaultMessage;

    // unregister carries only the address, so it names no topics.
    @WebResult(name = "unregisterResponse", targetNamespace = "http://www.gind.belmerix.fr/event/event_broker/data", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/event/event_broker/unregister")
    public GJaxbUnregisterResponse unregister(@WebParam(partName = "parameters", name = "unregister", targetNamespace = "http://www.gind.belmerix.fr/event/event_broker/data") GJaxbUnregister parameters) throws FaultMessage;

}

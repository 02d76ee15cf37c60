/*
 * JAX-WS endpoint interface with bare SOAP parameters, so each operation's single parameter is the
 * body element itself, with no wrapper. Notify is one-way and returns nothing. SubscribeOn and
 * UnSubscribeOn each answer with a response element and report failures through their own checked
 * fault. The XmlSeeAlso list adds the notifier data, WS-Notification, WS-Addressing and extension
 * object factories to the JAXB context, so all their types can be bound.
 */
package fr.belmerix.gind.notifier;

import gind.notifier.data.GJaxbSubscribeOn;
import gind.notifier.data.GJaxbSubscribeOnResponse;
import gind.notifier.data.GJaxbUnSubscribeOn;
import gind.notifier.data.GJaxbUnSubscribeOnResponse;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import jakarta.jws.Oneway;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * A notification consumer: it receives Notify messages, and subscribes itself on producers.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/notifier", name = "NotifierClient")
@XmlSeeAlso({ gind.notifier.data.ObjectFactory.class, gind.org.oasis_open.docs.wsn.b_2.ObjectFactory.class, gind.org.w3._2005._08.addressing.ObjectFactory.class,
        fr.belmerix.gind.wsn.b_2_extension.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface NotifierClient {

    // One-way: the sender gets no reply message, so no result and no fault come back.
    @Oneway
    @WebMethod(operationName = "Notify", action = "http://www.gind.belmerix.fr/notifier/Notify")
    public void notify(@WebParam(partName = "Notify", name = "Notify", targetNamespace = "http://docs.oasis-open.org/wsn/b-2") GJaxbNotify notify);

    // In bare style the WebParam and WebResult names and namespaces are the body element names on
    // the wire.
    @WebResult(name = "SubscribeOnResponse", targetNamespace = "http://www.gind.belmerix.fr/notifier/data", partName = "parameters")
    @WebMethod(operationName = "SubscribeOn", action = "http://www.gind.belmerix.fr/notifier/SubscribeOn")
    public GJaxbSubscribeOnResponse subscribeOn(@WebParam(partName = "parameters", name = "SubscribeOn", targetNamespace = "http://www.gind.belmerix.fr/notifier/data") GJaxbSubscribeOn parameters) throws SubscribeOnFault;

    @WebResult(name = "UnSubscribeOnResponse", targetNamespace = "http://www.gind.belmerix.fr/notifier/data", partName = "parameters")
    @WebMethod(operationName = "UnSubscribeOn", action = "http://www.gind.belmerix.fr/notifier/UnSubscribeOn")
    public GJaxbUnSubscribeOnResponse unSubscribeOn(@WebParam(partName = "parameters", name = "UnSubscribeOn", targetNamespace = "http://www.gind.belmerix.fr/notifier/data") GJaxbUnSubscribeOn parameters) throws UnSubscribeOnFault;

}

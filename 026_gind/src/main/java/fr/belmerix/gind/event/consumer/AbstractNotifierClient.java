/*
 * Exposes a SOAP notifier endpoint that subscribes this client, as the consumer, to event
 * producers and cancels those subscriptions. The constructor registers the instance in the local
 * registry under its address. Each request is built as a WS-Notification message by WSNHelper.
 * Routing first tries an in-process NotificationManagerImpl named after the last path segment of
 * the producer address, and falls back to a SOAP call when none answers. Convenience overloads
 * wrap their arguments into request objects and return just the subscription id, while the
 * NotificationManagerImpl overloads call the given producer directly.
 */
package fr.belmerix.gind.event.consumer;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.notifier.NotifierClient;
import fr.belmerix.gind.notifier.SubscribeOnFault;
import fr.belmerix.gind.notifier.UnSubscribeOnFault;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.wsn.b_2_extension.GJaxbAndmessageContaining;
import fr.belmerix.gind.wsn.b_2_extension.GJaxbOrmessageContaining;

import gind.notifier.data.GJaxbSubscribeOn;
import gind.notifier.data.GJaxbSubscribeOnResponse;
import gind.notifier.data.GJaxbUnSubscribeOn;
import gind.notifier.data.GJaxbUnSubscribeOnResponse;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribeResponse;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribeResponse;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

@WebService(targetNamespace = "http://www.gind.belmerix.fr/notifier", serviceName = "NotifierClientService", portName = "NotifierClientEndpoint", wsdlLocation = "wsdl/notifier.wsdl", endpointInterface = "fr.belmerix.gind.notifier.NotifierClient")
public abstract class AbstractNotifierClient implements NotifierClient {

    private static final Logger LOG = LoggerFactory.getLogger(AbstractNotifierClient.class.getName());

    /**
     * Consumer endpoint written into every subscription this client creates; the SubscribeOn web
     * operation faults while it is null.
     */
    protected String address = null;

    /**
     * Built with an empty interceptor array and shared by both SOAP fallbacks, so any SOAP traffic
     * from this client goes through this one sender.
     */
    private SOAPSender soapSender = new SOAPSender(new SOAPInterceptor[0]);

    /**
     * Registration runs before any subclass constructor body, so the registry can hold this
     * instance before the subclass has finished initialising.
     */
    public AbstractNotifierClient(String address) throws Exception {
        this.address = address;
        LocalRegistry.getInstance().addNotifier(address, this);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Subscribes with no message-content filters; the returned id is null when the producer's
     * reply carries no reference address.
     */
    public String subscribeOn(String producer, QName topic) throws Exception {
        return subscribeOn(producer, topic, null, null);
    }

    public String subscribeOn(NotificationManagerImpl producer, QName topic) throws Exception {
        return subscribeOn(producer, topic, null, null);
    }

    /**
     * Null filters are left unset on the request, and the call goes through the web operation, so
     * the local-then-SOAP routing applies.
     */
    public String subscribeOn(String producer, QName topic, GJaxbAndmessageContaining andmessageContaining, GJaxbOrmessageContaining ormessageContaining) throws Exception {
        GJaxbSubscribeOn request = new GJaxbSubscribeOn();
        request.setProducer(producer);
        request.setTopic(topic);
        if (andmessageContaining != null)
            request.setAndmessageContaining(andmessageContaining);
        if (ormessageContaining != null)
            request.setOrmessageContaining(ormessageContaining);
        GJaxbSubscribeOnResponse res = subscribeOn(request);
        return res.getSubscriptionId();
    }

    /**
     * Skips the registry lookup and SOAP entirely and passes this client to the producer's
     * two-argument subscribe.
     */
    public String subscribeOn(NotificationManagerImpl producer, QName topic, GJaxbAndmessageContaining andmessageContaining, GJaxbOrmessageContaining ormessageContaining) throws Exception {
        GJaxbSubscribeOn request = new GJaxbSubscribeOn();
        request.setProducer(producer.getAddress());
        request.setTopic(topic);
        if (andmessageContaining != null)
            request.setAndmessageContaining(andmessageContaining);
        if (ormessageContaining != null)
            request.setOrmessageContaining(ormessageContaining);
        // The request object only carries the arguments into the subscription; the filters are
        // copied into fresh containers by convertAnd and convertOr.
        GJaxbSubscribe subscribe = WSNHelper.getInstance().createSubscription(address, request.getTopic(), convertAnd(request.getAndmessageContaining()), convertOr(request.getOrmessageContaining()));
        GJaxbSubscribeResponse subscribeResponse = producer.subscribe(subscribe, this);
        GJaxbSubscribeOnResponse res = new GJaxbSubscribeOnResponse();
        // The id stays null when the reply lacks a subscription reference or that reference has no
        // address.
        if (subscribeResponse.getSubscriptionReference() != null && subscribeResponse.getSubscriptionReference().getAddress() != null) {
            res.setSubscriptionId(subscribeResponse.getSubscriptionReference().getAddress().getValue());
        }
        return res.getSubscriptionId();
    }

    @WebResult(name = "SubscribeOnResponse", targetNamespace = "http://www.gind.belmerix.fr/notifier/data", partName = "parameters")
    @Override
    @WebMethod(operationName = "SubscribeOn", action = "http://www.gind.belmerix.fr/notifier/SubscribeOn")
    public GJaxbSubscribeOnResponse subscribeOn(@WebParam(partName = "parameters", name = "SubscribeOn", targetNamespace = "http://www.gind.belmerix.fr/notifier/data") GJaxbSubscribeOn parameters) throws SubscribeOnFault {
        GJaxbSubscribeOnResponse res = new GJaxbSubscribeOnResponse();
        try {
            // Thrown inside the try, so the catch below wraps it in a second SubscribeOnFault that
            // keeps this one as its cause.
            if (address == null) {
                throw new SubscribeOnFault("InitializationError: client address cannot be null!!!", null);
            }
            GJaxbSubscribe subscribe = WSNHelper.getInstance().createSubscription(address, parameters.getTopic(), convertAnd(parameters.getAndmessageContaining()), convertOr(parameters.getOrmessageContaining()));
            LOG.trace("Executing operation subscribeOn: {}", XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(subscribe)));
            LOG.trace("address {}", parameters.getProducer());
            GJaxbSubscribeResponse subscribeResponse = null;

            // Looking for a local producer
            String serviceName = parameters.getProducer().substring(parameters.getProducer().lastIndexOf("/") + 1);
            // For a producer "a/b/Producer" the name looked up is "Producer"; with no slash,
            // lastIndexOf gives -1 and the whole string is used. If the registry holds another
            // type under that name, the cast throws and the exception becomes a SubscribeOnFault.
            NotificationManagerImpl notificationManager = (NotificationManagerImpl) LocalRegistry.getInstance().findWSImplementationByName(serviceName);
            if (notificationManager != null) {
                subscribeResponse = notificationManager.subscribe(subscribe);
            }
            // Also covers a local manager that returned null, so the SOAP call runs in that case
            // too.
            if (subscribeResponse == null) {
                // The SOAPAction value carries its own double quotes, in the quoted form SOAP 1.1
                // uses for that header.
                Document soapResponse = soapSender.sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(subscribe), parameters.getProducer(), "\"http://www.gind.belmerix.fr/wsn/service/WsnProducer/Subscribe\"");
                LOG.trace("SOAP RESPONSE : \n{}", XMLPrettyPrinter.print(soapResponse));
                // A SOAP fault reply becomes an exception carrying the pretty-printed fault, which
                // the catch then wraps.
                if (SOAPHandler.isSoapFault(soapResponse)) {
                    throw new Exception("WS ERROR: \n" + XMLPrettyPrinter.print(soapResponse));
                }
                subscribeResponse = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(soapResponse), GJaxbSubscribeResponse.class);
            }
            if (subscribeResponse.getSubscriptionReference() != null && subscribeResponse.getSubscriptionReference().getAddress() != null) {
                res.setSubscriptionId(subscribeResponse.getSubscriptionReference().getAddress().getValue());
            }
            return res;
        } catch (Exception e) {
            // Every failure, including the null-address check, reaches the caller as a
            // SubscribeOnFault with the original message and cause.
            throw new SubscribeOnFault(e.getMessage(), null, e);
        }
    }


    /**
     * Returns a new container holding the same message entries as the argument, so later changes
     * to either list do not alter the other; null stays null.
     */
    private GJaxbAndmessageContaining convertAnd(GJaxbAndmessageContaining andmessageContaining) {
        if (andmessageContaining == null)
            return null;
        GJaxbAndmessageContaining res = new GJaxbAndmessageContaining();
        res.getMessage().addAll(andmessageContaining.getMessage());
        return res;
    }

    private GJaxbOrmessageContaining convertOr(GJaxbOrmessageContaining ormessageContaining) {
        if (ormessageContaining == null)
            return null;
        GJaxbOrmessageContaining res = new GJaxbOrmessageContaining();
        res.getMessage().addAll(ormessageContaining.getMessage());
        return res;
    }

    /**
     * Converts an UnSubscribeOnFault into a SubscribeOnFault. On success it returns the id it was
     * given, whatever the producer replied.
     */
    public String unsubscribeOn(String producer, String subscriptionId) throws SubscribeOnFault {
        GJaxbUnSubscribeOn parameters = new GJaxbUnSubscribeOn();
        parameters.setProducer(producer);
        parameters.setSubscriptionId(subscriptionId);
        try {
            unSubscribeOn(parameters);
        } catch (UnSubscribeOnFault e) {
            throw new SubscribeOnFault(e.getMessage(), null, e);
        }
        return subscriptionId;
    }

    @WebResult(name = "UnSubscribeOnResponse", targetNamespace = "http://www.gind.belmerix.fr/notifier/data", partName = "parameters")
    @Override
    @WebMethod(operationName = "UnSubscribeOn", action = "http://www.gind.belmerix.fr/notifier/UnSubscribeOn")
    public GJaxbUnSubscribeOnResponse unSubscribeOn(@WebParam(partName = "parameters", name = "UnSubscribeOn", targetNamespace = "http://www.gind.belmerix.fr/notifier/data") GJaxbUnSubscribeOn parameters) throws UnSubscribeOnFault {
        LOG.trace("Executing operation UnSubscribeOn");
        GJaxbUnSubscribeOnResponse res = new GJaxbUnSubscribeOnResponse();
        try {
            GJaxbUnsubscribeResponse unsubscribeResponse = null;
            // The unsubscribe message carries only the subscription id; the producer address is
            // used only for routing below.
            GJaxbUnsubscribe unsubscribe = WSNHelper.getInstance().createUnSubscription(parameters.getSubscriptionId());
            // Looking for a local producer
            String serviceName = parameters.getProducer().substring(parameters.getProducer().lastIndexOf("/") + 1);
            // Same name derivation and cast as in subscribeOn: the text after the last slash, or
            // the whole string when there is none.
            NotificationManagerImpl notificationManager = (NotificationManagerImpl) LocalRegistry.getInstance().findWSImplementationByName(serviceName);
            if (notificationManager != null) {
                unsubscribeResponse = notificationManager.unsubscribe(unsubscribe);
            }
            if (unsubscribeResponse == null) {
                // No local producer answered: send the request over SOAP
                Document soapResponse = soapSender.sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(unsubscribe), parameters.getProducer(), "\"http://www.gind.belmerix.fr/wsn/service/WsnProducer/Unsubscribe\"");
                if (SOAPHandler.isSoapFault(soapResponse)) {
                    throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(soapResponse));
                }
                // The payload is extracted only after the fault check, so a fault reply never
                // reaches the null check or the unmarshalling.
                Document payload = SOAPHandler.extractPayload(soapResponse);
                LOG.trace("soapResponse: \n{}", XMLPrettyPrinter.print(soapResponse));
                if (payload == null) {
                    throw new Exception("payload is null !!!");
                }
                unsubscribeResponse = XMLJAXBContext.getInstance().unmarshallDocument(payload, GJaxbUnsubscribeResponse.class);
            }
            return res;
        } catch (Exception e) {
            // Unlike subscribeOn, the fault sent back carries the fixed message "Technical Fault";
            // the original message is kept only in this log entry and the wrapped cause.
            LOG.error(e.getMessage(), e);
            throw new UnSubscribeOnFault("Technical Fault", null, e);
        }
    }

}

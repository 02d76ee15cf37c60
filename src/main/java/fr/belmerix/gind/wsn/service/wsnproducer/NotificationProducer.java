/*
 * Declares the SOAP contract of a WS-Notification producer with two operations, Subscribe and
 * Unsubscribe. Parameters are bare: each request and response is a single WS-Notification b-2
 * element, not wrapped in an operation element. XmlSeeAlso adds the WS-Notification, WS-Addressing
 * and extension object factories to the JAXB context, so the element types they define can be
 * bound in these messages.
 */
package fr.belmerix.gind.wsn.service.wsnproducer;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribeResponse;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribe;
import gind.org.oasis_open.docs.wsn.b_2.GJaxbUnsubscribeResponse;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * A WS-Notification producer: consumers subscribe to its topics and unsubscribe from them.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/wsn/service/WsnProducer", name = "NotificationProducer")
@XmlSeeAlso({ gind.org.oasis_open.docs.wsn.b_2.ObjectFactory.class, gind.org.w3._2005._08.addressing.ObjectFactory.class,
        fr.belmerix.gind.wsn.b_2_extension.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface NotificationProducer {

    // Subscribe declares twelve checked faults, each a plain Exception subclass of this package
    // carrying a message and an optional cause.
    @WebResult(name = "SubscribeResponse", targetNamespace = "http://docs.oasis-open.org/wsn/b-2", partName = "SubscribeResponse")
    @WebMethod(operationName = "Subscribe", action = "http://www.gind.belmerix.fr/wsn/service/WsnProducer/Subscribe")
    public GJaxbSubscribeResponse subscribe(@WebParam(partName = "SubscribeRequest", name = "Subscribe", targetNamespace = "http://docs.oasis-open.org/wsn/b-2") GJaxbSubscribe subscribeRequest)
            throws UnacceptableInitialTerminationTimeFault, TopicNotSupportedFault, UnrecognizedPolicyRequestFault, UnsupportedPolicyRequestFault, ResourceUnknownFault,
            SubscribeCreationFailedFault, NotifyMessageNotSupportedFault, InvalidFilterFault, InvalidTopicExpressionFault, InvalidProducerPropertiesExpressionFault,
            TopicExpressionDialectUnknownFault, InvalidMessageContentExpressionFault;

    // Unsubscribe declares only two faults, both shared in kind with the package's other plain
    // Exception subclasses.
    @WebResult(name = "UnsubscribeResponse", targetNamespace = "http://docs.oasis-open.org/wsn/b-2", partName = "UnsubscribeResponse")
    @WebMethod(operationName = "Unsubscribe", action = "http://www.gind.belmerix.fr/wsn/service/WsnProducer/Unsubscribe")
    public GJaxbUnsubscribeResponse unsubscribe(@WebParam(partName = "UnsubscribeRequest", name = "Unsubscribe", targetNamespace = "http://docs.oasis-open.org/wsn/b-2") GJaxbUnsubscribe unsubscribeRequest)
            throws ResourceUnknownFault, UnableToDestroySubscriptionFault;

}

/*
 * Wires a human-task web service. onInit builds a notification endpoint and a subscription
 * producer, hands both to the task implementation, and registers that implementation alongside the
 * callback service. The notifier client runs in its own CXF server, which start and stop drive
 * after the inherited services, so onInit must have run before either is called. Any failure
 * during setup is rethrown unchecked.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.commons.utils.cxf.CXFServer;
import fr.belmerix.gind.commons.utils.cxf.CXFServerHelper;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.humantask.service.HumantaskCallBackSOAPImpl;
import fr.belmerix.gind.humantask.service.HumantaskNotifier;
import fr.belmerix.gind.humantask.service.HumantaskSOAPImpl;
import fr.belmerix.gind.marshaller.XMLJAXBContext;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.HashMap;
import java.util.Map;

import jakarta.xml.bind.JAXBContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class HumantaskWebService.
 */
public class HumantaskWebService extends SPIWebServicePrimitives {

    /** The Constant LOG. */
    private static final Logger LOG = LoggerFactory.getLogger(HumantaskWebService.class.getName());

    /** The storage address. */
    private String storageAddress = null;

    /** The ht. */
    private HumantaskSOAPImpl ht = null;

    /** The htcallback. */
    private HumantaskCallBackSOAPImpl htcallback = null;

    private CXFServer notifierClientServer = null;

    private NotificationManagerImpl producer = null;

    public HumantaskWebService() throws Exception {
    }

    @Override
    public void onInit(Map<String, Object> context) {
	try {
	    storageAddress = (String) context.get("storage");
	    String clientAddress = "http://0.0.0.0:" + context.get("notification-port") + "/humanTaskNotificationService";
	    HumantaskNotifier notifierClient = new HumantaskNotifier(clientAddress);
	    notifierClientServer = CXFServerHelper.getService(clientAddress, AbstractNotifierClient.class, notifierClient, new JAXBContext[] {});

	    // The producer publishes under the inherited host and port, with the topic set read from
	    // wsdl/humanNS.xml through the context class loader; its id joins the service name, host
	    // and port.
	    producer = new NotificationManagerImpl(createAddress(getPrettyHost(), port, "humanTask_subscriptionService"), storageAddress, "humanTask_subscriptionService_" + getPrettyHost() + "_" + port, new HashMap<>(), XMLJAXBContext.getInstance().unmarshallDocument(
		    Thread.currentThread().getContextClassLoader().getResource("wsdl/humanNS.xml"), GJaxbTopicSetType.class), null, new ResourcesManager[] {});
	    // The task implementation built next receives this same producer together with the
	    // notifier client created above.
	    registerWSImplementation("humanTask_subscriptionService", producer);

	    // instanciate generated services
	    ht = new HumantaskSOAPImpl(context, notifierClient, producer);
	    htcallback = new HumantaskCallBackSOAPImpl(context);

	    // register generated services
	    registerWSImplementation("humantask", ht);
	    registerWSImplementation("humantaskCallBack", htcallback);
	} catch (Exception e) {
	    throw new UncheckedException(e);
	}
    }

    @Override
    public void start() throws Exception {
	super.start();
	// The notifier server starts only after the inherited services; the field stays null until
	// onInit has run.
	notifierClientServer.start();
    }

    @Override
    public void stop() throws Exception {
	super.stop();
	// Stopped after the inherited services, in the same order as start.
	notifierClientServer.stop();
    }

}

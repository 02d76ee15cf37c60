/*
 * A SOAP endpoint for the SigCommand interface that takes add-resource and remove-resource
 * requests. It passes each request on as JSON to the "globalSigEvent" pub/sub topic. Both
 * operations use pushMessage, which checks that the topic is registered, wraps the request in a
 * pub/sub message and sends it over a websocket to localhost on the port given at construction.
 * Any failure in the push or in building the reply reaches the SOAP caller as that operation's
 * fault type.
 */
package fr.belmerix.gind.generic.sig.soap;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.event.pubsub.GJaxbContentType;
import fr.belmerix.gind.event.pubsub.GJaxbMessage;
import fr.belmerix.gind.generic.application.resources.websocket.pubsub.Endpoint;
import fr.belmerix.gind.generic.application.resources.websocket.pubsub.TopicManager;
import fr.belmerix.gind.sig.command.GJaxbAddResource;
import fr.belmerix.gind.sig.command.GJaxbAddResourceResponse;
import fr.belmerix.gind.sig.command.GJaxbRemoveResource;
import fr.belmerix.gind.sig.command.GJaxbRemoveResourceResponse;
import fr.belmerix.gind.sig.command.ObjectFactory;
import fr.weltavo.emac.sig.command.AddResourceFault;
import fr.weltavo.emac.sig.command.RemoveResourceFault;
import fr.weltavo.emac.sig.command.SigCommand;

import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import jakarta.jws.WebService;

@WebService(serviceName = "sigCommandService", portName = "sigCommandSOAPEndpoint", 
targetNamespace = "http://www.emac.weltavo.fr/sig/command", endpointInterface = "fr.weltavo.emac.sig.command.SigCommand")
public class SigCommandImpl implements SigCommand {
    private final static Logger LOG = Logger.getLogger(SigCommandImpl.class.getName());

    static {
        // Registers the command model factory so the JSON context can marshal GJaxbAddResource and
        // GJaxbRemoveResource in pushMessage.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (SOAException e) {
            throw new RuntimeException(e);
        }
    }

    private String host = "localhost";
    /**
     * The constructor always replaces this -1 with the HTTP port of the hosting service.
     */
    private int port = -1;

    public SigCommandImpl(int port) {
        this.port = port;
    }

    @Override
    public GJaxbAddResourceResponse addResource(GJaxbAddResource parameters) throws AddResourceFault {
        LOG.info("Executing operation " + "addResource");

        System.out.println(parameters);
        try {
            // The push runs before the reply is built, so if the broadcast fails the caller gets a
            // fault and no id.
            pushMessage(parameters);
            System.out.println("event monitoring broadcasted");

            GJaxbAddResourceResponse _return = new GJaxbAddResourceResponse();
            // Echoes the id of the request's item; a null item raises an exception inside the try,
            // which becomes an AddResourceFault.
            _return.setId(parameters.getItem().getId());
            return _return;
        } catch (Exception ex) {
            // Catching Exception also catches the AddResourceFault that pushMessage throws and
            // wraps it again in a new one.
            throw new AddResourceFault(ex.getMessage(), ex);
        }
    }

    @Override
    public GJaxbRemoveResourceResponse removeResource(GJaxbRemoveResource parameters) throws RemoveResourceFault {
        LOG.info("Executing operation " + "removeResource");
        System.out.println(parameters);
        try {
            pushMessage(parameters);
            System.out.println("event monitoring broadcasted");

            // The remove reply has no fields set.
            GJaxbRemoveResourceResponse _return = new GJaxbRemoveResourceResponse();

            return _return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RemoveResourceFault(ex.getMessage(), ex);
        }
    }

    /**
     * Takes Object so both request types can go through the same JSON marshalling.
     */
    private void pushMessage(Object parameters) throws AddResourceFault, SOAException, Exception {
        // Get topic.
        List<Endpoint> pubSubResource = TopicManager.getInstance().findTopic("globalSigEvent");
        // A null result means the TopicManager knows no topic by that name; the call then fails
        // before any socket opens, and under removeResource the fault is wrapped again as
        // RemoveResourceFault.
        if (pubSubResource == null) {
            throw new AddResourceFault("Impossible to find topic corresponding to: globalSigEvent");
        }
        System.out.println("topic: globalSigEvent");

        GJaxbMessage message = new GJaxbMessage();
        message.setContentType(GJaxbContentType.JSON);
        // The content is the JSON of the whole request object, so subscribers get every request
        // field.
        message.setContent(JSONJAXBContext.getInstance().marshallAnyElement(parameters));
        message.setAuthor(getClass().getSimpleName());
        // Milliseconds since the epoch.
        message.setEmissionDate(new Date().getTime());

        // A new client is made for each call; push blocks until the server answers or 100 seconds
        // pass.
        WSSocketPushClient client = new WSSocketPushClient(host, port);
        client.push(message, "globalSigEvent");
    }
}

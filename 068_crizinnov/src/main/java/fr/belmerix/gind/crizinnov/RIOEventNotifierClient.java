/*
 * Receives governance notifications as a SOAP notifier endpoint and turns node events into RIO
 * models that are pushed through the connector resource. The first message of each notification is
 * read as a DOM document. The local name of its root element decides what happens: add and update
 * node events are unmarshalled to get their node and their collaboration and knowledge space
 * names, and any other event is only logged. The node is wrapped alone in a new generic model and
 * handed to pushRIOModel. Any failure is logged and never reaches the caller.
 */
package fr.belmerix.gind.crizinnov;

import fr.belmerix.gind.crizinnov.to.RioModelTO;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventtype.GJaxbAddNodeEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateNodeEvent;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import jakarta.jws.WebService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Implements the notifier interface described by the packaged WSDL; the application publishes it
 * by handing this instance to its notification consumer web service.
 */
@WebService(serviceName = "NotifierClientService", portName = "NotifierClientEndpoint", endpointInterface = "fr.belmerix.gind.notifier.NotifierClient", targetNamespace = "http://www.gind.belmerix.fr/notifier", wsdlLocation = "/wsdl/notifier.wsdl")
public class RIOEventNotifierClient extends AbstractNotifierClient {

    /**
     * logger
     */
    private static Logger LOG = LoggerFactory.getLogger(RIOEventNotifierClient.class.getName());

    private String name = null;
    private RioCrizLabConnectorResource connector=null;

    /**
     * The connector is the resource every forwarded model goes to, and it is kept for the whole
     * life of this client.
     */
    public RIOEventNotifierClient(String address, RioCrizLabConnectorResource connector) throws Exception {
        super(address);
        this.connector=connector;
    }

    @Override
    public void notify(GJaxbNotify notify) {
        try {
            Document doc = WSNHelper.getInstance().getFirstMessageInNotification(notify);
            GJaxbNode node=null;
            String collaborationName=null;
            String knowledgeName=null;
            // Only the two node branches set node; both event types carry the same three values,
            // so either branch leaves collaborationName, knowledgeName and node ready for the one
            // push below.
            if (doc.getDocumentElement().getLocalName().equals("addNodeEvent")) {
                GJaxbAddNodeEvent event = XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbAddNodeEvent.class);
                collaborationName=event.getCollaborationName();
                knowledgeName=event.getKnowledgeSpaceName();
                node=event.getNode();
            } else if (doc.getDocumentElement().getLocalName().equals("updateNodeEvent")) {
                GJaxbUpdateNodeEvent event = XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbUpdateNodeEvent.class);
                collaborationName=event.getCollaborationName();
                knowledgeName=event.getKnowledgeSpaceName();
                node=event.getNode();
            }else if (doc.getDocumentElement().getLocalName().equals("removeNodeEvent")) {
                LOG.warn("Event not take into a charge: "+doc.getDocumentElement().getLocalName());
            }else if (doc.getDocumentElement().getLocalName().equals("addEdgeEvent")) {
                LOG.warn("Event not take into a charge: "+doc.getDocumentElement().getLocalName());
            }else if (doc.getDocumentElement().getLocalName().equals("updateEdgeEvent")) {
                LOG.warn("Event not take into a charge: "+doc.getDocumentElement().getLocalName());
            }else if (doc.getDocumentElement().getLocalName().equals("removeEdgeEvent")) {
                LOG.warn("Event not take into a charge: "+doc.getDocumentElement().getLocalName());
            } else {
                LOG.warn("Event not take into a charge: "+doc.getDocumentElement().getLocalName());
            }
            // unsupported events carry no node to forward
            if (node == null) {
                return;
            }
            // The model holds just this one node, so each push carries a single created or updated
            // node and not a whole knowledge space.
            GJaxbGenericModel model=new GJaxbGenericModel();
            model.getNode().add(node);
            RioModelTO rioModel=new RioModelTO();
            rioModel.setRio_model(model);
            rioModel.setCollaborationName(collaborationName);
            rioModel.setKnowledgeSpaceName(knowledgeName);
            // Null or blank names are replaced by configured or earlier ones inside pushRIOModel;
            // if none exists it throws, and the catch below logs it.
            connector.pushRIOModel(rioModel);
        } catch (Exception e) {
            LOG.warn(e.getMessage(), e);
        }
    }

}

/*
 * Checks and enriches a CEP rule deployment before passing it to the inherited deploy. Each rule
 * is stamped with the request's collaboration and knowledge space names. Each event action must
 * publish on a topic from the topic set given to the constructor. The high-level engine address is
 * added to its publish destinations when it is absent.
 */
package fr.belmerix.gind.io.interpretation.engine;

import fr.belmerix.gind.cep.GJaxbDeploy;
import fr.belmerix.gind.cep.GJaxbDeployResponse;
import fr.belmerix.gind.ceprules.DeployFault;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.data.ceprules.GJaxbCepRule;
import fr.belmerix.gind.data.ceprules.GJaxbEventAction;
import fr.belmerix.gind.event.cep.manager.CepRulesManagerCommand;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.marshaller.SOAJAXBContext;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;
import gind.org.oasis_open.docs.wsn.t_1.ObjectFactory;

import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class LowLevelInterpretationEngineCommand extends CepRulesManagerCommand {

	private GJaxbTopicSetType topicset = null;
	private ObjectFactory factory = new ObjectFactory();
	private String highLevelInterpretationEngineAddress = null;

	public LowLevelInterpretationEngineCommand(String producerAddress, GJaxbTopicSetType topicset, String highLevelInterpretationEngineAddress,
			NotificationManagerImpl subscriber, Map<String, Object> context)
			throws Exception {
		super(producerAddress, subscriber, context);
		this.topicset = topicset;
		this.highLevelInterpretationEngineAddress = highLevelInterpretationEngineAddress;
	}

	@Override
	public GJaxbDeployResponse deploy(GJaxbDeploy request)
			throws DeployFault {

		try {
			// The request is changed in place, so super.deploy receives these same enriched rule
			// objects.
			for(GJaxbCepRule grule : request.getCepRules().getCepRule()) {
				grule.getContext().setCollaborationName(request.getCollaborationName());
				grule.getContext().setKnowledgeSpaceName(request.getKnowledgeSpaceName());
				for(GJaxbEventAction action : grule.getEventAction()) {
					boolean findTopic = false;
					QName topic = action.getTopic();
					for(Object obj : this.topicset.getAny()) {
						// Every topic set entry is assumed to be a DOM Element; any other entry
						// throws ClassCastException, which the outer catch turns into a
						// DeployFault.
						Element elmt = (Element)obj;
						// Topics match on namespace URI and local name only, so prefixes do not
						// matter.
						if(topic.equals(new QName(elmt.getNamespaceURI(), elmt.getLocalName()))) {
							findTopic = true;
						}
					}
					if(!findTopic)
						try {
							// This fault is caught by the outer catch and rethrown as a new
							// DeployFault with the same message wrapping it.
							throw new DeployFault("the event action of rule must provide an output event using a topic included in this topicSet: "+
									XMLCompactPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(this.factory.createTopicSet(this.topicset))));
						} catch (SOAException e) {
							e.printStackTrace();
							throw new DeployFault("the event action of rule must provide an output event using a topic included in the topicSet", e);
						}
					
					boolean findPublisher = false;
					for(String publisher : action.getPublishDestination()) {
						if(publisher.equals(this.highLevelInterpretationEngineAddress)) {
							findPublisher = true;
						}
					}
					
					// Adding only when missing avoids listing the engine address twice.
					if(!findPublisher) {
						action.getPublishDestination().add(this.highLevelInterpretationEngineAddress);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new DeployFault(e.getMessage(), e);
		}
		
		
		// Reached only when every action of every rule passed the topic check.
		return super.deploy(request);
	}

}

/*
 * Checks and adjusts interpretation configs before handing them to the inherited ML config manager
 * for deployment. The constructor fixes a topic set and a high-level engine address for later use.
 * For each config, deploy rejects any event action whose output topic is not in that topic set. It
 * also makes sure every action publishes to the high-level engine. The checked configs are then
 * repackaged and passed to the superclass deploy.
 */
package fr.belmerix.gind.io.interpretation.engine;

import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.event.interpretation.config.InterpretationConfigDeployHelper;
import fr.belmerix.gind.event.ml.manager.MLConfigManagerCommand;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.interpretationconfigs.DeployFault;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeployResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbEventAction;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfigs;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;
import gind.org.oasis_open.docs.wsn.t_1.ObjectFactory;

import java.io.File;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class LowLevelInterpretationMLEngineCommand extends MLConfigManagerCommand {

	/**
	 * Allowed output topics; each entry in getAny() is treated as a DOM Element whose namespace
	 * and local name form a topic QName.
	 */
	private GJaxbTopicSetType topicset = null;
	private ObjectFactory factory = new ObjectFactory();
	/**
	 * Destination that deploy appends to every event action that does not already list it.
	 */
	private String highLevelInterpretationEngineAddress = null;

	public LowLevelInterpretationMLEngineCommand(String producerAddress, GJaxbTopicSetType topicset, String highLevelInterpretationEngineAddress, NotificationManagerImpl subscriber,
			Map<String, Object> context) throws Exception {
		super(producerAddress,  context);
		this.topicset = topicset;
		this.highLevelInterpretationEngineAddress = highLevelInterpretationEngineAddress;

	}

	@Override
	public GJaxbDeployResponse deploy(GJaxbDeploy parameters) throws DeployFault {
		GJaxbInterpretationConfigs interpretationCfgs = new GJaxbInterpretationConfigs();
		try {
			GJaxbInterpretationConfigs cfgs = InterpretationConfigDeployHelper.extractInterpretationConfig(parameters);
			for (GJaxbInterpretationConfig mlConfig : cfgs.getInterpretationConfig()) {
				// A config without a context gets an empty one before being forwarded.
				if (mlConfig.getContext() == null) {
					mlConfig.setContext(new GJaxbContext());
				}

				for (GJaxbEventAction action : mlConfig.getEventAction()) {
					boolean findTopic = false;
					// we look whether the topic is part the topic set or not
					QName topic = action.getTopic();
					for (Object obj : topicset.getAny()) {
						Element elmt = (Element) obj;
						// QName equality compares namespace URI and local part only, so a topic
						// {urn:a}Alarm matches an element Alarm in namespace urn:a whatever its
						// prefix.
						if (topic.equals(new QName(elmt.getNamespaceURI(), elmt.getLocalName()))) {
							findTopic = true;
							break;
						}
					}

					// if the topic isn't part of the topic set, then it is an error
					if (!findTopic) {
						String topicSetDescription = null;
						// A failure while printing the topic set is only logged, so the
						// DeployFault is still thrown.
						try {
							topicSetDescription = XMLCompactPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(factory.createTopicSet(topicset)));
						} catch (Exception e) {
							e.printStackTrace();
						}
						throw new DeployFault("the event action of rule must provide an output event using a topic included in this topicSet: "
								+ topicSetDescription);
					}

					boolean findPublisher = false;
					for (String publisher : action.getPublishDestination()) {
						if (publisher.equals(highLevelInterpretationEngineAddress)) {
							findPublisher = true;
						}
					}

					// Adding only when absent keeps redeploying an already adjusted config from
					// duplicating the destination.
					if (!findPublisher) {
						action.getPublishDestination().add(highLevelInterpretationEngineAddress);
					}
				}
				interpretationCfgs.getInterpretationConfig().add(mlConfig);
			}

			// The request is rebuilt from the checked configs with the original collaboration and
			// knowledge space names and an empty file array.
			return super.deploy(InterpretationConfigDeployHelper.buildRequest(interpretationCfgs, parameters.getCollaborationName(), parameters.getKnowledgeSpaceName(), new File[] {}));
		} catch (Exception e) {
			e.printStackTrace();
			throw new DeployFault(e.getMessage(), e);
		}
	}

}

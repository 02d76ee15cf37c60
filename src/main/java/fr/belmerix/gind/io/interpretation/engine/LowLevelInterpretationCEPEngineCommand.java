/*
 * Turns interpretation configurations into CEP rules of the inherited rules manager and keeps a
 * copy of each for lookup. deploy completes each configuration, checks its topics, converts it
 * with toCepRule, passes it to super.deploy, and records it in configs only after that call
 * returns. undeploy takes recorded ids out of configs and asks the superclass to undeploy only
 * those. getInterpretationConfig and getInterpretationConfigs read configs through find. The four
 * public methods are synchronized, so configs is only read or changed under the instance lock.
 */
package fr.belmerix.gind.io.interpretation.engine;

import fr.belmerix.gind.cep.GJaxbDeployResult;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.data.ceprules.GJaxbCepRule;
import fr.belmerix.gind.data.ceprules.GJaxbCepRules;
import fr.belmerix.gind.data.ceprules.GJaxbSubscriptionsRequired;
import fr.belmerix.gind.event.cep.manager.CepRulesManagerCommand;
import fr.belmerix.gind.event.interpretation.config.InterpretationConfigDeployHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.interpretationconfigs.DeployFault;
import fr.belmerix.gind.interpretationconfigs.GetInterpretationConfigFault;
import fr.belmerix.gind.interpretationconfigs.GetInterpretationConfigsFault;
import fr.belmerix.gind.interpretationconfigs.UndeployFault;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeployResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbEventAction;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigs;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigsResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbSubscriptionRequiredType;
import fr.belmerix.gind.model.interpretation.config.GJaxbUndeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbUndeployResponse;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;
import gind.org.oasis_open.docs.wsn.t_1.ObjectFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * The CEP engine of the low-level interpretation: each interpretation configuration with a CEP rule
 * becomes a rule of the CEP rules manager it extends (its Siddhi plan fed by the notifier that
 * subscribes to the rule's topics), whose output events go to the high-level interpretation engine
 * and to the other destinations of the rule's actions. An action must publish on a topic of the
 * low-level topic set.
 */
public class LowLevelInterpretationCEPEngineCommand extends CepRulesManagerCommand {

	private static final Logger LOG = LoggerFactory.getLogger(LowLevelInterpretationCEPEngineCommand.class.getName());

	/**
	 * The topic set that output topics must belong to; checkTopic compares each action's topic
	 * with the QName of each element in its any list.
	 */
	private GJaxbTopicSetType topicset = null;
	/**
	 * Used only by checkTopic, to wrap the topic set as an element for the error message.
	 */
	private ObjectFactory factory = new ObjectFactory();
	/**
	 * Added by deploy to every event action's publish destinations, so output events always reach
	 * the high-level engine.
	 */
	private String highLevelInterpretationEngineAddress = null;

	// Map<collabKnownKey, Map<ruleId, config>>, in deployment order
	private Map<String, Map<String, GJaxbInterpretationConfig>> configs = new LinkedHashMap<String, Map<String, GJaxbInterpretationConfig>>();

	/**
	 * The producer address, subscriber and context go to the rules manager; the topic set and
	 * high-level address are kept for deploy.
	 */
	public LowLevelInterpretationCEPEngineCommand(String producerAddress, GJaxbTopicSetType topicset, String highLevelInterpretationEngineAddress, NotificationManagerImpl subscriber,
			Map<String, Object> context) throws Exception {
		super(producerAddress, subscriber, context);
		this.topicset = topicset;
		this.highLevelInterpretationEngineAddress = highLevelInterpretationEngineAddress;
	}

	/**
	 * Keys configs by both names; for example key("c1", "k1") gives "_c__c1_k__k1", and a null
	 * name becomes the text "null" through string concatenation.
	 */
	private static String key(String collaborationName, String knowledgeSpaceName) {
		return "_c__" + collaborationName + "_k__" + knowledgeSpaceName;
	}

	/**
	 * Configurations are handled one at a time; if one fails, those before it in the same request
	 * stay deployed and recorded, and a DeployFault is thrown instead of a response.
	 */
	public synchronized GJaxbDeployResponse deploy(GJaxbDeploy request) throws DeployFault {
		GJaxbDeployResponse response = new GJaxbDeployResponse();
		// Created up front so getRuleId can collect each deployed id.
		response.setResult(new fr.belmerix.gind.model.interpretation.config.GJaxbDeployResult());
		try {
			for (GJaxbInterpretationConfig config : InterpretationConfigDeployHelper.extractInterpretationConfig(request).getInterpretationConfig()) {
				// A missing or blank id becomes "rule_" plus a random UUID with its dashes changed
				// to underscores; that id later names the CEP rule.
				if (config.getId() == null || config.getId().isBlank()) {
					config.setId("rule_" + UUID.randomUUID().toString().replace("-", "_"));
				}
				// A context is created here so the reads of getContext() below cannot hit null.
				if (config.getContext() == null) {
					config.setContext(new GJaxbContext());
				}
				// A name given in the request overrides the configuration's own; a null one leaves
				// the configuration's value in place.
				if (request.getCollaborationName() != null) {
					config.getContext().setCollaborationName(request.getCollaborationName());
				}
				if (request.getKnowledgeSpaceName() != null) {
					config.getContext().setKnowledgeSpaceName(request.getKnowledgeSpaceName());
				}
				for (GJaxbEventAction action : config.getEventAction()) {
					// A topic outside the topic set throws, which ends the whole request through
					// the catch below.
					checkTopic(action.getTopic());
					// The contains check keeps the address from being listed twice; the
					// configuration itself is changed, so the stored copy shows the added
					// destination.
					if (!action.getPublishDestination().contains(this.highLevelInterpretationEngineAddress)) {
						action.getPublishDestination().add(this.highLevelInterpretationEngineAddress);
					}
				}

				// One CEP request per configuration, carrying the collaboration and knowledge
				// space as set above.
				fr.belmerix.gind.cep.GJaxbDeploy cepRequest = new fr.belmerix.gind.cep.GJaxbDeploy();
				cepRequest.setCepRules(new GJaxbCepRules());
				cepRequest.getCepRules().getCepRule().add(toCepRule(config));
				cepRequest.setCollaborationName(config.getContext().getCollaborationName());
				cepRequest.setKnowledgeSpaceName(config.getContext().getKnowledgeSpaceName());
				// Deployed before recording, so a configuration whose CEP deployment throws never
				// reaches configs.
				super.deploy(cepRequest);

				// A configuration with an id already recorded under the same key replaces the old
				// entry, which keeps its original place in the LinkedHashMap order.
				this.configs.computeIfAbsent(key(config.getContext().getCollaborationName(), config.getContext().getKnowledgeSpaceName()), k -> new LinkedHashMap<>()).put(config.getId(), config);
				response.getResult().getRuleId().add(config.getId());
				LOG.debug("cep rule {} deployed", config.getId());
			}
		} catch (Exception e) {
			LOG.error("Failed to deploy cep rule: {}", e.getMessage(), e);
			throw new DeployFault(e.getMessage(), e);
		}
		return response;
	}

	/**
	 * Each entry of the topic set's any list must be an Element, or the cast throws; a topic
	 * matches only when both namespace URI and local name are equal.
	 */
	private void checkTopic(QName topic) throws Exception {
		for (Object obj : this.topicset.getAny()) {
			Element elmt = (Element) obj;
			if (new QName(elmt.getNamespaceURI(), elmt.getLocalName()).equals(topic)) {
				return;
			}
		}
		// The message carries the whole topic set, marshalled and printed compactly.
		throw new Exception("the event action of rule must provide an output event using a topic included in this topicSet: "
				+ XMLCompactPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(this.factory.createTopicSet(this.topicset))));
	}

	/**
	 * The rule of the CEP rules manager that runs an interpretation configuration: named by its id.
	 */
	private static GJaxbCepRule toCepRule(GJaxbInterpretationConfig config) {
		GJaxbCepRule rule = new GJaxbCepRule();
		// A QName with no namespace whose local part is the config id; undeploy builds the same
		// QName(ruleId) so the two match.
		rule.setRuleName(new QName(config.getId()));
		// The configuration must carry a CEP rule; a null getCepRule() throws here.
		rule.setStreamDefinition(config.getCepRule().getStreamDefinition());
		rule.setRule(config.getCepRule().getRule());
		for (GJaxbEventAction action : config.getEventAction()) {
			fr.belmerix.gind.data.ceprules.GJaxbEventAction cepAction = new fr.belmerix.gind.data.ceprules.GJaxbEventAction();
			cepAction.setEventElementName(action.getEventElementName());
			cepAction.setTopic(action.getTopic());
			// Copies the destinations, including the high-level engine address added by deploy.
			cepAction.getPublishDestination().addAll(action.getPublishDestination());
			// A schema definition is always set, left empty when the action has none.
			cepAction.setSchemaDefinition(new fr.belmerix.gind.data.ceprules.GJaxbEventAction.SchemaDefinition());
			if (action.getSchemaDefinition() != null) {
				cepAction.getSchemaDefinition().setContent(action.getSchemaDefinition().getContent());
				cepAction.getSchemaDefinition().setUrl(action.getSchemaDefinition().getUrl());
			}
			rule.getEventAction().add(cepAction);
		}
		rule.setContext(new fr.belmerix.gind.data.ceprules.GJaxbContext());
		rule.getContext().setCollaborationName(config.getContext().getCollaborationName());
		rule.getContext().setKnowledgeSpaceName(config.getContext().getKnowledgeSpaceName());
		// Required subscriptions are copied only when present, entry by entry with topic, event
		// and endpoint.
		if (config.getContext().getSubscriptionsRequired() != null) {
			rule.getContext().setSubscriptionsRequired(new GJaxbSubscriptionsRequired());
			for (GJaxbSubscriptionRequiredType entry : config.getContext().getSubscriptionsRequired().getEntry()) {
				GJaxbSubscriptionsRequired.Entry cepEntry = new GJaxbSubscriptionsRequired.Entry();
				cepEntry.setTopic(entry.getTopic());
				cepEntry.setCorrespondingEvent(entry.getCorrespondingEvent());
				cepEntry.setEndpointAddressToSubscribe(entry.getEndpointAddressToSubscribe());
				rule.getContext().getSubscriptionsRequired().getEntry().add(cepEntry);
			}
		}
		return rule;
	}

	/**
	 * Only ids recorded under the request's key are undeployed; unknown ids are skipped silently,
	 * and super.undeploy is still called when none match.
	 */
	public synchronized GJaxbUndeployResponse undeploy(GJaxbUndeploy parameters) throws UndeployFault {
		try {
			fr.belmerix.gind.cep.GJaxbUndeploy cepRequest = new fr.belmerix.gind.cep.GJaxbUndeploy();
			cepRequest.setCollaborationName(parameters.getCollaborationName());
			cepRequest.setKnowledgeSpaceName(parameters.getKnowledgeSpaceName());
			cepRequest.setRequest(new GJaxbDeployResult());
			Map<String, GJaxbInterpretationConfig> deployed = this.configs.get(key(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName()));
			for (String ruleId : parameters.getRequest().getRuleId()) {
				// Entries are removed before super.undeploy runs, so if that call throws they are
				// already gone from configs.
				if (deployed != null && deployed.remove(ruleId) != null) {
					cepRequest.getRequest().getRuleQName().add(new QName(ruleId));
				}
			}
			super.undeploy(cepRequest);
		} catch (Exception e) {
			throw new UndeployFault(e.getMessage(), e);
		}
		return new GJaxbUndeployResponse();
	}

	/**
	 * Ids are unique within one key, but with both names null find spans every key, and if two
	 * spaces share an id the last match wins; no match leaves the response without a config.
	 */
	public synchronized GJaxbGetInterpretationConfigResponse getInterpretationConfig(GJaxbGetInterpretationConfig parameters) throws GetInterpretationConfigFault {
		GJaxbGetInterpretationConfigResponse response = new GJaxbGetInterpretationConfigResponse();
		for (GJaxbInterpretationConfig config : find(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName())) {
			if (config.getId().equals(parameters.getRuleId())) {
				response.setInterpretationConfig(config);
			}
		}
		return response;
	}

	public synchronized GJaxbGetInterpretationConfigsResponse getInterpretationConfigs(GJaxbGetInterpretationConfigs parameters) throws GetInterpretationConfigsFault {
		GJaxbGetInterpretationConfigsResponse response = new GJaxbGetInterpretationConfigsResponse();
		// The list is new, but the configurations in it are the stored objects.
		response.getInterpretationConfig().addAll(find(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName()));
		return response;
	}

	/**
	 * The configurations of a collaboration and knowledge space; all of them when neither is given.
	 */
	private List<GJaxbInterpretationConfig> find(String collaborationName, String knowledgeSpaceName) {
		// When only one name is null, the key holds "null": find("c1", null) looks up
		// "_c__c1_k__null", which holds only configurations deployed with no knowledge space name.
		List<GJaxbInterpretationConfig> res = new ArrayList<GJaxbInterpretationConfig>();
		if (collaborationName == null && knowledgeSpaceName == null) {
			this.configs.values().forEach(m -> res.addAll(m.values()));
		} else if (this.configs.get(key(collaborationName, knowledgeSpaceName)) != null) {
			res.addAll(this.configs.get(key(collaborationName, knowledgeSpaceName)).values());
		}
		return res;
	}
}

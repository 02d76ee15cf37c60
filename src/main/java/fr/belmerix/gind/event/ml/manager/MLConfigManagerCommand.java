/*
 * Deploys machine-learning interpretation rules, keeps them per collaboration and knowledge space,
 * and runs their handlers on request. deploy unpacks the configurations through
 * InterpretationConfigDeployHelper, builds and configures a handler for each ML configuration,
 * subscribes through the notifier for each required subscription and files the rule under a key
 * built from the two names; undeploy ends those subscriptions before dropping a rule. find is the
 * one read path shared by the query methods, predict and MLManagerNotifier. The methods that touch
 * the rule map synchronize on this instance.
 */
package fr.belmerix.gind.event.ml.manager;

import fr.belmerix.gind.event.interpretation.config.InterpretationConfigDeployHelper;
import fr.belmerix.gind.event.ml.MLHandler;
import fr.belmerix.gind.interpretationconfigs.DeployFault;
import fr.belmerix.gind.interpretationconfigs.GetInterpretationConfigFault;
import fr.belmerix.gind.interpretationconfigs.GetInterpretationConfigsFault;
import fr.belmerix.gind.interpretationconfigs.PredictFault;
import fr.belmerix.gind.interpretationconfigs.UndeployFault;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeployResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeployResult;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigs;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigsResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbMlConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbOutputs;
import fr.belmerix.gind.model.interpretation.config.GJaxbPredict;
import fr.belmerix.gind.model.interpretation.config.GJaxbPredictResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbSubscriptionRequiredType;
import fr.belmerix.gind.model.interpretation.config.GJaxbUndeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbUndeployResponse;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * The machine-learning engine of the low-level interpretation: each interpretation configuration
 * with an ML configuration gets a new instance of the handler its module names (an MLHandler
 * registered in META-INF/services, by class name or simple class name), set with the data or
 * model it names and the actions that publish its results. Its notifier hands each event of a
 * rule's subscriptions to the rule's handler.
 */
public class MLConfigManagerCommand {

	private static final Logger LOG = LoggerFactory.getLogger(MLConfigManagerCommand.class.getName());

	private String producerAddress = null;
	private Map<String, Object> context = null;
	/**
	 * Must be set through setNotifier before any rule with required subscriptions is deployed or
	 * undeployed, as both paths call it.
	 */
	private MLManagerNotifier notifier = null;

	// Map<collabKnownKey, Map<ruleId, deployed rule>>, in deployment order
	private Map<String, Map<String, DeployedRule>> rules = new LinkedHashMap<String, Map<String, DeployedRule>>();

	/**
	 * A deployed configuration and the handler that runs it.
	 */
	public static class DeployedRule {
		private final GJaxbInterpretationConfig config;
		private final MLHandler handler;
		// [producer address, subscription id] of each subscription of the rule, ended when it is undeployed
		private final List<String[]> subscriptions = new ArrayList<String[]>();

		DeployedRule(GJaxbInterpretationConfig config, MLHandler handler) {
			this.config = config;
			this.handler = handler;
		}

		public GJaxbInterpretationConfig getConfig() {
			return config;
		}

		public MLHandler getHandler() {
			return handler;
		}
	}

	public MLConfigManagerCommand(String producerAddress, Map<String, Object> context) throws Exception {
		this.producerAddress = producerAddress;
		this.context = context;
	}

	public void setNotifier(MLManagerNotifier notifier) {
		this.notifier = notifier;
	}

	public String getProducerAddress() {
		return producerAddress;
	}

	/**
	 * Joins the two names into one map key; for example "c1" and "ks1" give "_c__c1_k__ks1", and a
	 * null name is concatenated as the text "null", so two nulls give "_c__null_k__null".
	 */
	private static String key(String collaborationName, String knowledgeSpaceName) {
		return "_c__" + collaborationName + "_k__" + knowledgeSpaceName;
	}

	/**
	 * A new instance of the handler registered for a module; an unknown module is an error.
	 */
	public static MLHandler createHandler(String module) throws Exception {
		// Each call builds a fresh ServiceLoader, and provider.get() instantiates a new handler,
		// so no handler instance is shared between rules; the first provider matching by full or
		// simple class name is used, in the loader's order.
		for (ServiceLoader.Provider<MLHandler> provider : ServiceLoader.load(MLHandler.class).stream().toList()) {
			if (provider.type().getName().equals(module) || provider.type().getSimpleName().equals(module)) {
				return provider.get();
			}
		}
		throw new Exception("No machine learning handler for module '" + module + "'");
	}

	public synchronized GJaxbDeployResponse deploy(GJaxbDeploy request) throws DeployFault {
		GJaxbDeployResponse response = new GJaxbDeployResponse();
		response.setResult(new GJaxbDeployResult());
		try {
			for (GJaxbInterpretationConfig config : InterpretationConfigDeployHelper.extractInterpretationConfig(request).getInterpretationConfig()) {
				if (config.getId() == null || config.getId().isBlank()) {
					// A missing or blank id becomes "rule_" plus a random UUID with its dashes
					// turned into underscores, so every stored rule has an id for the map and the
					// response.
					config.setId("rule_" + UUID.randomUUID().toString().replace("-", "_"));
				}
				// A name in the configuration's own context overrides the one in the request; each
				// of the two names is chosen independently of the other.
				String collaborationName = config.getContext() != null && config.getContext().getCollaborationName() != null ? config.getContext().getCollaborationName() : request.getCollaborationName();
				String knowledgeSpaceName = config.getContext() != null && config.getContext().getKnowledgeSpaceName() != null ? config.getContext().getKnowledgeSpaceName() : request.getKnowledgeSpaceName();

				GJaxbMlConfig mlConfig = config.getMlConfig();
				if (mlConfig == null) {
					// Configurations without an ML configuration are skipped: they are neither
					// stored nor listed in the response.
					continue;
				}
				MLHandler handler = createHandler(mlConfig.getModule());
				handler.setCollabKnowledge(collaborationName, knowledgeSpaceName);
				handler.setEvenActions(config.getEventAction());
				handler.setDatasetsToTrain(mlConfig.getDatasetsToTrain());
				handler.setFeatures(mlConfig.getFeatures());
				handler.setLabels(mlConfig.getLabels());
				handler.setTrainedModels(mlConfig.getTrainedModels());
				// A null useTrainedModel counts as false.
				handler.setUsingTrainedModel(Boolean.TRUE.equals(mlConfig.getUseTrainedModel()));

				DeployedRule rule = new DeployedRule(config, handler);
				if (config.getContext() != null && config.getContext().getSubscriptionsRequired() != null) {
					try {
						for (GJaxbSubscriptionRequiredType entry : config.getContext().getSubscriptionsRequired().getEntry()) {
							// Each subscription id is recorded right after it is made so that, if
							// a later one fails, the catch below can end exactly those already
							// made.
							String subscriptionId = this.notifier.subscribeOn(entry.getEndpointAddressToSubscribe(), entry.getTopic());
							rule.subscriptions.add(new String[] { entry.getEndpointAddressToSubscribe(), subscriptionId });
						}
					} catch (Exception e) {
						// Unsubscribe failures during this rollback are only logged, so the
						// original subscription error is the one that propagates.
						for (String[] subscription : rule.subscriptions) {
							try {
								this.notifier.unsubscribeOn(subscription[0], subscription[1]);
							} catch (Exception ue) {
								LOG.warn("Failed to unsubscribe {}: {}", subscription[1], ue.getMessage(), ue);
							}
						}
						// Rethrowing aborts the whole deploy; rules of earlier configurations in
						// the same request stay stored and subscribed.
						throw e;
					}
				}
				// The rule is stored only after all its subscriptions succeed; an id already
				// present under the same key is replaced in place, keeping its position in the
				// LinkedHashMap's order.
				this.rules.computeIfAbsent(key(collaborationName, knowledgeSpaceName), k -> new LinkedHashMap<>()).put(config.getId(), rule);
				response.getResult().getRuleId().add(config.getId());
				LOG.debug("ml rule {} deployed with {}", config.getId(), handler.getClass().getName());
			}
		} catch (Exception e) {
			LOG.error("Failed to deploy ml rule: {}", e.getMessage(), e);
			throw new DeployFault(e.getMessage(), e);
		}
		return response;
	}

	public synchronized GJaxbUndeployResponse undeploy(GJaxbUndeploy parameters) throws UndeployFault {
		// An unknown key or a request without rule ids returns an empty response with nothing
		// removed.
		Map<String, DeployedRule> deployed = this.rules.get(key(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName()));
		if (deployed != null && parameters.getRequest() != null) {
			UndeployFault fault = null;
			for (String ruleId : parameters.getRequest().getRuleId()) {
				DeployedRule rule = deployed.get(ruleId);
				// Iterates over a copy because successful unsubscriptions are removed from the
				// rule's own list inside the loop; an unknown rule id yields an empty list and is
				// ignored.
				for (String[] subscription : rule != null ? new ArrayList<String[]>(rule.subscriptions) : List.<String[]>of()) {
					try {
						this.notifier.unsubscribeOn(subscription[0], subscription[1]);
						rule.subscriptions.remove(subscription);
					} catch (Exception e) {
						// Only the first failure is kept; the loop goes on with the remaining
						// subscriptions and rules before it is thrown.
						fault = fault != null ? fault : new UndeployFault(e.getMessage(), e);
					}
				}
				// A rule is dropped only once all its subscriptions are ended; if one fails, the
				// rule stays with just the still-open ones, so a later undeploy retries those. A
				// rule without subscriptions is dropped at once.
				if (rule != null && rule.subscriptions.isEmpty()) {
					deployed.remove(ruleId);
				}
			}
			if (fault != null) {
				throw fault;
			}
		}
		return new GJaxbUndeployResponse();
	}

	public synchronized GJaxbGetInterpretationConfigResponse getInterpretationConfig(GJaxbGetInterpretationConfig parameters) throws GetInterpretationConfigFault {
		GJaxbGetInterpretationConfigResponse response = new GJaxbGetInterpretationConfigResponse();
		// Scans linearly; with no match the response's configuration stays unset. With both names
		// null find searches every key, and the last matching rule in deployment order wins.
		for (DeployedRule rule : find(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName())) {
			if (rule.getConfig().getId().equals(parameters.getRuleId())) {
				response.setInterpretationConfig(rule.getConfig());
			}
		}
		return response;
	}

	public synchronized GJaxbGetInterpretationConfigsResponse getInterpretationConfigs(GJaxbGetInterpretationConfigs parameters) throws GetInterpretationConfigsFault {
		GJaxbGetInterpretationConfigsResponse response = new GJaxbGetInterpretationConfigsResponse();
		// With both names null, this lists the rules of every collaboration and knowledge space.
		for (DeployedRule rule : find(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName())) {
			response.getInterpretationConfig().add(rule.getConfig());
		}
		return response;
	}

	/**
	 * Runs the handler of the rules of the collaboration and knowledge space whose module is the
	 * plug-in named, on the inputs, and answers the figures they computed.
	 */
	public GJaxbPredictResponse predict(GJaxbPredict parameters) throws PredictFault {
		List<DeployedRule> handlers = new ArrayList<DeployedRule>();
		for (DeployedRule rule : find(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName())) {
			// Matches by exact equality with the module string of the configuration, so a rule
			// deployed under a simple class name is not found by its full class name.
			if (rule.getConfig().getMlConfig().getModule().equals(parameters.getPluginName())) {
				handlers.add(rule);
			}
		}
		if (handlers.isEmpty()) {
			throw new PredictFault("No machine learning rule deployed for '" + parameters.getPluginName() + "'");
		}
		GJaxbPredictResponse response = new GJaxbPredictResponse();
		response.setOutputs(new GJaxbOutputs());
		try {
			// Handlers run in deployment order, and their outputs are appended in that order into
			// one property list.
			for (DeployedRule rule : handlers) {
				// the handler reads the text of the inputs' values, as it reads the text of an event
				Document inputs = XMLJAXBContext.getInstance().marshallAnyElement(parameters.getInputs());
				// setTextContent replaces every child of the root with a single text node, so the
				// property elements are dropped; values "1.5" and "2" give the text "1.5 2".
				inputs.getDocumentElement().setTextContent(parameters.getInputs().getProperty().stream().map(GJaxbProperty::getValue).collect(Collectors.joining(" ")));
				// The handler runs outside the instance lock, since predict is not synchronized;
				// only the rule lookup through find is.
				rule.getHandler().execute(inputs, new HashMap<QName, String>());
				response.getOutputs().getProperty().addAll(rule.getHandler().getOutputs());
			}
		} catch (Exception e) {
			// A failure in any rule discards the outputs gathered so far and answers a
			// PredictFault.
			throw new PredictFault(e.getMessage(), e);
		}
		return response;
	}

	/**
	 * The deployed rules of a collaboration and knowledge space; all of them when neither is given.
	 */
	public synchronized List<DeployedRule> find(String collaborationName, String knowledgeSpaceName) {
		List<DeployedRule> res = new ArrayList<DeployedRule>();
		// Only both names null means all rules; one null name is still a key lookup, so
		// collaboration "c1" with a null space looks up "_c__c1_k__null".
		if (collaborationName == null && knowledgeSpaceName == null) {
			this.rules.values().forEach(m -> res.addAll(m.values()));
		} else if (this.rules.get(key(collaborationName, knowledgeSpaceName)) != null) {
			// A new list is returned, so callers can iterate it while the map changes; the rule
			// objects in it are shared.
			res.addAll(this.rules.get(key(collaborationName, knowledgeSpaceName)).values());
		}
		return res;
	}

	public Map<String, Object> getContext() {
		return context;
	}
}

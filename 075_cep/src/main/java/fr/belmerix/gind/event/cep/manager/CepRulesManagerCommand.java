/*
 * Deploys, undeploys and looks up complex-event-processing rules, each compiled into a Siddhi
 * execution plan runtime. Deploying a rule builds its plan text, attaches an EventListener to the
 * rule's query, subscribes the notifier to each topic the rule needs, and indexes the runtime
 * under the rule's collaboration/knowledge-space key and each input event QName. That runtime
 * index is the same map object the notifier reads to route incoming events, so the two classes
 * share it. setNotifier must be called before any deploy, because the subscribe step goes through
 * the notifier. Undeploy uses the stored rule to undo its subscriptions and runtimes.
 */
package fr.belmerix.gind.event.cep.manager;

import fr.belmerix.gind.cep.GJaxbDeploy;
import fr.belmerix.gind.cep.GJaxbDeployResponse;
import fr.belmerix.gind.cep.GJaxbDeployResult;
import fr.belmerix.gind.cep.GJaxbGetRule;
import fr.belmerix.gind.cep.GJaxbGetRuleResponse;
import fr.belmerix.gind.cep.GJaxbListRules;
import fr.belmerix.gind.cep.GJaxbListRulesResponse;
import fr.belmerix.gind.cep.GJaxbUndeploy;
import fr.belmerix.gind.cep.GJaxbUndeployResponse;
import fr.belmerix.gind.ceprules.CepRulesCommand;
import fr.belmerix.gind.ceprules.DeployFault;
import fr.belmerix.gind.ceprules.UndeployFault;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.data.ceprules.GJaxbCepRule;
import fr.belmerix.gind.data.ceprules.GJaxbCepRules;
import fr.belmerix.gind.data.ceprules.GJaxbSubscriptionsRequired;
import fr.belmerix.gind.event.cep.extensions.cypher.CypherQueryFunctionProcessor;
import fr.belmerix.gind.event.cep.extensions.model.CountNodesFunction;
import fr.belmerix.gind.event.cep.extensions.model.FindNodeByPropertyFunction;
import fr.belmerix.gind.event.cep.extensions.model.FormatModelInJSONArrayFunction;
import fr.belmerix.gind.event.cep.extensions.model.GetIdFunction;
import fr.belmerix.gind.event.cep.extensions.node.FindValuePropertyOnNodeFunction;
import fr.belmerix.gind.event.cep.extensions.node.GetOnNodeFunction;
import fr.belmerix.gind.event.cep.extensions.util.GetFunction;
import fr.belmerix.gind.event.cep.extensions.util.RandBoundFunction;
import fr.belmerix.gind.event.cep.extensions.util.StringFunction;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfig;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribe;

import jakarta.jws.WebService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.wso2.siddhi.core.ExecutionPlanRuntime;
import org.wso2.siddhi.core.SiddhiManager;
import org.wso2.siddhi.core.config.SiddhiContext;
import org.wso2.siddhi.extension.string.ConcatFunctionExtension;

@WebService(serviceName = "CepRulesCommandService", portName = "CepRulesCommandSOAP", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", endpointInterface = "fr.belmerix.gind.ceprules.CepRulesCommand")
public class CepRulesManagerCommand implements CepRulesCommand {

	private final Logger log = Logger.getLogger(CepRulesManagerCommand.class.getName());

	/**
	 * Built once in the constructor with the extension functions and the extended context; every
	 * rule's runtime is created from it.
	 */
	private SiddhiManager siddhiManager = null;

	private String producerAddress = null;
	/**
	 * Set after construction; it subscribes and unsubscribes the topics that rules need.
	 */
	private CepRulesManagerNotifier notifier = null;
	/**
	 * Handed to every EventListener created for a rule callback.
	 */
	private NotificationManagerImpl subscriber = null;

	// Map<collabKnownKey, Map<EventTypeQname, List<ExecutionPlanRuntime>>>
	private Map<String, Map<QName, List<ExecutionPlanRuntime>>> mapExecRuntime = new HashMap<String, Map<QName, List<ExecutionPlanRuntime>>>();
	// Map<collabKnownKey, Map<RuleQName, GJaxbCepRule>>
	private Map<String, Map<QName, GJaxbCepRule>> mapRules = new HashMap<String, Map<QName, GJaxbCepRule>>();
	// Map<collabKnownKey + ruleName, [producer address, subscription id] of each subscription of the rule>
	private Map<String, List<String[]>> subscriptions = new HashMap<String, List<String[]>>();

	/**
	 * The producer address is both the producer address of every listener and the client address
	 * in the logged subscribe request.
	 */
	public CepRulesManagerCommand(String producerAddress, NotificationManagerImpl subscriber, Map<String, Object> context) throws Exception {
		this.siddhiManager = createSiddhiManager(context);
		this.producerAddress = producerAddress;
		this.subscriber = subscriber;
	}

	/**
	 * A Siddhi manager with the rule functions and the context the cypher and model functions read.
	 */
	public static SiddhiManager createSiddhiManager(Map<String, Object> context) throws Exception {
		// Each name below is the namespace:function form a rule query calls, e.g. str:concat(a, b)
		// runs ConcatFunctionExtension.
		SiddhiManager siddhiManager = new SiddhiManager();
		siddhiManager.setExtension("str:concat", ConcatFunctionExtension.class);
		siddhiManager.setExtension("cypher:query", CypherQueryFunctionProcessor.class);
		siddhiManager.setExtension("model:formatInJSONArray", FormatModelInJSONArrayFunction.class);
		siddhiManager.setExtension("model:countNodes", CountNodesFunction.class);
		siddhiManager.setExtension("model:findNodeByProperty", FindNodeByPropertyFunction.class);
		siddhiManager.setExtension("model:getId", GetIdFunction.class);
		siddhiManager.setExtension("node:get", GetOnNodeFunction.class);
		siddhiManager.setExtension("node:findValueProperty", FindValuePropertyOnNodeFunction.class);
		siddhiManager.setExtension("util:string", StringFunction.class);
		siddhiManager.setExtension("util:randbound", RandBoundFunction.class);
		siddhiManager.setExtension("util:get", GetFunction.class);

		// Depends on SiddhiManager declaring a field named siddhiContext; otherwise the reflective
		// access fails and construction throws.
		SiddhiContext siddhiContext = (SiddhiContext) ReflectionHelper.getPrivateFieldValue(SiddhiManager.class, siddhiManager, "siddhiContext");
		SiddhiContextExtended siddhiContextExtended = new SiddhiContextExtended(siddhiContext, context);

		// Override the field
		Field field = SiddhiManager.class.getDeclaredField("siddhiContext");
		// Written back before any plan is created, so runtimes this manager builds afterwards use
		// the wrapped context.
		field.setAccessible(true);
		ReflectionHelper.setFieldValue(siddhiManager, field, siddhiContextExtended);
		return siddhiManager;
	}

	/**
	 * The Siddhi plan of an interpretation rule: named by the rule's id, its streams, then its query,
	 * whose callback is the id followed by "_CallBack"; the context's collaboration and knowledge
	 * space replace ${collaborationName} and ${knowledgeSpaceName}.
	 */
	public static String buildExecutionPlan(GJaxbInterpretationConfig config) {
		String executionPlan = "@Plan:name('" + config.getId() + "')" + "@Plan:description('" + config.getName() + "')" + config.getCepRule().getStreamDefinition() + "\n@info(name = '"
				+ config.getId() + "_CallBack') " + config.getCepRule().getRule();
		// A null context or null name leaves an empty string, so the placeholder is removed rather
		// than kept; e.g. collaboration "c1" with no knowledge space turns
		// "${collaborationName}/${knowledgeSpaceName}" into "c1/".
		String collaborationName = "";
		String knowledgeSpaceName = "";
		if (config.getContext() != null) {
			if (config.getContext().getCollaborationName() != null) {
				collaborationName = config.getContext().getCollaborationName();
			}
			if (config.getContext().getKnowledgeSpaceName() != null) {
				knowledgeSpaceName = config.getContext().getKnowledgeSpaceName();
			}
		}
		return executionPlan.replace("${collaborationName}", collaborationName).replace("${knowledgeSpaceName}", knowledgeSpaceName);
	}

	public void setNotifier(CepRulesManagerNotifier notifier) {
		this.notifier = notifier;
	}

	public SiddhiManager getSiddhiManager() {
		return siddhiManager;
	}

	public NotificationManagerImpl getSubscriber() {
		return subscriber;
	}

	public Map<String, Map<QName, List<ExecutionPlanRuntime>>> getMapExecRuntime() {
		return mapExecRuntime;
	}

	/**
	 * Null parts become empty, so "c1" with a null space gives "_c__c1_k__", the same key as an
	 * empty space; it must match the key createStatementFromRule builds.
	 */
	private static String ruleContextKey(String collaborationName, String knowledgeSpaceName) {
		return "_c__" + (collaborationName != null ? collaborationName : "") + "_k__" + (knowledgeSpaceName != null ? knowledgeSpaceName : "");
	}

	@Override
	public GJaxbDeployResponse deploy(GJaxbDeploy request) throws DeployFault {
		// Rules are deployed in request order; if one throws, those before it stay deployed and
		// the caller gets a DeployFault carrying the cause instead of the response.
		GJaxbDeployResponse response = new GJaxbDeployResponse();
		response.setResult(new GJaxbDeployResult());
		try {
			GJaxbCepRules rules = request.getCepRules();
			for (GJaxbCepRule rule : rules.getCepRule()) {
				createStatementFromRule(rule);
				response.getResult().getRuleQName().add(rule.getRuleName());
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new DeployFault(e.getMessage(), e);
		}
		return response;
	}

	private void createStatementFromRule(GJaxbCepRule rule) throws Exception {

		// Both checks run before anything is created, so a rule without a context or subscriptions
		// leaves no state behind.
		if (rule.getContext() == null) {
			throw new Exception("Context in cep rule cannot be null!!!");
		}

		if (rule.getContext().getSubscriptionsRequired() == null || rule.getContext().getSubscriptionsRequired().getEntry().isEmpty()) {
			throw new Exception("Required subscriptions cannot be null in cep rule!!!");
		}

		List<GJaxbSubscriptionsRequired.Entry> entries = rule.getContext().getSubscriptionsRequired().getEntry();

		// First part (the rule part)
		String executionPlan = "@Plan:name('" + rule.getRuleName().toString() + "')" + "@Plan:description('My rule')"
				+ rule.getStreamDefinition() + "\n@info(name = '" + rule.getRuleName().toString() + "_CallBack') " + rule.getRule();

		// Second part (collaboration and knowledge space of the rule context)
		String collaborationName = "";
		String knowledgeSpaceName = "";

		if (rule.getContext() != null) {
			if (rule.getContext().getCollaborationName() != null) {
				collaborationName = rule.getContext().getCollaborationName();
			}
			if (rule.getContext().getKnowledgeSpaceName() != null) {
				knowledgeSpaceName = rule.getContext().getKnowledgeSpaceName();
			}
		}
		// Replace in rule context...
		executionPlan = executionPlan.replace("${collaborationName}", collaborationName).replace("${knowledgeSpaceName}", knowledgeSpaceName);

		System.out.println("Execution plan: \n" + executionPlan);

		// Same form as ruleContextKey, with names already made non-null; e.g. collaboration "c1"
		// and space "ks" give "_c__c1_k__ks".
		String collabKnownKey = "_c__" + collaborationName + "_k__" + knowledgeSpaceName;

		// Prepare receiving notifications
		ExecutionPlanRuntime executionPlanRuntime = siddhiManager.createExecutionPlanRuntime(executionPlan);
		// The callback name must equal the @info name written into the plan so the EventListener
		// attaches to the rule's query; the plan name, the rule QName's string, is what undeploy
		// matches on.
		executionPlanRuntime.addCallback(rule.getRuleName().toString() + "_CallBack", new EventListener(this.producerAddress, rule, subscriber));

		// Prepare construction of the payload subscribe to the needed source for
		// the rules
		String clientAddress = this.producerAddress;
		// Holds only this call's subscriptions, so a failure undoes them without touching other
		// rules' subscriptions.
		List<String[]> ruleSubscriptions = new ArrayList<>();

		for (GJaxbSubscriptionsRequired.Entry entry : entries) {
			try {
				QName topicUsed = entry.getTopic();
				log.finest("topicUsed: " + topicUsed);

				// The request built here is marshalled and printed in the finest log; the
				// subscription itself is made through notifier.subscribeOn below.
				GJaxbSubscribe payload = WSNHelper.getInstance().createSubscription(clientAddress, topicUsed, new QName[] { entry.getCorrespondingEvent() });

				Document doc = SOAJAXBContext.getInstance().marshallAnyElement(payload);

				log.finest("CEP SUBSCRIBE ON TOPIC: " + topicUsed);
				log.finest("CEP SUBSCRIBE:\n" + XMLPrettyPrinter.print(doc));

				// Subscribe the notifier on the endpoint given by the entry
				String subscriptionAddress = entry.getEndpointAddressToSubscribe();

				log.finest("CEP SUBSCRIBE ON " + topicUsed + " => OK");
				// The returned id is kept with the endpoint address so undeploy or a rollback can
				// unsubscribe it.
				String subscriptionId = notifier.subscribeOn(subscriptionAddress, topicUsed);
				String[] subscription = new String[] { subscriptionAddress, subscriptionId };
				// Keyed by context key plus the rule QName's string form, e.g. "_c__c1_k__ks" +
				// "{urn:x}r1"; undeploy builds the same key.
				subscriptions.computeIfAbsent(collabKnownKey + rule.getRuleName(), k -> new ArrayList<>()).add(subscription);
				ruleSubscriptions.add(subscription);

				// Save the execution plan (according to the event type it listen)
				if (mapExecRuntime.get(collabKnownKey) == null) {
					mapExecRuntime.put(collabKnownKey, new HashMap<>());
				}

				if (mapExecRuntime.get(collabKnownKey).get(entry.getCorrespondingEvent()) == null) {
					mapExecRuntime.get(collabKnownKey).put(entry.getCorrespondingEvent(), new ArrayList<>());
				}
				mapExecRuntime.get(collabKnownKey).get(entry.getCorrespondingEvent()).add(executionPlanRuntime);
			} catch (Exception e) {
				// Rollback: unsubscribe what this call subscribed, drop those records and the
				// runtime from every event list of the context, shut the runtime down, then
				// rethrow so deploy reports a DeployFault; unsubscribe errors are only printed so
				// the rollback carries on.
				e.printStackTrace();
				for (String[] subscription : ruleSubscriptions) {
					try {
						notifier.unsubscribeOn(subscription[0], subscription[1]);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				// getOrDefault with a fresh list makes this a no-op when nothing was recorded
				// under the key.
				subscriptions.getOrDefault(collabKnownKey + rule.getRuleName(), new ArrayList<>()).removeAll(ruleSubscriptions);
				if (mapExecRuntime.get(collabKnownKey) != null) {
					for (List<ExecutionPlanRuntime> runtimes : mapExecRuntime.get(collabKnownKey).values()) {
						runtimes.remove(executionPlanRuntime);
					}
				}
				executionPlanRuntime.shutdown();
				throw e;
			}
		}

		// Save the rule
		if (mapRules.get(collabKnownKey) == null) {
			mapRules.put(collabKnownKey, new HashMap<>());
		}
		mapRules.get(collabKnownKey).put(rule.getRuleName(), rule);

		// Started last, after the callback is attached and the runtime is indexed.
		executionPlanRuntime.start();
	}

	@Override
	public GJaxbUndeployResponse undeploy(GJaxbUndeploy parameters) throws UndeployFault {
		GJaxbUndeployResponse res = new GJaxbUndeployResponse();
		// An unknown context returns an empty response, not a fault.
		String collabKnownKey = ruleContextKey(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
		if (mapRules.get(collabKnownKey) == null) {
			return res;
		}
		// Keeps only the first unsubscribe failure; the remaining subscriptions and rules are
		// still processed and removed before that fault is thrown at the end.
		UndeployFault fault = null;
		// Stop and remove rules
		for (QName ruleName : parameters.getRequest().getRuleQName()) {
			// Names not deployed in this context are skipped without error.
			GJaxbCepRule rule = mapRules.get(collabKnownKey).remove(ruleName);
			if (rule != null) {
				for (String[] subscription : subscriptions.getOrDefault(collabKnownKey + ruleName, List.of())) {
					try {
						notifier.unsubscribeOn(subscription[0], subscription[1]);
					} catch (Exception e) {
						if (fault == null) {
							fault = new UndeployFault(e.getMessage(), e);
						}
					}
				}
				subscriptions.remove(collabKnownKey + ruleName);
				// The stored rule's entries tell which event lists hold its runtime.
				List<GJaxbSubscriptionsRequired.Entry> entries = rule.getContext().getSubscriptionsRequired().getEntry();

				for (GJaxbSubscriptionsRequired.Entry entry : entries) {
					// Find the corresponding execution plan runtime for this
					// rule (the one with the same name)
					List<ExecutionPlanRuntime> runtimes = mapExecRuntime.get(collabKnownKey) == null ? null : mapExecRuntime.get(collabKnownKey).get(entry.getCorrespondingEvent());
					if (runtimes == null) {
						continue;
					}
					Iterator<ExecutionPlanRuntime> it = runtimes.iterator();
					ExecutionPlanRuntime execPlanToRemove = null;
					while (it.hasNext()) {
						ExecutionPlanRuntime currentExecPlan = it.next();
						// Plans are named by the rule QName's string at deploy, so this finds the
						// rule's runtime; one occurrence is removed per entry, matching how deploy
						// added it.
						if (currentExecPlan.getName().equals(ruleName.toString())) {
							execPlanToRemove = currentExecPlan;
							break;
						}
					}
					if (execPlanToRemove != null) {
						// Disconnect the exec plan from the engine
						execPlanToRemove.shutdown();
						// Remove from the list of execPlan planned to listen to
						// this event type
						mapExecRuntime.get(collabKnownKey).get(entry.getCorrespondingEvent()).remove(execPlanToRemove);
					}
				}
			}
		}

		if (fault != null) {
			throw fault;
		}
		return res;
	}

	@Override
	public GJaxbListRulesResponse listRules(GJaxbListRules parameters) {
		GJaxbListRulesResponse res = new GJaxbListRulesResponse();

		String collaborationName = parameters.getCollaborationName();
		String knowledgespaceName = parameters.getKnowledgeSpaceName();

		// When both names are given, the rule's own context must also equal them; when either is
		// null, every rule under the key is listed.
		String collabKnownKey = ruleContextKey(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
		if (mapRules.get(collabKnownKey) == null) {
			return res;
		}

		for (GJaxbCepRule rule : mapRules.get(collabKnownKey).values()) {
			if (collaborationName != null && knowledgespaceName != null) {
				if (collaborationName.equals(rule.getContext().getCollaborationName()) && knowledgespaceName.equals(rule.getContext().getKnowledgeSpaceName())) {
					res.getRuleQName().add(rule.getRuleName());
				}
			} else {
				res.getRuleQName().add(rule.getRuleName());
			}
		}
		return res;

	}

	@Override
	public GJaxbGetRuleResponse getRule(GJaxbGetRule parameters) {
		GJaxbGetRuleResponse res = new GJaxbGetRuleResponse();

		String collaborationName = parameters.getCollaborationName();
		String knowledgespaceName = parameters.getKnowledgeSpaceName();

		String collabKnownKey = ruleContextKey(parameters.getCollaborationName(), parameters.getKnowledgeSpaceName());
		if (mapRules.get(collabKnownKey) == null) {
			return res;
		}
		// Null when the name is not deployed in this context; the response then carries no rule.
		GJaxbCepRule rule = mapRules.get(collabKnownKey).get(parameters.getRuleName());

		if (rule != null) {
			if (collaborationName != null && knowledgespaceName != null) {
				if (collaborationName.equals(rule.getContext().getCollaborationName()) && knowledgespaceName.equals(rule.getContext().getKnowledgeSpaceName())) {
					res.setCepRule(rule);
				}
			} else {
				res.setCepRule(rule);
			}
		}

		return res;
	}

}

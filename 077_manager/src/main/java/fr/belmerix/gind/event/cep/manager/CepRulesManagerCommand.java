/*
 * Deploys CEP rules into an Esper engine. For each rule it fetches the schema of every required
 * event from the governance data service and registers it as an XML DOM event type. It then
 * compiles the rule's EPL statement with an EventListener that runs the rule's actions, and asks
 * the notifier to subscribe on each entry's endpoint and topic. The engine comes from the
 * constructor, where its configuration operations object is swapped by reflection before any rule
 * is deployed. The notifier must be set before deploy is called, because every subscription goes
 * through it.
 */
package fr.belmerix.gind.event.cep.manager;

import com.espertech.esper.client.Configuration;
import com.espertech.esper.client.ConfigurationEventTypeXMLDOM;
import com.espertech.esper.client.EPServiceDestroyedException;
import com.espertech.esper.client.EPServiceProvider;
import com.espertech.esper.client.EPServiceProviderManager;
import com.espertech.esper.client.EPStatement;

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
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.data.ceprules.GJaxbCepRule;
import fr.belmerix.gind.data.ceprules.GJaxbCepRules;
import fr.belmerix.gind.data.ceprules.GJaxbSubscriptionsRequired;
import fr.belmerix.gind.event.cep.manager.patch.ConfigurationOperationsImplPatched;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.gov.data.client.DataGovClient;
import fr.belmerix.gind.gov.data_gov.GJaxbFindElementByQName;
import fr.belmerix.gind.gov.data_gov.GJaxbFindElementByQNameResponse;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.SOAJAXBContext;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbSubscribe;
import gind.org.w3._2001.xmlschema.GJaxbSchema;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;

public class CepRulesManagerCommand implements CepRulesCommand {

	private final Logger log = Logger.getLogger(CepRulesManagerCommand.class.getName());

	private static int cpt = 0;

	/**
	 * Shared with each EventListener created here, so schema lookups for required events and for
	 * result events use the same governance address.
	 */
	private DataGovClient dataGovClient;
	private EPServiceProvider epService = null;
	private String producerAddress = null;

	private CepRulesManagerNotifier notifier = null;

	public CepRulesManagerCommand(String producerAddress, String governanceAddress) throws EPServiceDestroyedException, NoSuchFieldException,
			SecurityException {
			// A JVM-wide system property: every later DOMImplementationRegistry lookup in the
			// process resolves to this XS-capable Xerces source, not only lookups made by this
			// class.
			System.setProperty(DOMImplementationRegistry.PROPERTY, "com.sun.org.apache.xerces.internal.dom.DOMXSImplementationSourceImpl");
		Configuration config = new Configuration();
		// Query plan and execution debug logging are on and timer debug is off, so engine logs
		// show how statements run but not each timer tick.
		config.getEngineDefaults().getLogging().setEnableQueryPlan(true);
		config.getEngineDefaults().getLogging().setEnableExecutionDebug(true);
		config.getEngineDefaults().getLogging().setEnableTimerDebug(false);

		// Esper's default provider is the engine registered under the default URI, so command
		// instances built in the same JVM share one engine and its registered event types.
		this.epService = EPServiceProviderManager.getDefaultProvider(config);

		// patch
		Field defaultConf = epService.getEPAdministrator().getClass().getDeclaredField("configurationOperations");
		// The field is private on the administrator implementation, so access must be opened
		// before it can be set.
		defaultConf.setAccessible(true);
		// Replaces the administrator's configuration operations with
		// ConfigurationOperationsImplPatched wrapping the current configuration, so the
		// addEventType calls in createStatementFromRule go through that object; the print below
		// shows which class getConfiguration now returns.
		ReflectionHelper.setFieldValue(epService.getEPAdministrator(), defaultConf, new ConfigurationOperationsImplPatched(epService.getEPAdministrator().getConfiguration()));
		
		System.out.println("After pacth: " + this.epService.getEPAdministrator().getConfiguration().getClass());

		this.dataGovClient = new DataGovClient(governanceAddress);
		this.producerAddress = producerAddress;
	}

	// *************************************
	// * Setters
	// *************************************


	public void setNotifier(CepRulesManagerNotifier notifier) {
		// Must be called before deploy, since createStatementFromRule hands every subscription to
		// this notifier.
		this.notifier = notifier;
	}

	// *************************************
	// * Getters
	// *************************************

	public EPServiceProvider getEpService() {
		// Exposed so the notifier can push incoming events into the same engine that holds the
		// statements created here.
		return epService;
	}

	
	public GJaxbDeployResponse deploy(GJaxbDeploy request) throws DeployFault {
		GJaxbDeployResponse response = new GJaxbDeployResponse();
		// The result is left empty; success is signalled only by returning without a DeployFault.
		response.setResult(new GJaxbDeployResult());
		try {
			GJaxbCepRules rules = request.getCepRules();
			// Rules are processed in order, and the first failure stops the loop. Statements and
			// subscriptions created for earlier rules are not undone.
			for (GJaxbCepRule rule : rules.getCepRule()) {
				createStatementFromRule(rule);
			}

			return response;
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, checked or not, becomes a DeployFault carrying the original message
			// and cause.
			throw new DeployFault(e.getMessage(), e);
		}
	}

	/**
	 * Runs in two passes over the rule's subscription entries: first it registers event types,
	 * then it compiles the statement, and only after that does it subscribe. Event types must
	 * exist before createEPL, because the EPL refers to them by name.
	 */
	private void createStatementFromRule(GJaxbCepRule rule) throws Exception {
		List<GJaxbSubscriptionsRequired.Entry> entries = rule.getContext().getSubscriptionsRequired().getEntry();
		for (GJaxbSubscriptionsRequired.Entry entry : entries) {

			// Entries with no corresponding event register no type here, but the second loop still
			// subscribes them.
			if (entry.getCorrespondingEvent() != null) {
				// 1. Register the corresponding event type
				{
					// 1.1 get the schema
					GJaxbFindElementByQName request = new GJaxbFindElementByQName();
					request.setIdElement(entry.getCorrespondingEvent());
					GJaxbFindElementByQNameResponse response = dataGovClient.findElementByQName(request);

					// 1.2 Schema to String
					String bufferSchema = null;
					// The governance answer comes in one of two shapes: a JAXB schema object,
					// which is marshalled, or a DOM element, which is adopted into a fresh
					// document. adoptNode moves the element out of its owner document.
					if (response.getAny() instanceof GJaxbSchema) {
						// serialize the schema
						bufferSchema = XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) response.getAny()));
					} else if (response.getAny() instanceof Element) {
						// serialize the schema

						Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
						doc.appendChild(doc.adoptNode((Element) response.getAny()));
						bufferSchema = XMLPrettyPrinter.print(doc);
					}

					// Parses the serialized text and prints it again, so Esper gets normalized
					// schema text whichever branch produced it.
					String schemaText = XMLPrettyPrinter.print(DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder()
							.parse(new ByteArrayInputStream(bufferSchema.getBytes())));
					log.finest("******** CEP number of subscription required: " + entries.size());

					// 1.3 Configure the Event Type
					ConfigurationEventTypeXMLDOM eventcfg = new ConfigurationEventTypeXMLDOM();
					// Property names in statements are evaluated as XPath expressions against the
					// event document.
					eventcfg.setXPathPropertyExpr(true);

					log.finest("******** CEP entry.getCorrespondingEvent() = " + entry.getCorrespondingEvent());
					// Only the local part is used. Two events with the same local name in
					// different namespaces therefore map to the same root name and the same event
					// type name.
					eventcfg.setRootElementName(entry.getCorrespondingEvent().getLocalPart());
					eventcfg.setSchemaText(schemaText);
					epService.getEPAdministrator().getConfiguration().addEventType(entry.getCorrespondingEvent().getLocalPart(),
							eventcfg);

				}
			}
		}

		// Subscribe to Statement
		EPStatement statement = epService.getEPAdministrator().createEPL(rule.getStatement());
		// The listener receives each statement firing and runs this rule's actions, publishing
		// results with the producer address as sender.
		statement.addListener(new EventListener(producerAddress, rule.getAction(), dataGovClient));
		log.finest("statement = " + statement);

		// The command's own producer address is what goes into the Subscribe payload as the
		// consumer.
		String clientAddress = producerAddress;
		for (GJaxbSubscriptionsRequired.Entry entry : entries) {
			try {
				QName topicUsed = entry.getTopic();
				log.finest("topicUsed: " + topicUsed);

				GJaxbSubscribe payload = WSNHelper.getInstance().createSubscription(clientAddress, topicUsed,
						new QName[] { entry.getCorrespondingEvent() });
				Document doc = SOAJAXBContext.getInstance().marshallAnyElement(payload);

				log.finest("CEP SUBSCRIBE on topic: " + topicUsed);
				log.finest("CEP SUBSCRIBE :\n" + XMLPrettyPrinter.print(doc));

				// Subscribes to sources
				String subscriptionAddress = entry.getEndpointAddressToSubscribe();

				log.finest("CEP SUBSCRIBE ON " + topicUsed + " => OK");
				// The subscription is made through the notifier, using the entry's endpoint
				// address and topic.
				notifier.subscribeOn(subscriptionAddress, topicUsed);
			} catch (Exception e) {
				e.printStackTrace();
				// Rethrown so deploy turns it into a DeployFault; subscriptions already made for
				// this rule remain.
				throw e;
			}
		}

	}

	public GJaxbUndeployResponse undeploy(GJaxbUndeploy parameters) throws UndeployFault {
		return null;
	}

	public GJaxbListRulesResponse listRules(GJaxbListRules parameters) {
		return null;
	}

	public GJaxbGetRuleResponse getRule(GJaxbGetRule parameters) {
		return null;
	}

}

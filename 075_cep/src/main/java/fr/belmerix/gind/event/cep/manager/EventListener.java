/*
 * Publishes the output of a Siddhi CEP query as XML events. The constructor loads one XSD schema
 * for each event action of the rule, keyed by the action's event element name, adds each action's
 * topic to the subscriber's topic set, and reads the rule's select aliases. receive then maps each
 * output event's data onto those aliases by position, builds the event element from the schema,
 * wraps it in a WS-Notification Notify for every publish destination sent over SOAP, and also
 * hands it to the local notifier on the action's topic.
 */
package fr.belmerix.gind.event.cep.manager;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.data.ceprules.GJaxbCepRule;
import fr.belmerix.gind.data.ceprules.GJaxbEventAction;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbInterpretationConfig;
import fr.belmerix.gind.schema10.XSD2XML;
import fr.belmerix.gind.schema10.XSDSchemaManager;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;
import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.w3._2001.xmlschema.GJaxbSchema;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.wso2.siddhi.core.event.Event;
import org.wso2.siddhi.core.query.output.callback.QueryCallback;
import org.wso2.siddhi.core.util.EventPrinter;

public class EventListener extends QueryCallback {
	private static final Logger LOG = Logger.getLogger(EventListener.class.getName());

	private GJaxbCepRule rule = null;
	private List<GJaxbEventAction> actions = null;
	private String producerAddress;
	/**
	 * Keyed by event element name, so two actions with the same element name share the schema of
	 * the later one.
	 */
	private Map<QName, XSDSchemaManager> mapSchemaManagers = new HashMap<QName, XSDSchemaManager>();
	/**
	 * Select aliases in query order; createData matches them to event data by index, so this order
	 * must match the order of the query's output attributes.
	 */
	private List<String> outputParamsName = new ArrayList<String>();

	private NotificationManagerImpl subscriber = null;
	private SOAPSender sender = new SOAPSender(new SOAPInterceptor[0]);

	public EventListener(String producerAddress, GJaxbCepRule rule, NotificationManagerImpl subscriber) throws Exception {
		super();
		this.rule = rule;
		this.actions = this.rule.getEventAction();
		this.producerAddress = producerAddress;
		this.subscriber = subscriber;
		for (GJaxbEventAction action : actions) {
			GJaxbSchema schema = null;
			// Inline schema text wins; the URL is read only when the content is null.
			if (action.getSchemaDefinition().getContent() != null) {
				schema = SOAJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(action.getSchemaDefinition().getContent().getBytes())), GJaxbSchema.class);
			} else {
				if (action.getSchemaDefinition().getUrl().startsWith("classpath://")) {
					URL jar = Thread.currentThread().getContextClassLoader().getResource(action.getSchemaDefinition().getUrl().replace("classpath://", ""));
					schema = SOAJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(jar.openStream()), GJaxbSchema.class);
					schema.setBaseURI(jar.toURI());
				} else {
					schema = SOAJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new URL(action.getSchemaDefinition().getUrl()).openStream()), GJaxbSchema.class);
				}
			}
			XSDSchemaManager manager = new XSDSchemaManager(schema);
			this.mapSchemaManagers.put(action.getEventElementName(), manager);

			// The topic element is empty, carrying only the topic's namespace and local name.
			if (action.getTopic() != null) {
				Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
				Element elmt = doc.createElementNS(action.getTopic().getNamespaceURI(), action.getTopic().getLocalPart());
				this.subscriber.getTopicset().getAny().add(elmt);
			}

		}
		outputParamsName = getOuputParamsName(this.rule);
	}

	/**
	 * For "from s select a as x, max(b, c) as y insert into out" the select text is " a as x,
	 * max(b, c) as y ", the comma inside max is kept, and the result is [x, y]. The rule must
	 * contain "select" and, when it has neither "having" nor "group by", "insert into", or
	 * substring gets a bad index. Each item must carry " as ", or indexing [1] throws.
	 */
	public static List<String> getOuputParamsName(GJaxbCepRule rule) {
		List<String> params = new ArrayList<String>();

		String def = rule.getRule();
		int insert_index = def.indexOf("insert into");
		int having_index = def.indexOf("having");
		int group_index = def.indexOf("group by");

		// the select clause ends at the first of "having", "group by" or "insert into"
		int index = insert_index;
		if (having_index > -1 && group_index > -1) {
			index = having_index < group_index ? having_index : group_index;
		} else if (having_index > -1) {
			index = having_index;
		} else if (group_index > -1) {
			index = group_index;
		}
		String outputSelect = def.substring(def.indexOf("select") + "select".length(), index);
		// split the select clause on commas that are not inside parentheses
		StringBuilder builder = new StringBuilder(outputSelect);
		// Counts parenthesis depth, not quotes; only commas at depth zero become ';' separators.
		int inQuotes = 0;
		for (int currentIndex = 0; currentIndex < builder.length(); currentIndex++) {
			char currentChar = builder.charAt(currentIndex);
			if (currentChar == '(')
				inQuotes++;
			if (currentChar == ')')
				inQuotes--;
			if (currentChar == ',' && inQuotes == 0) {
				builder.setCharAt(currentIndex, ';');
			}
		}
		String[] outputs = builder.toString().split(";");

		for (String output : Arrays.asList(outputs)) {
			params.add(output.split(" as ")[1].trim());
		}

		return params;
	}

	/**
	 * The "as" aliases of the select clause of an interpretation rule's query.
	 */
	public static List<String> getOuputParamsName(GJaxbInterpretationConfig config) {
		// Only the rule text is copied, which is all the parsing reads.
		GJaxbCepRule rule = new GJaxbCepRule();
		rule.setRule(config.getCepRule().getRule());
		return getOuputParamsName(rule);
	}

	@Override
	public void receive(long timeStamp, Event[] inEvents, Event[] removeEvents) {
		System.out.println("Complex Event Generated");
		EventPrinter.print(timeStamp, inEvents, removeEvents);

		for (Event outputEvent : inEvents) {
			System.out.println("ouputEvent: " + outputEvent);

			for (GJaxbEventAction action : actions) {
				XSDSchemaManager manager = this.mapSchemaManagers.get(action.getEventElementName());

				GJaxbElement elmt = manager.getElement(action.getEventElementName());
				try {
					// The data map is rebuilt for each action from the same event.
					Element elmtXml = XSD2XML.newInstance().generateElement(elmt, null, createData(outputParamsName, outputEvent), manager);
					Document doc = DOMUtil.getInstance().createDocumentFromElement(elmtXml);
					QName topicUsed = action.getTopic();
					// Each destination receives its own Notify naming this producer address and
					// the action's topic.
					for (String publisher : action.getPublishDestination()) {
						// Notification manager
						GJaxbNotify notify = WSNHelper.getInstance().createNotification(publisher, this.producerAddress, topicUsed, doc);
						Document requestResultEvent = SOAJAXBContext.getInstance().marshallAnyElement(notify);
						System.out.println("output event:\n" + XMLPrettyPrinter.print(requestResultEvent));

						LOG.finest("************ SEND COMPLEX EVENT FROM CEP: \n" + XMLPrettyPrinter.print(requestResultEvent));

						this.sender.sendSoapRequest(requestResultEvent, publisher, null);
					}
					// Called once per action after the destinations, even when there are none.
					this.subscriber.getNotifier().sendNotificationOnTopic(doc, topicUsed);
				} catch (Exception e) {
					LOG.log(Level.SEVERE, "Complex event not published for action: " + action.getEventElementName(), e);
					e.printStackTrace();
				}
			}
		}

		System.out.println("ended");
	}

	/**
	 * Event data value i is stored under alias i, so an event with more values than aliases throws
	 * IndexOutOfBoundsException. The placeholders ${timeStamp}, ${collaborationName} and
	 * ${knowledgeSpaceName} are replaced by the event timestamp and the rule context's names.
	 */
	private Map<String, Object> createData(List<String> outputParamsName, Event outputEvent) {

		Map<String, Object> data = new HashMap<String, Object>();
		int indice = 0;
		for (Object d : outputEvent.getData()) {

			// A null value still uses up its alias position.
			if (d == null) {
				System.out.println("d = " + d);
				data.put(outputParamsName.get(indice), null);
				indice++;
				continue;
			}

			if (d.equals("${timeStamp}")) {
				data.put(outputParamsName.get(indice), outputEvent.getTimestamp());
			} else if (d.equals("${collaborationName}")) {
				data.put(outputParamsName.get(indice), this.rule.getContext().getCollaborationName());
			} else if (d.equals("${knowledgeSpaceName}")) {
				data.put(outputParamsName.get(indice), this.rule.getContext().getKnowledgeSpaceName());
			} else {
				// QName
				if (d.toString().indexOf("{") >= 0 && d.toString().indexOf("}", d.toString().indexOf('{') + 1) >= 0) {
					data.put(outputParamsName.get(indice), QName.valueOf(d.toString()));
				} else {
					data.put(outputParamsName.get(indice), d);
				}
			}

			indice++;
		}
		return data;

	}

}

/*
 * Esper update listener for one deployed statement. On each firing it handles every action of type
 * "event". It fetches the result event's schema from governance, generates an empty XML element
 * for it, and fills it by running each assigner over the statement's output properties. It then
 * sends the filled element as a WS-Notification Notify to each publish destination for each topic.
 * Actions of other types are only logged.
 */
package fr.belmerix.gind.event.cep.manager;

import com.espertech.esper.client.EventBean;
import com.espertech.esper.client.UpdateListener;
import com.espertech.esper.event.map.MapEventBean;
import com.espertech.esper.event.xml.XMLEventBean;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.data.ceprules.GJaxbAction;
import fr.belmerix.gind.data.ceprules.GJaxbEventAction;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.gov.data.client.DataGovClient;
import fr.belmerix.gind.gov.data_gov.GJaxbFindElementByQName;
import fr.belmerix.gind.gov.data_gov.GJaxbFindElementByQNameResponse;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.schema10.XSD2XML;
import fr.belmerix.gind.schema10.XSDSchemaManager;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;
import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.w3._2001.xmlschema.GJaxbSchema;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EventListener implements UpdateListener {

	private final static Logger LOG = Logger.getLogger(EventListener.class.getName());

	private List<GJaxbAction> actions = null;
	private String producerAddress;
	/**
	 * No interceptors, so requests go out exactly as marshalled.
	 */
	private SOAPSender sender = new SOAPSender(new SOAPInterceptor[0]);
	private DataGovClient dataGovClient;

	public EventListener(String producerAddress, List<GJaxbAction> actions, DataGovClient dataGovClient) {
		this.actions = actions;
		this.producerAddress = producerAddress;
		this.dataGovClient = dataGovClient;
	}

	@Override
	public void update(EventBean[] newEvents, EventBean[] oldEvents) {
		// Only the first new event is used. It must be a map-shaped output whose property values
		// are XML event beans, as the casts below require.
		LOG.finest("CEP RULES TRIGERRED: new = " + newEvents[0] + " old = " + oldEvents);
		MapEventBean ev = (MapEventBean) newEvents[0];
		for (GJaxbAction action : actions) {
			// The type is matched by exact, case-sensitive string.
			if (action.getType().equals("event")) {
				try {
					QName resultEvent = action.getEventAction().getName();
					GJaxbFindElementByQName request = new GJaxbFindElementByQName();
					request.setIdElement(resultEvent);
					GJaxbFindElementByQNameResponse response = dataGovClient.findElementByQName(request);
					Document doc = null;
					// Same two response shapes as in the command's deploy; either way the document
					// is unmarshalled into a schema object below.
					if (response.getAny() instanceof GJaxbSchema) {
						doc = SOAJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) response.getAny());
					} else if (response.getAny() instanceof Element) {
						doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
						doc.appendChild(doc.adoptNode((Element) response.getAny()));
					}

					GJaxbSchema schema = SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbSchema.class);
					XSDSchemaManager manager = new XSDSchemaManager(schema);
					// The result event's QName selects its element declaration, and XSD2XML builds
					// the skeleton element from it.
					GJaxbElement elmt = manager.getElement(resultEvent);

					// generate the XML struct associated
					Element jelmt = XSD2XML.newInstance().generateElement(elmt, null, manager);
					System.out.println("jelmt: \n" + XMLPrettyPrinter.print(jelmt));

					// iterate over assigners
					for (GJaxbEventAction.Assigners.Assigner assigner : action.getEventAction().getAssigners().getAssigner()) {
						Map<String, Element> varContext = new HashMap<String, Element>();
						// The variable name is the text before the first slash, with the dollar
						// signs removed. For example, "$out/a/b" binds "out", and "$out" also
						// binds "out". A slash at index 0 fails the "> 0" test, so the whole
						// string is kept.
						if (assigner.getLeft().indexOf("/") > 0)
							varContext.put(assigner.getLeft().substring(0, assigner.getLeft().indexOf("/")).replace("$", ""), jelmt);
						else
							varContext.put(assigner.getLeft().replace("$", ""), jelmt);

						// Each output property is bound under its own name to the DOM element
						// underlying it. A property with the same name as the target variable
						// replaces the skeleton binding.
						for (Map.Entry<String, Object> entryProperty : ev.getProperties().entrySet()) {
							XMLEventBean bean = (XMLEventBean) entryProperty.getValue();
							LOG.finest("under = " + bean.getUnderlying());
							varContext.put(entryProperty.getKey(), (Element) bean.getUnderlying());
						}
						LOG.finest("varContext = " + varContext);
						// A new evaluator is built for each assigner, using the rule's namespace
						// context and this variable map, and is given the left and right
						// expressions.
						XPathExpressionEvaluator exp = new XPathExpressionEvaluator(action.getEventAction().getAssigners().getCepNamespaceContext(),
								varContext);
						exp.affect(new Expression(assigner.getLeft()), new Expression(assigner.getRight()));
					}

					// build a document of the jelmt
					doc = DOMUtil.getInstance().createDocumentFromElement(jelmt);

					// send a soap message for every publish destination
					for (QName topicUsed : action.getEventAction().getTopic()) {
						for (String publisher : action.getEventAction().getPublishDestination()) {
							GJaxbNotify notify = WSNHelper.getInstance().createNotification(publisher, producerAddress, topicUsed, doc);
							Document requestResultEvent = SOAJAXBContext.getInstance().marshallAnyElement(notify);
							LOG.finest("************ SEND COMPLEX EVENT FROM CEP: \n" + XMLPrettyPrinter.print(requestResultEvent));
							sender.sendSoapRequest(requestResultEvent, publisher, null);
						}
					}

				} catch (Throwable e) {
					LOG.log(Level.SEVERE, "Complex event not published for action: " + action.getEventAction().getName(), e);
					e.printStackTrace();
				}
			} else {
				LOG.severe("Type of action do not taken account: " + action.getType());
			}
		}
	}

}

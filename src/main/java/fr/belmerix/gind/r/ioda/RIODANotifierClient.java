/*
 * Receives notifications and pushes the first message of each, as JSON and with its createAt and
 * sendAt times, to the web socket channel of one collaboration and knowledge space. notify
 * unmarshals the XML with the XML JAXB context, marshals the result again as JSON, and reads the
 * routing names from the JSON body. It then builds the channel id from the application name and
 * the hash codes of those two names. The websocket command and application name given to the
 * constructor are the only state, and each call stands alone.
 */
package fr.belmerix.gind.r.ioda;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.websocket.command.GJaxbGetResult;
import fr.weltavo.emac.websocket.command.WebsocketCommand;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import jakarta.jws.WebService;

import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Passes the events an R-IO application subscribed to (interpretation engine, near-link
 * similarities...) on to its pages: the event, as JSON, goes through the web socket command to the
 * id "<application>/<collaboration hash>/<knowledge space hash>" of the collaboration and
 * knowledge space the event names.
 */
@WebService(serviceName = "NotifierClientService", portName = "NotifierClientEndpoint", endpointInterface = "fr.belmerix.gind.notifier.NotifierClient", targetNamespace = "http://www.gind.belmerix.fr/notifier", wsdlLocation = "/wsdl/notifier.wsdl")
public class RIODANotifierClient extends AbstractNotifierClient {

	private static Logger LOG = LoggerFactory.getLogger(RIODANotifierClient.class.getName());

	private WebsocketCommand websocketCommand = null;
	private String applicationName = null;

	/**
	 * The address goes to the base client; the command and the name are kept for every later
	 * notify call.
	 */
	public RIODANotifierClient(String address, WebsocketCommand websocketCommand, String applicationName) throws Exception {
		super(address);
		this.websocketCommand = websocketCommand;
		this.applicationName = applicationName;
	}

	@Override
	public void notify(GJaxbNotify notify) {
		try {
			// Only the first message of the notification is handled; any further messages are
			// ignored.
			Document doc = WSNHelper.getInstance().getFirstMessageInNotification(notify);
			Object event = XMLJAXBContext.getInstance().unmarshallDocument(doc);
			// Replaces the placeholder text ##application_name## anywhere in the JSON with this
			// client's application name before the JSON is parsed.
			JSONObject json = new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(event).replace("##application_name##", applicationName));
			// Takes the first key's object, expecting the JSON to have a single root wrapper such
			// as {"eventName":{...}}. An empty object makes next() throw, and the catch below logs
			// it.
			JSONObject body = json.getJSONObject(json.keys().next());
			String collaborationName = body.optString("collaborationName", null);
			String knowledgeSpaceName = body.optString("knowledgeSpaceName", null);
			// An event missing either name cannot be routed, so it is logged by its root element
			// name and dropped.
			if (collaborationName == null || knowledgeSpaceName == null) {
				LOG.warn("Event of no collaboration and knowledge space: " + doc.getDocumentElement().getLocalName());
				return;
			}

			JSONObject jsonResult = new JSONObject();
			// The event is nested as a JSON string rather than an object, so the page has to parse
			// it a second time.
			jsonResult.put("event", json.toString());
			Map<QName, Element> mapInfo = WSNHelper.getInstance().getAdditionalInformationInNotification(notify);
			Element createAt = mapInfo.get(new QName("http://www.emac.weltavo.fr", "createAt"));
			Element sendAt = mapInfo.get(new QName("http://www.emac.weltavo.fr", "sendAt"));
			// JSONObject.put with a null value removes the key, so a missing createAt or sendAt
			// header leaves that key out instead of storing null.
			jsonResult.put("createAt", createAt == null ? null : createAt.getTextContent());
			jsonResult.put("sendAt", sendAt == null ? null : sendAt.getTextContent());

			GJaxbGetResult request = new GJaxbGetResult();
			// For example, application r-ioda with collaboration A and knowledge space B gives
			// r-ioda/65/66, since "A".hashCode() is 65. Hash codes can be negative, which adds a
			// minus sign to that part.
			request.setWebsocketId(applicationName + "/" + collaborationName.hashCode() + "/" + knowledgeSpaceName.hashCode());
			request.setJsonResult(jsonResult.toString());
			websocketCommand.getResult(request);
		} catch (Exception e) {
			// Every failure, whether in parsing or in sending, ends here, so notify never throws
			// to its caller.
			LOG.warn(e.getMessage(), e);
		}
	}
}

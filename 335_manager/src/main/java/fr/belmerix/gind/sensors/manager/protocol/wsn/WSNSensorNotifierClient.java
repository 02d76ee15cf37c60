/*
 * Receives WS-Notification Notify messages for one WSN sensor. It takes the first message of each
 * notification, wraps it in a listen request that carries the stored collaboration and knowledge
 * space names and the sensor's data source id, and passes it to the sensor's listen.
 */
package fr.belmerix.gind.sensors.manager.protocol.wsn;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.sensors.manager.data.GJaxbListen;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import jakarta.jws.WebService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

@WebService(serviceName = "NotifierClientService", targetNamespace = "http://www.gind.belmerix.fr/notifier", portName = "NotifierClientEndpoint", wsdlLocation = "wsdl/notifier.wsdl", endpointInterface = "fr.belmerix.gind.notifier.NotifierClient")
public class WSNSensorNotifierClient extends AbstractNotifierClient {

	private static final Logger LOG = LoggerFactory.getLogger(WSNSensorNotifierClient.class.getName());

	private String collaborationName = null;

	private String knowledgeSpaceName = null;

	private WSNSensor epa = null;

	public WSNSensorNotifierClient(String address, WSNSensor epa, String collaborationName, String knowledgeSpaceName) throws Exception {
		super(address);
		this.collaborationName = collaborationName;
		this.knowledgeSpaceName = knowledgeSpaceName;
		this.epa = epa;
	}

	/**
	 * Synchronized, so notifications reaching this notifier are handed to the sensor one at a
	 * time.
	 */
	public synchronized void notify(GJaxbNotify notify) {
		try {
			Document payload = WSNHelper.getInstance().getFirstMessageInNotification(notify);
			LOG.trace("{}", XMLPrettyPrinter.print(payload));
			GJaxbListen request = new GJaxbListen();
			request.setPayload(new GJaxbListen.Payload());
			request.getPayload().setAny(payload.getDocumentElement());
			request.setCollaborationName(collaborationName);
			request.setKnowledgeSpaceName(knowledgeSpaceName);
			// The data source id is read from the sensor at each notification, not stored when the
			// notifier is built.
			request.setDataSourceId(epa.getDataSource().getId());
			epa.listen(request);
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
	}
}

/*
 * Receives WS-Notification messages whose first payload is a put-document event wrapping a JSON
 * monitoring message. Each one is turned into a workflow progression that carries only service
 * info, instance id and status. The progression is then republished on the monitoring workflow
 * topic through the producer of the attached ProcessMonitoringImpl. setProcessMonit must be called
 * before any notification arrives, because both notify and the send task dereference it. Failures
 * at any stage are logged and never propagated to the caller.
 */
package fr.belmerix.gind.monitoring.server;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventcommonsdata.GJaxbMessageMonitoring;
import fr.belmerix.gind.eventcommonsdata.GJaxbMonitoringWorkflowProgression;
import fr.belmerix.gind.eventcommonsdata.GJaxbServiceInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbWfInformation;
import fr.belmerix.gind.eventcommonsdata.ObjectFactory;
import fr.belmerix.gind.eventtype.GJaxbMonitoringWorkflowEvent;
import fr.belmerix.gind.eventtype.GJaxbPutDocumentEvent;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import gind.org.oasis_open.docs.wsn.b_2.GJaxbNotify;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jakarta.jws.Oneway;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ProcessStatusNotifier extends AbstractNotifierClient {

	private static final int NUMBER_FAULT_BEFORE_KILL_THREAD = 25;
	private static final int TIME_BETWEEN_PROGRESSION_INVOCATION = 200;
	private static Logger LOG = LoggerFactory.getLogger(ProcessStatusNotifier.class.getName());
	private ProcessMonitoringImpl processMonit = null;
	private Map<String, MonitInfo> processInstancesMonitMap = Collections.synchronizedMap(new HashMap<String, MonitInfo>());
	private Map<MonitInfo, List<String>> historyMap = Collections.synchronizedMap(new HashMap<MonitInfo, List<String>>());
	private SOAPSender sender = new SOAPSender(new SOAPInterceptor[0]);

	private ObjectFactory eventCommonFactory = new ObjectFactory();

	static {
		// Registers the event-commons ObjectFactory with the shared JSON context so that the JSON
		// unmarshalling in notify can resolve GJaxbMessageMonitoring. If this fails, class
		// initialization fails.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public ProcessStatusNotifier(String endpointAddress) throws Exception {
		super(endpointAddress);
	}

	public void setProcessMonit(ProcessMonitoringImpl processMonit) {
		this.processMonit = processMonit;
	}

	@Override
	@Oneway
	@WebMethod(operationName = "Notify", action = "http://www.emac.weltavo.fr/notifier/Notify")
	public void notify(@WebParam(name = "Notify", targetNamespace = "http://docs.oasis-open.org/wsn/b-2", partName = "Notify") GJaxbNotify notify) {
		try {
			// Only the first message of the notification is read; any further messages are
			// ignored.
			Document msg = WSNHelper.getInstance().getFirstMessageInNotification(notify);
			GJaxbPutDocumentEvent payload = XMLJAXBContext.getInstance().unmarshallDocument(msg, GJaxbPutDocumentEvent.class);
			Object doc = payload.getDocument().getAny();
			// Only a DOM element payload is handled; anything else becomes an exception that the
			// catch below logs.
			if (doc instanceof Element) {
				Element elmt = (Element) doc;
				LOG.debug("message receive: " + XMLCompactPrinter.print(elmt));
				// the element's text content holds the monitoring message as JSON
				GJaxbMessageMonitoring message = (GJaxbMessageMonitoring) JSONJAXBContext.getInstance().unmarshall(elmt.getTextContent());
				// The workflow-info map is passed along, but handleMessage does not read it.
				handleMessage(message, processMonit.getWorkflowInfos());
			} else {
				throw new Exception("Document unrecognized !!!: " + doc);
			}

		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
	}

	/**
	 * Copies selected fields from the monitoring message into a new progression object and hands
	 * it off for asynchronous publication.
	 */
	private void handleMessage(GJaxbMessageMonitoring message, Map<QName, GJaxbWfInformation> map) throws Exception {
		GJaxbMonitoringWorkflowProgression progress = new GJaxbMonitoringWorkflowProgression();
		// Service information is copied only when the message has it, so the progression otherwise
		// carries none.
		if (message.getServiceInformation() != null) {
			progress.setServiceInformation(new GJaxbServiceInformation());
			progress.getServiceInformation().setEndpointAddress(message.getServiceInformation().getEndpointAddress());
			progress.getServiceInformation().setServiceQName(message.getServiceInformation().getServiceQName());
		}
		progress.setProcessInstanceId(message.getProcessInstanceId());
		// Step counts and path are not derived from the message; every progression is sent with
		// -1, -1 and a null path.
		progress.setCurrentStep(-1);
		progress.setTotalSteps(-1);
		progress.setPath(null);
		progress.setProcessStatus(ProcessMonitoringImpl.createStatusFrom(message.getProcessStatus()));

		notifyOnChangeStatus(progress);
	}

	private void notifyOnChangeStatus(GJaxbMonitoringWorkflowProgression progress) {
		// A new single-thread executor is created for each progression, so sends for different
		// messages may run concurrently and in any order.
		ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {

			@Override
			public void run() {
				try {
					// Locking on the shared notifier keeps concurrent send tasks from using it at
					// the same time.
					synchronized (processMonit.getProducer().getNotifier()) {
						GJaxbMonitoringWorkflowEvent notif = new GJaxbMonitoringWorkflowEvent();
						notif.setMonitoringWorkflowProgression(progress);
						processMonit.getProducer().getNotifier().sendNotificationOnTopic(notif,
								new QName("http://www.emac.weltavo.fr/EventType", "monitoringWorkflowTopic"));
					}
				} catch (Exception e) {
					// Only the exception message is logged, without the stack trace.
					LOG.warn(e.getMessage());
				}
			}
		});
		// shutdown lets the already submitted task run to completion, and the thread then ends, so
		// no executor outlives the call.
		runner.shutdown();
	}
}

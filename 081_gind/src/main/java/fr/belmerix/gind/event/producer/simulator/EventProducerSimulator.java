/*
 * Simulates an event producer that replays stored datasets as notifications. The constructor
 * builds one GJaxbEvent descriptor for each pair of a namespace topic and a topic-set element with
 * the same local name. It gives that descriptor emission settings when a dataset targets the
 * topic. launchDataSetOnTopic then takes the dataset keyed by the topic QName and sends one
 * element per scheduled tick through the inherited notifier until the copy is drained. The started
 * flag is only stored and read back through its accessors.
 */
package fr.belmerix.gind.event.producer.simulator;

import fr.belmerix.gind.commons.dataset.DatasetHelper;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.dataset.GJaxbDataset;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbConfig;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbEmissions;
import fr.weltavo.emac.event.event_producer_simulator.GJaxbEvent;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicNamespaceType;
import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EventProducerSimulator extends NotificationManagerImpl {

	/**
	 * Keyed by topic QName, so the lookup in launchDataSetOnTopic needs both namespace and local
	 * part to match.
	 */
	private Map<QName, GJaxbDataset> datasets = null;
	private String id = null;
	private boolean isStarted = false;
	/**
	 * Built once in the constructor; launchDataSetOnTopic may replace the emissions of these
	 * stored descriptors.
	 */
	private List<GJaxbEvent> events = null;

	public EventProducerSimulator(String id, String address, String storageAddress, String collection,
			GJaxbTopicSetType topicset, GJaxbTopicNamespaceType topicNamespace, Map<QName, GJaxbDataset> datasets,
			GJaxbConfig defaultconfig) throws Exception {
		super(address, storageAddress, collection, new HashMap(), topicset, new ResourcesManager[] {});
		this.id = id;
		this.datasets = datasets;
		this.events = createEvents(datasets.values(), topicset, topicNamespace);
	}

	private List<GJaxbEvent> createEvents(Collection<GJaxbDataset> datasetsJaxb, GJaxbTopicSetType topicsetJaxb,
			GJaxbTopicNamespaceType topicNamespace) throws SOAException, Exception {
		List<GJaxbEvent> eventTypes = new ArrayList();
				
		// Non-Element entries in the topic set are skipped, and namespaces are not compared here,
		// so two topic-set elements with the same local name in different namespaces give two
		// events for one topic.
		for (GJaxbTopicNamespaceType.Topic topic : topicNamespace.getTopic()) {
			for (Object obj : topicsetJaxb.getAny()) {
				if (obj instanceof Element) {
					Element elmt = (Element) obj;
					if (elmt.getLocalName().equals(topic.getName())) {
						GJaxbEvent event = new GJaxbEvent();
						event.setTopic(elmt.getLocalName());
						event.setTopicNamespace(elmt.getNamespaceURI());

						List<QName> qnames = new ArrayList();
						topic.getMessageTypes().forEach(msg -> event.getMessage().add(msg.getLocalPart()));
						
						// Every dataset whose topic local part matches resets the emissions, so if
						// several match, the last one's item count wins; if none match, emissions
						// stay unset.
						for (GJaxbDataset datasetJaxb : datasetsJaxb) {
							QName dataTopic = DatasetHelper.findTopic(datasetJaxb);	
							if(dataTopic != null ) {
								if(dataTopic.getLocalPart().equals(topic.getName())) {
									event.setEmissions(new GJaxbEmissions());
									// Used as milliseconds by launchDataSetOnTopic: a dataset of 4
									// elements is sent at about 0, 300, 600 and 900 ms plus send
									// time, and the scheduler shuts down on the fifth tick.
									event.getEmissions().setPeriod(300);
									event.setDatasetNumber(datasetJaxb.getAny().size());									
								}
							} 
						}
						eventTypes.add(event);
					}
				}
			}
		}		
		return eventTypes;
	}

	public String getId() {
		return id;
	}

	public List<GJaxbEvent> getEvents() {
		return events;
	}

	public void launchDataSetOnTopic(QName topic, GJaxbConfig newconfig) throws Exception {
		Integer period = null;
		GJaxbEvent event = new GJaxbEvent();
		// First descriptor matching both local part and namespace wins; if none matches, a fresh
		// descriptor with no emissions is used.
		for (GJaxbEvent evt : events) {
			if (evt.getTopic().equals(topic.getLocalPart()) && evt.getTopicNamespace().equals(topic.getNamespaceURI())) {
				event = evt;
				break;
			}
		}

		// The new emissions are stored on the matched descriptor, so later launches on that topic
		// keep using them.
		if (newconfig != null)
			event.setEmissions(newconfig.getEmissions());

		if (event != null && event.getEmissions() != null) {
			period = event.getEmissions().getPeriod();
		}
		// Reached when the descriptor had no emissions and no config supplied them.
		if (period == null)
			throw new Exception("Frequency cannot be null !!!");
		final int freq = period;
		// The dataset's items are copied into a new list, so draining it leaves the dataset itself
		// intact and the topic can be replayed.
		final List<Element> elmts = (List<Element>) Collections.synchronizedList(new ArrayList());

		GJaxbDataset dataset = datasets.get(topic);
		dataset.getAny().forEach(obj -> elmts.add((Element) obj));

		// Each call gets its own scheduler, so repeated launches replay independently; the fixed
		// delay runs from the end of one send to the start of the next.
		final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(10);
		scheduler.scheduleWithFixedDelay(new Runnable() {

			@Override
			public void run() {
				try {
					// The task stops its own scheduler once the copy is empty; that shutdown is
					// what ends the repetition.
					if (!elmts.isEmpty()) {
						Element data = elmts.remove(0);
						Document payload = DOMUtil.getInstance().createDocumentFromElement(data);
						getNotifier().sendNotificationOnTopic(payload, topic);
					} else {
						scheduler.shutdownNow();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, 0, freq, TimeUnit.MILLISECONDS);

	}

	public boolean isStarted() {
		return isStarted;
	}

	public void setStarted(boolean isStarted) {
		this.isStarted = isStarted;
	}

}

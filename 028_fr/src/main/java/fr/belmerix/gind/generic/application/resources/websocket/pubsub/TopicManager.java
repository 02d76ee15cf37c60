/*
 * Keeps one shared registry that maps topic names to the websocket endpoints subscribed to them,
 * with the topic read from each endpoint's upgrade request path. Broadcasting snapshots a topic's
 * list, sends the message to each endpoint, then drops the endpoints whose send failed, both here
 * and in EndpointHandler. Changes to the lists are guarded by the instance lock.
 */
package fr.belmerix.gind.generic.application.resources.websocket.pubsub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TopicManager {

	private static Logger LOG = LoggerFactory.getLogger(TopicManager.class.getName());

	private static TopicManager INSTANCE;
	
	private Map<String, List<Endpoint>> topicsMap = Collections.synchronizedMap(new HashMap<String, List<Endpoint>>());

	private Map<String, MessageLocker> messageLockersMap = Collections.synchronizedMap(new HashMap<String, MessageLocker>());;
	
	private TopicManager() {

	}

	public synchronized static TopicManager getInstance() {
		// The static synchronized method locks the class, so concurrent first calls create only
		// one instance.
		if (INSTANCE == null)
			INSTANCE = new TopicManager();

		return INSTANCE;
	}

	public Map<String, List<Endpoint>> getTopicsMap() {
		return topicsMap;
	}

	public synchronized void addTopic(Endpoint endpoint) {
		// The topic is the request path with "/ws/pubsub/" removed and then trimmed, so
		// "/ws/pubsub/news" gives "news".
		String topic = endpoint.getSession().getUpgradeRequest().getRequestURI().getPath().replace("/ws/pubsub/", "").trim();
		if (topicsMap.get(topic) == null) {
			topicsMap.put(topic, new ArrayList<Endpoint>());
		}
		topicsMap.get(topic).add(endpoint);
		LOG.debug("endpoint '" + endpoint.toString() + "' added on topic : " + topic+"\n"+topicsMap.keySet());
	}

	public List<Endpoint> findTopic(String topicName) {
		// The name is trimmed to match the trimmed keys, and an unknown topic gives null.
		return topicsMap.get(topicName.trim());
	}

	public Map<String, MessageLocker> getMessageLockersMap() {
		return messageLockersMap;
	}
	
	public void broadcastMessage(String topic, String message) {
		List<Endpoint> endpoints = findTopic(topic);
		List<Endpoint> endpointsToRemote = new ArrayList();
		if (endpoints != null && !endpoints.isEmpty()) {
			List<Endpoint> endpointsCopy;
			synchronized (this) {
				// The copy lets sends run outside the lock while addTopic or removeEndpoint change
				// the list.
				endpointsCopy = new ArrayList<Endpoint>(endpoints);
			}
			for (Endpoint p : endpointsCopy) {
				try {
					Future<Void> future = p.getSession().getRemote().sendStringByFuture(message);
					// A send that fails or takes longer than 3000 ms marks the endpoint for
					// removal.
					future.get(3000, TimeUnit.MILLISECONDS);
					LOG.debug("Send message on topic '"+topic + "' on " + p.getSession().getRemoteAddress());
				} catch (Throwable e) {
					e.printStackTrace();
					LOG.warn("Error to Send message on topic '"+topic + "' on " + p.getSession().getRemoteAddress()
							+ ". Perhaps that the client browser has closed its web page!!! :" + e.getMessage());
					LOG.warn(e.getMessage(), e);
					endpointsToRemote.add(p);
				}
			}
		}
		if (!endpointsToRemote.isEmpty()){
			endpointsToRemote.forEach((ep) ->{
				synchronized (this) {
					// Removal works on the shared list, not on the snapshot.
					endpoints.remove(ep);
				}
				EndpointHandler.getInstance().removeByInstance(ep);
			});
		}
	}

	public synchronized void removeEndpoint(Endpoint endpoint) {
		// Iterating a synchronized map's entry set needs its own monitor held.
		synchronized (topicsMap) {
			for (Map.Entry<String, List<Endpoint>> entry : topicsMap.entrySet()) {
				if (entry.getValue().contains(endpoint)) {
					entry.getValue().remove(endpoint);
					// Only the first topic that holds the endpoint is cleaned.
					break;
				}
			}
		}
	}

}

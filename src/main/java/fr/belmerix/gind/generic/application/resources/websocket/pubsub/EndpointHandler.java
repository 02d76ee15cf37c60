/*
 * Keeps one shared, process-wide list of the pub/sub endpoints that are open now.
 */
package fr.belmerix.gind.generic.application.resources.websocket.pubsub;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The pages connected to the publish/subscribe web socket.
 */
public class EndpointHandler {

	private static EndpointHandler INSTANCE = null;

	/**
	 * A copy-on-write list, so readers iterate a snapshot while endpoints are added or removed.
	 */
	private final List<Endpoint> endpoints = new CopyOnWriteArrayList<Endpoint>();

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized EndpointHandler getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EndpointHandler();
		}
		return INSTANCE;
	}

	public void add(Endpoint endpoint) {
		endpoints.add(endpoint);
	}

	public void removeByInstance(Endpoint endpoint) {
		endpoints.remove(endpoint);
	}

	public List<Endpoint> getEndpoints() {
		return endpoints;
	}
}

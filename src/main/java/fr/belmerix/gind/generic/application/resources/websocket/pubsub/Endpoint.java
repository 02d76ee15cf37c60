package fr.belmerix.gind.generic.application.resources.websocket.pubsub;

import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketAdapter;

/**
 * A page subscribed to the topic of its address (/ws/pubsub/<topic>); what it sends is published
 * to every page subscribed to that topic.
 */
public class Endpoint extends WebSocketAdapter {

	@Override
	public void onWebSocketConnect(Session session) {
		super.onWebSocketConnect(session);
		TopicManager.getInstance().addTopic(this);
		EndpointHandler.getInstance().add(this);
	}

	@Override
	public void onWebSocketText(String message) {
		TopicManager.getInstance().broadcastMessage(getSession().getUpgradeRequest().getRequestURI().getPath().replace("/ws/pubsub/", ""), message);
	}

	@Override
	public void onWebSocketClose(int statusCode, String reason) {
		TopicManager.getInstance().removeEndpoint(this);
		EndpointHandler.getInstance().removeByInstance(this);
		super.onWebSocketClose(statusCode, reason);
	}
}

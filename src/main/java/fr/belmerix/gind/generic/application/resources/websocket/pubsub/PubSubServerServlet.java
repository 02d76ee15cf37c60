package fr.belmerix.gind.generic.application.resources.websocket.pubsub;

import org.eclipse.jetty.websocket.servlet.WebSocketServlet;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;

/**
 * The publish/subscribe web socket: each connection is an Endpoint on the topic of its address.
 */
public class PubSubServerServlet extends WebSocketServlet {

	private static final long serialVersionUID = 1L;

	@Override
	public void configure(WebSocketServletFactory factory) {
		factory.register(Endpoint.class);
	}
}

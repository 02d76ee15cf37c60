/*
 * Relays each text message a client sends to every open chat socket, the sender included.
 */
package fr.belmerix.gind.generic.application.resources.websocket.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketAdapter;
import org.eclipse.jetty.websocket.servlet.WebSocketServlet;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;

/**
 * The chat web socket of an application: what one page sends, every connected page receives.
 */
public class ChatServerServlet extends WebSocketServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * The list is static, so every servlet instance and socket shares it. Copy-on-write lets a
	 * broadcast iterate a snapshot while connects and closes change the list.
	 */
	private static final List<Session> SESSIONS = new CopyOnWriteArrayList<Session>();

	@Override
	public void configure(WebSocketServletFactory factory) {
		// The factory builds a new ChatSocket for each connection.
		factory.register(ChatSocket.class);
	}

	public static class ChatSocket extends WebSocketAdapter {

		@Override
		public void onWebSocketConnect(Session session) {
			super.onWebSocketConnect(session);
			SESSIONS.add(session);
		}

		@Override
		public void onWebSocketText(String message) {
			for (Session session : SESSIONS) {
				// The send is asynchronous and its future is not awaited, so one slow client does
				// not hold up the others.
				session.getRemote().sendStringByFuture(message);
			}
		}

		@Override
		public void onWebSocketClose(int statusCode, String reason) {
			SESSIONS.remove(getSession());
			super.onWebSocketClose(statusCode, reason);
		}
	}
}

package fr.belmerix.gind.commons.utils.ws;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide holder for web service managers and named objects, reached through getInstance().
 */
public class LocalRegistry {

	private static LocalRegistry INSTANCE = null;

	private List<SPIWebServicePrimitives> webservices = Collections.synchronizedList(new ArrayList<SPIWebServicePrimitives>());
	private Map<String, Object> dwservices = Collections.synchronizedMap(new HashMap<String, Object>());
	private Map<String, Object> notifiers = Collections.synchronizedMap(new HashMap<String, Object>());

	private LocalRegistry() {
		super();
	}

	public static synchronized LocalRegistry getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new LocalRegistry();
		}
		return INSTANCE;
	}

	public void addWebService(SPIWebServicePrimitives ws) {
		this.webservices.add(ws);
	}

	/**
	 * A stopped web service manager is no longer found.
	 */
	public void removeWebService(SPIWebServicePrimitives ws) {
		this.webservices.removeIf(registered -> registered == ws);
	}

	/**
	 * The web service manager of that class, or a published implementation of that type (a
	 * port-type interface finds the implementation registered for it); the first one added wins.
	 */
	public <T> T findWSImplementation(Class<T> ws) {
		T manager = findWS(ws);
		if (manager != null) {
			return manager;
		}
		synchronized (this.webservices) {
			for (SPIWebServicePrimitives sws : this.webservices) {
				for (Object implementation : sws.getWsMap().values()) {
					if (ws.isInstance(implementation)) {
						return ws.cast(implementation);
					}
				}
			}
		}
		return null;
	}

	/**
	 * The web service manager that is an instance of that class.
	 */
	public <T> T findWS(Class<T> ws) {
		synchronized (this.webservices) {
			for (SPIWebServicePrimitives sws : this.webservices) {
				if (ws.isInstance(sws)) {
					return ws.cast(sws);
				}
			}
		}
		return null;
	}

	/**
	 * The implementation published under that query path (its service name).
	 */
	public Object findWSImplementationByName(String name) {
		synchronized (this.webservices) {
			for (SPIWebServicePrimitives sws : this.webservices) {
				Object implementation = sws.getWsMap().get(name);
				if (implementation != null) {
					return implementation;
				}
			}
		}
		return null;
	}

	public void addDWService(String dwRegName, Object dw) {
		// A second put under the same name replaces the earlier object.
		this.dwservices.put(dwRegName, dw);
	}

	public Object findDWImplementation(String dwRegName) {
		return this.dwservices.get(dwRegName);
	}

	public void addNotifier(String notifRegName, Object notifier) {
		this.notifiers.put(notifRegName, notifier);
	}

	public Object findNotifier(String notifRegName) {
		return this.notifiers.get(notifRegName);
	}

	public void clear() {
		this.webservices.clear();
		this.dwservices.clear();
		this.notifiers.clear();
	}
}

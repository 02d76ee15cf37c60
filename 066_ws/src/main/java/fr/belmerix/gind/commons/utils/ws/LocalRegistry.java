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

	public static LocalRegistry getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new LocalRegistry();
		}
		return INSTANCE;
	}

	public void addWebService(SPIWebServicePrimitives ws) {
		this.webservices.add(ws);
	}

	public <T> T findWSImplementation(Class<T> ws) {
		for (SPIWebServicePrimitives sws : this.webservices) {
			// Matches on the exact runtime class name, so passing a superclass or an interface
			// finds nothing. Among several instances of the same class, the first one added wins.
			if (sws.getClass().getName().equals(ws.getName())) {
				return (T) sws;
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
}

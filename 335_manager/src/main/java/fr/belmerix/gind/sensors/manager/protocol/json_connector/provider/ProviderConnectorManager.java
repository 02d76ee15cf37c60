package fr.belmerix.gind.sensors.manager.protocol.json_connector.provider;

import fr.belmerix.gind.eventtype.GJaxbDataSourceConnectionEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Gestionnaire central des connexions externes (un {@link ProviderConnector}
 * par (provider, capteur, collaboration, knowledgeSpace)).
 *
 * <p>Chaque connecteur poll son service externe sur un pool partage.</p>
 */
public final class ProviderConnectorManager {

	private static final ProviderConnectorManager INSTANCE = new ProviderConnectorManager();

	private final AtomicInteger threads = new AtomicInteger();
	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2, r -> {
		Thread t = new Thread(r, "provider-connector-" + threads.incrementAndGet());
		t.setDaemon(true);
		return t;
	});

	private final Map<String, ScheduledFuture<?>> polls = new HashMap<>();
	private final Map<String, ProviderConnector> connectors = new HashMap<>();

	/** Listener notifie lorsqu'un connecteur rapporte un etat de connexion. */
	private volatile Consumer<GJaxbDataSourceConnectionEvent> connectionListener = null;

	private ProviderConnectorManager() {
	}

	public static ProviderConnectorManager getInstance() {
		return INSTANCE;
	}

	public void setConnectionListener(Consumer<GJaxbDataSourceConnectionEvent> connectionListener) {
		this.connectionListener = connectionListener;
	}

	/** Rapporte un etat de connexion au listener. */
	public void report(GJaxbDataSourceConnectionEvent event) {
		Consumer<GJaxbDataSourceConnectionEvent> listener = this.connectionListener;
		if (listener != null) {
			try {
				listener.accept(event);
			} catch (Throwable t) {
				// les erreurs du listener sont ignorees
			}
		}
	}

	/** Cle unique du connecteur pour un capteur dans une collaboration/knowledgeSpace. */
	public static String key(String provider, String sensorId, String collaborationName, String knowledgeSpaceName) {
		return provider + "/" + collaborationName + "/" + knowledgeSpaceName + "/" + sensorId;
	}

	/**
	 * Demarre (ou remplace) la connexion pour {@code key} : arrete l'existante si
	 * la configuration a change. Retourne true si une (re)connexion a ete effectuee.
	 */
	public synchronized boolean start(String key, ProviderConnector connector, long period, TimeUnit unit) {
		ProviderConnector running = this.connectors.get(key);
		if (running != null && running.sameConfiguration(connector)) {
			return false;
		}
		stop(key);
		this.connectors.put(key, connector);
		this.polls.put(key, this.scheduler.scheduleWithFixedDelay(connector, 0, period, unit));
		return true;
	}

	/** Arrete la connexion pour {@code key} (no-op si inexistante). */
	public synchronized void stop(String key) {
		this.connectors.remove(key);
		ScheduledFuture<?> poll = this.polls.remove(key);
		if (poll != null) {
			poll.cancel(false);
		}
	}

	public synchronized boolean isConnected(String key) {
		return this.polls.containsKey(key);
	}
}

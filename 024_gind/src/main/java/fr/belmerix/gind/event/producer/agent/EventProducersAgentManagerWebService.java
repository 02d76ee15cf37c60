/*
 * Runs the web service that hosts the event producer agent manager and owns the resources those
 * agents share. onInit must run before anything else: it checks the configuration, stores the
 * storage and broker addresses and the context map, can start an embedded InfluxDB server, and
 * then registers the manager. Agents read the context and addresses back through the getters.
 * destroy stops the base service first, then every agent the manager holds, and the InfluxDB
 * server last.
 */
package fr.belmerix.gind.event.producer.agent;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.producer.agent.protocol.AbstractEventProducerAgent;
import fr.belmerix.gind.timeseries.influxdb.server.InfluxDBEmbeddedServer;

import java.util.Map;

public class EventProducersAgentManagerWebService extends SPIWebServicePrimitives {

	private String storageAddress = null;
	private String brokerAddress = null;
	private EventProducersAgentManagerImpl eventProducersAgentManager = null;
	private InfluxDBEmbeddedServer influxdbServer = null;

	private Map<String, Object> context = null;

	public EventProducersAgentManagerWebService() throws Exception {
		super();
	}

	public void onInit(Map<String, Object> context) {
		try {
			// Storage and broker are both required, so a missing key stops the whole init with an
			// UncheckedException before any server is started.
			if (context.get("storage") == null) {
				throw new UncheckedException("Configuration Error: storage cannot be null!!!");
			}

			storageAddress = (String) context.get("storage");

			if (context.get("broker") == null) {
				throw new UncheckedException("Configuration Error: broker cannot be null!!!");
			}
			brokerAddress = (String) context.get("broker");

			// The full context is kept so that agents can later read keys this class never checks,
			// such as host or listener ports.
			this.context = context;

			// Boolean.valueOf only accepts "true" in any case, so a value of "yes" or "1" leaves
			// the embedded server off.
			if (context.get("influxdb_embedded") != null && Boolean.valueOf(context.get("influxdb_embedded").toString())) {
				InfluxDBEmbeddedServer.deleteOldInfluxDBIfExist();

				influxdbServer = new InfluxDBEmbeddedServer(context);
				influxdbServer.start();
			}

			// The manager receives this service as a back-reference and is published under the
			// "eventProducerAgent" name, on this service's host and port.
			eventProducersAgentManager = new EventProducersAgentManagerImpl(createAddress(getPrettyHost(), port, "eventProducerAgent"), this, storageAddress, brokerAddress);
			registerWSImplementation("eventProducerAgent", eventProducersAgentManager);
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}

	@Override
	public void destroy() throws Exception {
		super.destroy();

		if (eventProducersAgentManager != null && eventProducersAgentManager.getProviderAgentsMap() != null) {
			// The map is nested, with one inner map of agents per outer key, so both levels are
			// walked to reach every agent.
			for (Map<String, AbstractEventProducerAgent> agents : eventProducersAgentManager.getProviderAgentsMap().values()) {
				for (AbstractEventProducerAgent agent : agents.values()) {
					agent.destroy();
				}
			}
		}

		if (influxdbServer != null) {
			influxdbServer.stop();
		}

	}

	public Map<String, Object> getContext() {
		return context;
	}

	public String getStorageAddress() {
		return storageAddress;
	}

	public String getBrokerAddress() {
		return brokerAddress;
	}

	public InfluxDBEmbeddedServer getInfluxdbServer() {
		return influxdbServer;
	}

}

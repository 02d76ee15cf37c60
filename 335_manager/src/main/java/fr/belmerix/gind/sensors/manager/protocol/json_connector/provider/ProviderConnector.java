package fr.belmerix.gind.sensors.manager.protocol.json_connector.provider;

/**
 * Une connexion a un service externe (un {@link ProviderConnector} par
 * (capteur, collaboration, knowledgeSpace)). Tourne en polling sur un pool
 * partage (geree par {@link ProviderConnectorManager}).
 */
public interface ProviderConnector extends Runnable {

	/** True si la configuration est identique. */
	boolean sameConfiguration(ProviderConnector other);
}

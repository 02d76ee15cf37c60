package fr.belmerix.gind.sensors.manager.protocol.json_connector.provider;

import fr.belmerix.gind.sensors.manager.protocol.AbstractSensor;
import fr.belmerix.gind.sensors.manager.protocol.json_connector.hubeau.HubEauConnector;
import fr.belmerix.gind.sensors.manager.protocol.json_connector.mastodon.MastodonConnector;

/** Point d'entree commun : connecte/deconnecte tous les capteurs connecteurs externes. */
public final class ProviderConnectors {

	private ProviderConnectors() {
	}

	/** Applique a {@code sensor} la connexion de chaque connecteur externe. */
	public static void apply(AbstractSensor sensor, String collaborationName, String knowledgeSpaceName) {
		HubEauConnector.apply(sensor, collaborationName, knowledgeSpaceName);
		MastodonConnector.apply(sensor, collaborationName, knowledgeSpaceName);
	}

	/** Deconnecte le capteur de chaque connecteur externe. */
	public static void disconnect(AbstractSensor sensor, String collaborationName, String knowledgeSpaceName) {
		HubEauConnector.disconnect(sensor, collaborationName, knowledgeSpaceName);
		MastodonConnector.disconnect(sensor, collaborationName, knowledgeSpaceName);
	}
}

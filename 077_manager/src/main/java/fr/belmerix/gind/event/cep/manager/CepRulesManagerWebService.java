/*
 * Initializes the CEP rules service. It requires a governance data address and builds a command
 * and a notifier on this host and port, under the service names "cepRulesManager" and
 * "cepRulesNotifier". It wires the two to share one Esper engine and registers both as web service
 * implementations. Any failure is rethrown as an UncheckedException.
 */
package fr.belmerix.gind.event.cep.manager;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class CepRulesManagerWebService extends SPIWebServicePrimitives {

	private String governanceDataAddress = null;

	private Map<QName, Class<?>> jaxbMapper = new HashMap<QName, Class<?>>();

	@Override
	public void onInit(Map<String, Object> context) {
		try {
			// Checked before anything is built, so a missing address fails init without creating
			// the engine.
			if (context.get("governance-data-address") == null) {
				throw new UncheckedException("Configuration Error: governance-data-address cannot be null!!!");
			}
			this.governanceDataAddress = (String) context.get("governance-data-address");

			CepRulesManagerCommand command = new CepRulesManagerCommand(createAddress(getPrettyHost(), port, "cepRulesManager"),
					governanceDataAddress);
			CepRulesManagerNotifier notifier = new CepRulesManagerNotifier(createAddress(getPrettyHost(), port, "cepRulesNotifier"),
					governanceDataAddress);
			// Both links are set before registration, so requests arriving on either service find
			// the notifier and the engine already in place.
			command.setNotifier(notifier);
			notifier.setEpService(command.getEpService());

			registerWSImplementation("cepRulesManager", command);
			registerWSImplementation("cepRulesNotifier", notifier);
		} catch (Exception e) {
			throw new UncheckedException(e.getMessage(), e);
		}
	}

}

/*
 * Wires the CEP rules service at start-up: a subscription manager, the rule command and the
 * notifier, each published as a web-service endpoint at an address built from this host and port.
 */
package fr.belmerix.gind.event.cep.manager;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class CepRulesManagerWebService extends SPIWebServicePrimitives {

	private String storageAddress = null;
	private Map<QName, Class<?>> jaxbMapper = new HashMap<QName, Class<?>>();

	public CepRulesManagerWebService() throws Exception {
		super();
	}

	@Override
	public void onInit(Map<String, Object> context) {
		try {
			// storage-address is required; the subscriber keeps its subscriptions there under
			// cep_subscriptions.
			if (context.get("storage-address") == null) {
				throw new UncheckedException("Configuration Error: storage-address cannot be null!!!");
			}

			storageAddress = (String) context.get("storage-address");

			NotificationManagerImpl subscriber = new NotificationManagerImpl(createAddress(getPrettyHost(), port, "cepRulesSubscriber"), storageAddress,
					"cep_subscriptions", jaxbMapper, new GJaxbTopicSetType(), new ResourcesManager[0]);

			CepRulesManagerCommand command = new CepRulesManagerCommand(createAddress(getPrettyHost(), port, "cepRulesManager"), subscriber, context);

			// The notifier gets the command's runtime map so it routes events to deployed rules,
			// and is set on the command before registration because deploy subscribes through it.
			CepRulesManagerNotifier notifier = new CepRulesManagerNotifier(createAddress(getPrettyHost(), port, "cepRulesNotifier"), command.getMapExecRuntime());
			command.setNotifier(notifier);

			registerWSImplementation("cepRulesManager", command);
			registerWSImplementation("cepRulesSubscriber", subscriber);
			registerWSImplementation("cepRulesNotifier", notifier);
		} catch (Exception e) {
			// Any set-up failure is rethrown unchecked with its cause.
			throw new UncheckedException(e.getMessage(), e);
		}
	}
}

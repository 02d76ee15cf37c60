/*
 * Starts the governance web services from a context map. It requires the "neo4j-database-embedded"
 * key. When that key is true, it builds a notification producer from a classpath topic set,
 * registers the producer, and creates the core governance service with the producer and two
 * populate interceptors; otherwise it creates the core service from the context alone. The rules
 * service wraps that same core service, and both are registered. onInit must run before stop,
 * because stop calls shutdown on the core service that onInit assigns.
 */
package fr.belmerix.gind.rules.core;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.gov.core.domains.generic.FactAnRisksModelsPopulateInterceptor;
import fr.belmerix.gind.gov.core.domains.generic.FunctionModelsPopulateInterceptor;
import fr.belmerix.gind.gov.core.service.AbstractCoreGov;
import fr.belmerix.gind.gov.core.service.CoreGovImpl;
import fr.belmerix.gind.gov.core.util.CorePopulateInterceptor;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.rules.core.service.RulesGovImpl;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RulesGovWebService extends SPIWebServicePrimitives {

	private static final Logger LOG = LoggerFactory.getLogger(RulesGovWebService.class.getName());

	private AbstractCoreGov coreGov = null;
	private RulesGovImpl rulesGov = null;
	private NotificationManagerImpl producer = null;

	public RulesGovWebService() throws Exception {
	}

	public void onInit(Map<String, Object> context) {
		try {
			// A missing key fails here with a clear message instead of a NullPointerException on
			// the toString below.
			if (context.get("neo4j-database-embedded") == null) {
				throw new RuntimeException("neo4j-database-embedded properties cannot be null!!!");
			}
			// Boolean.valueOf is true only for the text "true" in any case, so any other value,
			// such as "yes", takes the plain branch.
			if (Boolean.valueOf(context.get("neo4j-database-embedded").toString())) {
				URL topicSetUrl = Thread.currentThread().getContextClassLoader().getResource("CoreGovTopicSet.xml");
				GJaxbTopicSetType topicSet = XMLJAXBContext.getInstance().unmarshallDocument(topicSetUrl, GJaxbTopicSetType.class);
				String storageAddress = (String) context.get("storage");

				// The subscription name joins the host and the inherited port, so host "h" and
				// port 8080 give "gov_core_subscriptionService_h_8080".
				producer = new NotificationManagerImpl(
						createAddress(getPrettyHost(), port, "gov_core_subscriptionService"), storageAddress,
						"gov_core_subscriptionService_" + getPrettyHost() + "_" + port, new HashMap<>(), topicSet, null,
						new ResourcesManager[] {});
				registerWSImplementation("gov_core_subscriptionService", producer);

				coreGov = new CoreGovImpl(context, producer, new CorePopulateInterceptor[] { new FactAnRisksModelsPopulateInterceptor(),
						new FunctionModelsPopulateInterceptor() });
			} else {
				coreGov = new CoreGovImpl(context);
			}
			// The rules service gets the same core instance registered as gov_core, so rules are
			// stored in the same graph the core endpoint serves.
			rulesGov = new RulesGovImpl(coreGov);
			registerWSImplementation("gov_core", coreGov);
			registerWSImplementation("gov_rules", rulesGov);

		} catch (Exception e) {
			// Every failure, including the missing-key check, leaves as an unchecked exception, so
			// onInit declares no checked exceptions.
			throw new UncheckedException(e);
		}
	}

	@Override
	public void stop() throws Exception {
		// coreGov is still null if onInit never assigned it, and then this line throws before
		// super.stop runs.
		coreGov.shutdown();
		super.stop();
	}
}

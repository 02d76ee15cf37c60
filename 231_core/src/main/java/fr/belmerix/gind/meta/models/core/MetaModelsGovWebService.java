/*
 * Wires the governance web services together at startup. onInit loads the topic set from the
 * classpath and builds a notification producer on it. It then builds the core, models and
 * meta-models services, each on top of the previous one, and registers every one as a web service
 * endpoint under a fixed name. The core and models services refer to each other, so their
 * construction order matters. stop shuts the core service down before the inherited shutdown runs.
 */
package fr.belmerix.gind.meta.models.core;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.event.producer.NotificationManagerImpl;
import fr.belmerix.gind.event.producer.ResourcesManager;
import fr.belmerix.gind.gov.core.domains.collabortive.interceptors.edge.Code2LEdgeModelsPopulateInterceptor;
import fr.belmerix.gind.gov.core.domains.collabortive.interceptors.node.ActualityAndPotentialityModelsPopulateInterceptor;
import fr.belmerix.gind.gov.core.domains.collabortive.interceptors.node.FunctionModelsPopulateInterceptor;
import fr.belmerix.gind.gov.core.domains.collabortive.interceptors.node.SensorModelsPopulateInterceptor;
import fr.belmerix.gind.gov.core.service.CoreGovImpl;
import fr.belmerix.gind.gov.core.service.Neo4JBasicConnectorImpl;
import fr.belmerix.gind.gov.models.service.ModelsGovImpl;
import fr.belmerix.gind.gov.models.util.ModelsPopulateModelInterceptor;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.meta.models.core.service.MetaModelsGovImpl;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("restriction")
public class MetaModelsGovWebService extends SPIWebServicePrimitives {

	private static final Logger LOG = LoggerFactory.getLogger(MetaModelsGovWebService.class.getName());

	private CoreGovImpl coreGov = null;
	private ModelsGovImpl modelsGov = null;
	private MetaModelsGovImpl metaModelsGov = null;
	private NotificationManagerImpl producer = null;

	public MetaModelsGovWebService() throws Exception {
	}

	@SuppressWarnings("unchecked")
	public void onInit(Map<String, Object> context) {
		try {
			// The topic set is read through the thread context class loader and unmarshalled with
			// JAXB; it defines the topics the producer below publishes on.
			URL topicSetUrl = Thread.currentThread().getContextClassLoader().getResource("CoreGovTopicSet.xml");
			GJaxbTopicSetType topicSet = XMLJAXBContext.getInstance().unmarshallDocument(topicSetUrl, GJaxbTopicSetType.class);

			// The "storage" entry of the context map must be a String; any other type raises a
			// ClassCastException, which the catch below wraps.
			String storageAddress = (String) context.get("storage");
			// Create the Notification Manager
			producer = new NotificationManagerImpl(createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, getHost(), getPort(), proxyPort, "GovCoreSubscriber"),
					storageAddress, "GovCoreSubscriber_" + getHost() + "_" + port, new HashMap<>(), topicSet, null, new ResourcesManager[0]);
			// The producer is registered under the same name that ends its own address, so the
			// address points at this endpoint.
			registerWSImplementation("GovCoreSubscriber", producer);

			coreGov = new CoreGovImpl(context, producer,
					Arrays.asList(new ActualityAndPotentialityModelsPopulateInterceptor(), new FunctionModelsPopulateInterceptor(), new SensorModelsPopulateInterceptor()), Arrays.asList(new Code2LEdgeModelsPopulateInterceptor()));
			modelsGov = new ModelsGovImpl(coreGov, new ModelsPopulateModelInterceptor[] {});
			// modelsGov needs coreGov when it is constructed, and coreGov gets its link back to
			// modelsGov only here, so this call must come after modelsGov exists.
			coreGov.setModelsGov(modelsGov);
			metaModelsGov = new MetaModelsGovImpl(modelsGov);

			registerWSImplementation("GovCore", coreGov);
			registerWSImplementation("GovModels", modelsGov);
			registerWSImplementation("GovMetaModels", metaModelsGov);
			registerWSImplementation("GovNeo4J", new Neo4JBasicConnectorImpl(coreGov));

		} catch (Exception e) {
			// Any checked failure during wiring is rethrown unchecked, because onInit declares no
			// exceptions.
			throw new UncheckedException(e);
		}
	}

	@Override
	public void stop() throws Exception {
		// The core service is shut down before the base class stops.
		coreGov.shutdown();
		super.stop();
	}
	
}

/*
 * Starts an embedded MongoDB, the event storage service and the service statistics launcher on
 * free localhost ports, all from one shared configuration map. It then drives the service registry
 * and its statistics endpoint through SOAP clients. The registry test publishes one service, finds
 * it by QName and by implementation, and unpublishes it. The statistics test posts workflow deploy
 * and update notifications straight to the notifier endpoint and polls until the statistics show
 * the service. The deploy test expects a fault. Every field is static and set once in start, so
 * all tests share one running stack and one database.
 */
package fr.belmerix.gind.gov.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.event.helper.WSNHelper;
import fr.belmerix.gind.eventcommonsdata.GJaxbServiceInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbWfInformation;
import fr.belmerix.gind.eventcommonsdata.ObjectFactory;
import fr.belmerix.gind.eventtype.GJaxbDeployWFEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateWFEvent;
import fr.belmerix.gind.gov.service.launcher.ServiceStatLauncher;
import fr.belmerix.gind.gov.service_gov.GJaxbDeploy;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByImplementation;
import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByQName;
import fr.belmerix.gind.gov.service_gov.GJaxbPackage;
import fr.belmerix.gind.gov.service_gov.GJaxbPublish;
import fr.belmerix.gind.gov.service_gov.GJaxbUnpublish;
import fr.belmerix.gind.gov.service_model.GJaxbService;
import fr.belmerix.gind.gov.service_stat.GJaxbGetBasicWorkflowInformation;
import fr.belmerix.gind.gov.service_stat.GJaxbWorkflowInformation;
import fr.belmerix.gind.gov.services.client.ServiceGovClient;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.storage.launcher.EventStorageLauncher;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.weltavo.emac.gov.service_gov.DeployFault;

import java.util.Map;

import jakarta.activation.DataHandler;
import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The service registry and its statistics (launcher "servgov", 109) on the storage service
 * (launcher "evtstore"), used through their SOAP clients.
 */
class ServiceGovTest {

	private static MongoDBEmddedLauncher mongo;
	private static EventStorageLauncher evtstore;
	private static ServiceStatLauncher servgov;
	private static ServiceGovClient services;
	private static fr.belmerix.gind.gov.service.ServiceStatClient statistics;
	/**
	 * Base URL shared by both launchers, which get the same host and port; each client or
	 * notification endpoint is this plus a path.
	 */
	private static String address;

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// The static port is set before the MongoDB launcher starts with an empty configuration,
		// and the same value is passed to the services below as mongodb-database-port.
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		int port = FreePorts.port();
		address = "http://localhost:" + port;
		// One map serves both launchers, so they listen on the same port; storage-address names
		// the storage service under that same base URL.
		Map<String, String> conf = Map.of("host", "localhost", "port", String.valueOf(port), "storage-address", address + "/StorageService", "mongodb-database-host",
				"localhost", "mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind", "mongodb-database-auth_enabled", "false");
		// Storage is started before the statistics launcher, whose configuration names it as
		// storage-address.
		evtstore = new EventStorageLauncher();
		evtstore.start(new Configuration(conf));
		servgov = new ServiceStatLauncher();
		servgov.start(new Configuration(conf));
		services = new ServiceGovClient(address + "/gov_service");
		statistics = new fr.belmerix.gind.gov.service.ServiceStatClient(address + "/gov_statistic");
	}

	@AfterAll
	static void stop() throws Exception {
		// Goes through the launchers in reverse start order, so the services stop before the
		// database they use; isStarted skips any launcher that never came up.
		for (AbstractLauncher launcher : new AbstractLauncher[] { servgov, evtstore, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	private static GJaxbService service(QName name, String endpoint) {
		GJaxbService service = new GJaxbService();
		service.setServiceQName(name);
		service.setEndpointAddress(endpoint);
		service.setWsdlAddress(endpoint + "?wsdl");
		service.setImplementation("urn:test:shop");
		// a WSDL is given: the registry does not fetch it
		service.setWsdl("<definitions xmlns='http://schemas.xmlsoap.org/wsdl/'/>");
		return service;
	}

	/**
	 * Answers null when the registry holds no service of that name; the unpublish check and the
	 * polling loop rely on that.
	 */
	private static GJaxbService find(QName name) throws Exception {
		GJaxbFindServiceByQName find = new GJaxbFindServiceByQName();
		find.setServiceQName(name);
		return services.findServiceByQName(find).getService();
	}

	@Test
	void aServiceIsPublishedFoundAndUnpublished() throws Exception {
		QName name = new QName("urn:test", "Shop");
		GJaxbPublish publish = new GJaxbPublish();
		publish.setService(service(name, "http://localhost:1/shop"));
		// The id returned here is what the implementation lookup must list and what unpublish
		// takes.
		String id = services.publish(publish).getId();

		assertEquals("http://localhost:1/shop", find(name).getEndpointAddress());
		GJaxbFindServiceByImplementation byImplementation = new GJaxbFindServiceByImplementation();
		byImplementation.setImplementation("urn:test:shop");
		// The lookup answers a list of ids; the test only requires this id to be among them, so
		// other services with the same implementation do not break it.
		assertTrue(services.findServiceByImplementation(byImplementation).getId().contains(id));

		GJaxbUnpublish unpublish = new GJaxbUnpublish();
		unpublish.setId(id);
		// Unpublish answers the removed service, so its QName is checked before confirming that
		// the lookup now finds nothing.
		assertEquals(name, services.unpublish(unpublish).getService().getServiceQName());
		assertNull(find(name));
	}

	/**
	 * Wraps the event in a WS-Notification Notify for the given topic and posts it as a SOAP
	 * request to the gov_notifierClient path, without any subscription being made.
	 */
	private static void notifyWorkflow(QName topic, Object event) throws Exception {
		new SOAPSender().sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(WSNHelper.getInstance().createNotification(null, "http://localhost:1/subscriptionService", topic, event)),
				address + "/gov_notifierClient", "http://www.gind.belmerix.fr/notifier/Notify");
	}

	@Test
	void aRedeployedWorkflowUpdatesTheStatisticsOfItsService() throws Exception {
		QName name = new QName("urn:test", "Delivery");
		GJaxbWfInformation workflow = new GJaxbWfInformation();
		workflow.setServiceInformation(new GJaxbServiceInformation());
		workflow.getServiceInformation().setServiceQName(name);
		workflow.getServiceInformation().setEndpointAddress(new ObjectFactory().createGJaxbServiceInformationEndpointAddress("http://localhost:1/delivery"));
		GJaxbDeployWFEvent deployed = new GJaxbDeployWFEvent();
		deployed.setWfInformation(workflow);
		notifyWorkflow(new QName("http://www.emac.weltavo.fr/EventType", "deployWFTopic"), deployed);
		GJaxbUpdateWFEvent updated = new GJaxbUpdateWFEvent();
		updated.setWfInformation(workflow);
		// Waits at most 50 × 200 ms = 10 s for the deployed service to show up in the registry, so
		// the update is only sent once the deploy has been handled.
		for (int i = 0; i < 50 && find(name) == null; i++) {
			Thread.sleep(200);
		}
		notifyWorkflow(new QName("http://www.emac.weltavo.fr/EventType", "updateWFTopic"), updated);

		GJaxbGetBasicWorkflowInformation get = new GJaxbGetBasicWorkflowInformation();
		get.setServiceQName(name);
		GJaxbWorkflowInformation information = null;
		// Polls again for up to 10 s and stops at the first non-null answer; if none comes,
		// information stays null and the assertions below fail.
		for (int i = 0; i < 50 && information == null; i++) {
			Thread.sleep(200);
			information = statistics.getBasicWorkflowInformation(get).getWorkflowInformation();
		}
		assertEquals(name, information.getServiceQName());
		assertEquals("http://localhost:1/delivery", information.getEndpointAddress());
	}

	@Test
	void aDeployWithoutAKnownWorkflowEngineAnswersTheDeployFault() {
		GJaxbDeploy deploy = new GJaxbDeploy();
		deploy.setName("process");
		deploy.setPackage(new GJaxbPackage());
		// The payload is a single byte; the test only checks that deploy answers DeployFault with
		// the expected message.
		deploy.getPackage().setZip(new DataHandler(new byte[] { 1 }, "application/zip"));
		DeployFault fault = assertThrows(DeployFault.class, () -> services.deploy(deploy));
		// The fault message is also passed as the assertion text, so a different failure shows
		// what actually came back.
		assertTrue(fault.getMessage().contains("Any workflow engine is known"), fault.getMessage());
	}
}

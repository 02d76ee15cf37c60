/*
 * Starts an embedded MongoDB, then the event storage and ontology governance launchers, which
 * share one configuration (host, port, MongoDB settings and a storage-address pointing at that
 * same port), and calls the ontology service through its SOAP client. Tests publish pumps.owl from
 * the test resources, either as it is or edited in DOM with a new ontology IRI, a reclassified
 * individual or extra axioms, then check lookup by QName, instances of Pump, republication under
 * an existing id, population from a model URL and the fault for an unknown id. The helpers use
 * distinct IRIs so that QName lookups do not collide between tests. stop shuts the launchers down
 * in the reverse of their start order.
 */
package fr.belmerix.gind.gov.ontology;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.database.AbstractMongoDBTest;
import fr.belmerix.gind.database.launcher.MongoDBEmddedLauncher;
import fr.belmerix.gind.gov.ontology.client.OntologyGovClient;
import fr.belmerix.gind.gov.ontology.launcher.OntologyGovLauncher;
import fr.belmerix.gind.gov.ontology_gov.GJaxbFindOntologyByQName;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetInstancesOfConcept;
import fr.belmerix.gind.gov.ontology_gov.GJaxbInstance;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromURL;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromDOM;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.ontology.link.resources.OntologyResource;
import fr.belmerix.gind.storage.launcher.EventStorageLauncher;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.weltavo.emac.gov.ontology_gov.FaultMessage;

import io.dropwizard.auth.AuthValueFactoryProvider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.glassfish.jersey.server.ApplicationHandler;
import org.glassfish.jersey.server.ResourceConfig;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The ontology service (launcher "ontogov") on the storage service (launcher "evtstore"), used
 * through its SOAP client.
 */
class OntologyGovTest {

	/**
	 * Static because they are set once in start and shared by every test and by stop.
	 */
	private static MongoDBEmddedLauncher mongo;
	private static EventStorageLauncher evtstore;
	private static OntologyGovLauncher ontogov;
	private static OntologyGovClient client;

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// A free port is stored before the embedded MongoDB starts, and the same value is passed
		// below as mongodb-database-port.
		AbstractMongoDBTest.mongodb_port = FreePorts.port();
		mongo = new MongoDBEmddedLauncher();
		mongo.start(new Configuration(Map.of()));
		int port = FreePorts.port();
		// Both launchers get this map, so they listen on the same host and port, and
		// storage-address points back to the StorageService on that port.
		Map<String, String> conf = Map.of("host", "localhost", "port", String.valueOf(port), "storage-address", "http://localhost:" + port + "/StorageService",
				"mongodb-database-host", "localhost", "mongodb-database-port", String.valueOf(AbstractMongoDBTest.mongodb_port), "mongodb-database-name", "gind",
				"mongodb-database-auth_enabled", "false");
		evtstore = new EventStorageLauncher();
		evtstore.start(new Configuration(conf));
		ontogov = new OntologyGovLauncher();
		// The ontology launcher is started after the storage launcher it is configured to use.
		ontogov.start(new Configuration(conf));
		client = new OntologyGovClient("http://localhost:" + port + "/gov_ontology");
	}

	@AfterAll
	static void stop() throws Exception {
		// Launchers stop in reverse order, and the null and isStarted checks skip any launcher
		// that a failed start left unstarted.
		for (AbstractLauncher launcher : new AbstractLauncher[] { ontogov, evtstore, mongo }) {
			if (launcher != null && launcher.isStarted()) {
				launcher.stop();
			}
		}
	}

	@Test
	void aPublishedOntologyIsFoundByItsQNameAndAnswersTheInstancesOfAConcept() throws Exception {
		GJaxbPublishOntologyFromDOM publish = new GJaxbPublishOntologyFromDOM();
		publish.setAny(DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(getClass().getResourceAsStream("/ontology/pumps.owl")).getDocumentElement());
		String id = client.publishOntologyFromDOM(publish).getId();

		GJaxbFindOntologyByQName find = new GJaxbFindOntologyByQName();
		// The lookup uses the namespace and local name "pumps"; the "valves" lookup below shows
		// that an unknown QName answers a response with a null id rather than a fault.
		find.setIdOntology(new QName("http://www.gind.belmerix.fr/test/", "pumps"));
		assertEquals(id, client.findOntologyByQName(find).getId());
		find.setIdOntology(new QName("http://www.gind.belmerix.fr/test/", "valves"));
		assertNull(client.findOntologyByQName(find).getId());

		GJaxbGetInstancesOfConcept instances = new GJaxbGetInstancesOfConcept();
		instances.setOntologyID(id);
		instances.setTypeOfConcept("Pump");
		Set<String> pumps = client.getInstancesOfConcept(instances).getInstance().stream().map(GJaxbInstance::getName).collect(Collectors.toSet());
		// p1 and p2 are the individuals that pumps.owl places under Pump.
		assertEquals(Set.of("p1", "p2"), pumps);
	}

	@Test
	void anUnknownOntologyAnswersTheFault() {
		GJaxbGetInstancesOfConcept instances = new GJaxbGetInstancesOfConcept();
		// An id under which nothing was published, so the call must raise the contract's
		// FaultMessage.
		instances.setOntologyID("0123456789abcdef01234567");
		instances.setTypeOfConcept("Pump");
		assertThrows(FaultMessage.class, () -> client.getInstancesOfConcept(instances));
	}

	/** pumps.owl under another IRI (so the QName look-up of the other test is not shared), republished under id when given,
	 * with p2 a valve when withP2 is false. */
	private String publish(String iri, String id, boolean withP2) throws Exception {
		Document owl = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(getClass().getResourceAsStream("/ontology/pumps.owl"));
		owl.getDocumentElement().setAttribute("ontologyIRI", iri);
		// Both the ontologyIRI attribute and xml:base are changed, so the relative IRIs in the
		// file resolve against the new base.
		owl.getDocumentElement().setAttributeNS("http://www.w3.org/XML/1998/namespace", "xml:base", iri);
		if (!withP2) {
			// the class asserted for p2 (after the two declared classes and p1's) becomes Valve
			((Element) owl.getElementsByTagNameNS("http://www.w3.org/2002/07/owl#", "Class").item(3)).setAttribute("IRI", "#Valve");
		}
		GJaxbPublishOntologyFromDOM publish = new GJaxbPublishOntologyFromDOM();
		// A null id publishes a new ontology, while a given id republishes over it.
		publish.setId(id);
		publish.setAny(owl.getDocumentElement());
		return client.publishOntologyFromDOM(publish).getId();
	}

	private Set<String> pumps(String id) throws Exception {
		GJaxbGetInstancesOfConcept instances = new GJaxbGetInstancesOfConcept();
		instances.setOntologyID(id);
		instances.setTypeOfConcept("Pump");
		return client.getInstancesOfConcept(instances).getInstance().stream().map(GJaxbInstance::getName).collect(Collectors.toSet());
	}

	@Test
	void anOntologyRepublishedUnderItsIdIsAnsweredWithItsNewContent() throws Exception {
		String id = publish("http://www.gind.belmerix.fr/test/pumps2", null, true);
		assertEquals(Set.of("p1", "p2"), pumps(id));
		// The returned id is not checked; the next assertion reads under the old id and finds only
		// p1.
		publish("http://www.gind.belmerix.fr/test/pumps2", id, false);
		assertEquals(Set.of("p1"), pumps(id));
	}

	/** pumps.owl under iri with one more individual, of the given class IRI when not null, named by its "name". */
	private String publishWithIndividual(String iri, String individual, String cls, String name) throws Exception {
		Document owl = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(getClass().getResourceAsStream("/ontology/pumps.owl"));
		owl.getDocumentElement().setAttribute("ontologyIRI", iri);
		owl.getDocumentElement().setAttributeNS("http://www.w3.org/XML/1998/namespace", "xml:base", iri);
		// With a null cls the ClassAssertion is left out, so the individual is declared and named
		// but belongs to no class.
		String axioms = "<Declaration><NamedIndividual IRI='" + individual + "'/></Declaration>"
				+ (cls == null ? "" : "<ClassAssertion><Class IRI='" + cls + "'/><NamedIndividual IRI='" + individual + "'/></ClassAssertion>")
				+ "<DataPropertyAssertion><DataProperty IRI='#name'/><NamedIndividual IRI='" + individual + "'/><Literal>" + name + "</Literal></DataPropertyAssertion>";
		Document more = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder()
				.parse(new ByteArrayInputStream(("<a xmlns='http://www.w3.org/2002/07/owl#'>" + axioms + "</a>").getBytes()));
		for (Node n = more.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			// importNode copies each node into the owl document first, since DOM refuses to append
			// a node owned by another document.
			owl.getDocumentElement().appendChild(owl.importNode(n, true));
		}
		GJaxbPublishOntologyFromDOM publish = new GJaxbPublishOntologyFromDOM();
		publish.setAny(owl.getDocumentElement());
		return client.publishOntologyFromDOM(publish).getId();
	}

	@Test
	void theInstancesOfAConceptAreFoundBesideAnIndividualOfNoClassOrOfASlashNamespace() throws Exception {
		// u1 has no class, so it is not among the pumps, and its presence must not break the
		// lookup.
		assertEquals(Set.of("p1", "p2"), pumps(publishWithIndividual("http://www.gind.belmerix.fr/test/pumps4", "#u1", null, "u1")));
		// x1 sits under a slash namespace outside the ontology's base, yet its ClassAssertion to
		// #Pump makes it a pump.
		assertEquals(Set.of("p1", "p2", "x1"), pumps(publishWithIndividual("http://www.gind.belmerix.fr/test/pumps5", "http://www.gind.belmerix.fr/test/other/x1", "#Pump", "x1")));
	}

	@Test
	void anOntologyIsPopulatedFromTheURLOfAModel() throws Exception {
		String id = publish("http://www.gind.belmerix.fr/test/pumps3", null, true);
		File model = File.createTempFile("model", ".xml");
		model.deleteOnExit();
		// An empty genericModel document gives nothing to add, hence the expected count of 0.
		Files.writeString(model.toPath(), "<genericModel xmlns=\"http://www.gind.belmerix.fr/modeler/genericModel\"/>");
		GJaxbPopulateOntologyFromURL populate = new GJaxbPopulateOntologyFromURL();
		populate.setOntologyID(id);
		populate.setUrl(model.toURI().toString());
		assertEquals(0, client.populateOntologyFromURL(populate).getReportOnPopulate().getNumberOfInstancesAdded());
	}

	/**
	 * 272's ontology link resource is accepted by Jersey as the applications register their
	 * resources, beside the binder of the signed-in user: the concept and base IRI come in one body.
	 */
	@Test
	void theOntologyLinkResourceRegisters() {
		ResourceConfig config = new ResourceConfig().register(new OntologyResource(client.getServerAddress())).register(new AuthValueFactoryProvider.Binder<>(GJaxbUser.class));
		// Building the ApplicationHandler runs Jersey's validation of the resource model, which
		// throws if a resource cannot be bound.
		assertDoesNotThrow(() -> new ApplicationHandler(config));
	}
}

/*
 * Starts one mock endpoints manager on two free ports before all tests and drives it over SOAP
 * through call(), which marshals a request, posts it with the SOAP action NS plus the operation
 * name, unwraps the payload and unmarshals the answer. The create, start and addExchange helpers
 * build the requests for collaboration "collab", and each test uses its own knowledge space
 * ("soap", "rest", "prefix") so that the tests stay apart. The SOAP test goes through create,
 * start, add exchange, answered and faulting orders, playing the exchange and deleting the
 * endpoint. The REST tests add the exchange before starting and then call the JSON listener on
 * restPort directly with an HTTP client. The launcher is shared by all tests and is stopped once
 * after them.
 */
package fr.belmerix.gind.mock.endpoints.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.FreePorts;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbAddExchangeOnMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbAddExchangeOnMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbCreateMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbCreateMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbDeleteMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbDeleteMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbEndpointStatusType;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbEndpointType;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbExpectedExchange;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbExpectedMessage;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockOperation;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbPlayExchangeOnMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbPlayExchangeOnMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbStartMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbStartMockEndpointResponse;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbStopAllMockEndpoints;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbStopAllMockEndpointsResponse;
import fr.belmerix.gind.mock.endpoints.manager.launcher.MockEndpointsManagerLauncher;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPException;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;

import jakarta.xml.ws.soap.SOAPFaultException;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * The mock endpoints manager (launcher "mock-endpoints-manager", 234) over SOAP: mock endpoints created,
 * started, given exchanges, and answering the requests of a partner as the exchanges say.
 */
class MockEndpointsManagerTest {

	/**
	 * Serves both as the namespace of the manager's messages and as the prefix of every SOAP
	 * action, as in NS + "createMockEndpoint".
	 */
	private static final String NS = "http://www.gind.belmerix.fr/mock/endpoints/manager/";
	private static MockEndpointsManagerLauncher launcher;
	private static String manager;
	/**
	 * Port of the manager's SOAP services; it is also written into every created mock model.
	 */
	private static int port;
	/**
	 * Port of the JSON REST mock listener, which hosts the REST camera addresses.
	 */
	private static int restPort;

	@BeforeAll
	static void start() throws Exception {
		AbstractLauncher.setUseHook(false);
		// Two separate free ports, because the SOAP services and the REST listener each bind their
		// own port.
		port = FreePorts.port();
		restPort = FreePorts.port();
		launcher = new MockEndpointsManagerLauncher();
		// The storage URL points at the manager's own host and port.
		launcher.start(new Configuration(Map.of("host", "localhost", "port", String.valueOf(port), "storage", "http://localhost:" + port + "/StorageService",
				"json-restmock-endpoint-listener-port", String.valueOf(restPort))));
		// Every call() posts to this address.
		manager = "http://localhost:" + port + "/mockEndpointsManager";
	}

	@AfterAll
	static void stop() throws Exception {
		// Guards against start() having thrown before the launcher was built or started.
		if (launcher != null && launcher.isStarted()) {
			launcher.stop();
		}
	}

	/**
	 * A SOAP fault from the manager surfaces as an exception here rather than as an answer, which
	 * the tests rely on with assertThrows.
	 */
	private static <T extends AbstractJaxbObject> T call(String operation, AbstractJaxbObject request, Class<T> answer) throws Exception {
		Document response = new SOAPSender().sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(request), manager, NS + operation);
		// extractPayload removes the SOAP envelope so that the answer class is unmarshalled from
		// the body's payload element.
		return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(response), answer);
	}

	private static Document xml(String text) throws Exception {
		// getBytes() uses the platform charset; the texts given here are plain ASCII.
		return DOMUtil.getInstance().parse(new ByteArrayInputStream(text.getBytes()));
	}

	private static GJaxbProperty property(String name, String value) {
		GJaxbProperty property = new GJaxbProperty();
		property.setName(name);
		property.setValue(value);
		return property;
	}

	/**
	 * Returns the endpoint as the manager echoes it back, carrying the id, status and address that
	 * the other helpers and the tests use.
	 */
	private static GJaxbMockEndpoint create(String ks, String name, GJaxbEndpointType type, String iotType, GJaxbMockOperation operation) throws Exception {
		GJaxbMockEndpoint model = new GJaxbMockEndpoint();
		model.setName(name);
		// The good id is derived from the name, e.g. "supplier" gives "good_supplier".
		model.setGoodId("good_" + name);
		model.setPort(port);
		model.setType(type);
		model.setNode(new GJaxbNode());
		// An iotType of "photo_camera" gives iot=yes and type=photo_camera; null gives iot=no and
		// a type property with a null value.
		model.getNode().getProperty().add(property("iot", iotType == null ? "no" : "yes"));
		model.getNode().getProperty().add(property("type", iotType));
		// The REST cameras pass no operation, yet their exchanges name the operation "Take a
		// photo".
		if (operation != null) {
			model.getMockOperation().add(operation);
		}
		GJaxbCreateMockEndpoint create = new GJaxbCreateMockEndpoint();
		create.setCollaborationName("collab");
		create.setKnowledgeSpaceName(ks);
		create.setMockEndpoint(model);
		return call("createMockEndpoint", create, GJaxbCreateMockEndpointResponse.class).getMockEndpoint();
	}

	private static GJaxbMockEndpoint start(String ks, GJaxbMockEndpoint mock) throws Exception {
		GJaxbStartMockEndpoint start = new GJaxbStartMockEndpoint();
		// The id must come from an endpoint returned by create; the answer carries the new status
		// and the address.
		start.setId(mock.getId());
		start.setCollaborationName("collab");
		start.setKnowledgeSpaceName(ks);
		return call("startMockEndpoint", start, GJaxbStartMockEndpointResponse.class).getMockEndpoint();
	}

	/**
	 * The input and output payloads are plain strings: XML for the SOAP mock and JSON for the REST
	 * cameras; the id is what a later play request names.
	 */
	private static void addExchange(String ks, GJaxbMockEndpoint mock, String operation, String id, String input, String output) throws Exception {
		GJaxbAddExchangeOnMockEndpoint add = new GJaxbAddExchangeOnMockEndpoint();
		add.setId(mock.getId());
		add.setCollaborationName("collab");
		add.setKnowledgeSpaceName(ks);
		add.setOperationName(operation);
		add.setExpectedExchange(new GJaxbExpectedExchange());
		add.getExpectedExchange().setId(id);
		add.getExpectedExchange().setInput(new GJaxbExpectedMessage());
		add.getExpectedExchange().getInput().setPayload(input);
		add.getExpectedExchange().setOutput(new GJaxbExpectedMessage());
		add.getExpectedExchange().getOutput().setPayload(output);
		call("addExchangeOnMockEndpoint", add, GJaxbAddExchangeOnMockEndpointResponse.class);
	}

	/**
	 * An order written with another namespace prefix than the recorded one: similar, not identical.
	 */
	private static Document order(String address, String item) throws Exception {
		// The item is concatenated into the XML unescaped, so callers pass simple words only.
		return new SOAPSender().sendSoapRequest(xml("<p:order xmlns:p=\"urn:supplier\"><p:item>" + item + "</p:item></p:order>"), address, "urn:supplier/order");
	}

	@Test
	void aSoapMockAnswersTheRequestOfItsExchangeAndFaultsOnAnyOther() throws Exception {
		GJaxbMockOperation operation = new GJaxbMockOperation();
		operation.setOperationName("order");
		operation.setSoapAction("urn:supplier/order");
		// A null iotType marks the supplier as not IoT; its one operation maps the SOAP action
		// "urn:supplier/order" to "order".
		GJaxbMockEndpoint created = create("soap", "supplier", GJaxbEndpointType.HTTP_SOAP, null, operation);
		assertEquals(GJaxbEndpointStatusType.CREATED, created.getStatus());
		// The address used for orders is read from the start answer.
		GJaxbMockEndpoint supplier = start("soap", created);
		assertEquals(GJaxbEndpointStatusType.STARTED, supplier.getStatus());
		addExchange("soap", supplier, "order", "order-1", "<s:order xmlns:s=\"urn:supplier\"><s:item>bolt</s:item></s:order>",
				"<s:orderResponse xmlns:s=\"urn:supplier\"><s:accepted>true</s:accepted></s:orderResponse>");

		// "bolt" matches the recorded input even though the order uses prefix p and the recording
		// uses prefix s.
		Document answer = SOAPHandler.extractPayload(order(supplier.getAddress(), "bolt"));
		assertEquals("orderResponse", answer.getDocumentElement().getLocalName());
		// getTextContent joins the text of every descendant, and here that is only the accepted
		// value "true".
		assertEquals("true", answer.getDocumentElement().getTextContent());
		// "nut" differs from the recorded item, so the mock answers with a fault that carries this
		// fixed string.
		SOAPFaultException fault = assertThrows(SOAPFaultException.class, () -> order(supplier.getAddress(), "nut"));
		assertEquals("Expected Exchange not found !!!", fault.getFault().getFaultString());

		// played once, the exchange is taken off its operation: the same request no longer matches
		GJaxbPlayExchangeOnMockEndpoint play = new GJaxbPlayExchangeOnMockEndpoint();
		play.setId(supplier.getId());
		play.setCollaborationName("collab");
		play.setKnowledgeSpaceName("soap");
		play.setOperationName("order");
		play.setExchangeId("order-1");
		// The play answer returns the exchange it played, identified by its id.
		assertEquals("order-1", call("playExchangeOnMockEndpoint", play, GJaxbPlayExchangeOnMockEndpointResponse.class).getExpectedExchange().getId());
		// The "bolt" order that matched before now faults, because the exchange has been consumed.
		assertThrows(SOAPFaultException.class, () -> order(supplier.getAddress(), "bolt"));
		// Playing the same exchange id a second time faults as well.
		assertThrows(SOAPFaultException.class, () -> call("playExchangeOnMockEndpoint", play, GJaxbPlayExchangeOnMockEndpointResponse.class));

		GJaxbDeleteMockEndpoint delete = new GJaxbDeleteMockEndpoint();
		delete.setId(supplier.getId());
		delete.setCollaborationName("collab");
		delete.setKnowledgeSpaceName("soap");
		// The endpoint returned by delete carries no status.
		assertNull(call("deleteMockEndpoint", delete, GJaxbDeleteMockEndpointResponse.class).getMockEndpoint().getStatus());
		// After delete, the sender raises a SOAPException rather than a SOAPFaultException, so the
		// address gives no SOAP answer at all.
		assertThrows(SOAPException.class, () -> order(supplier.getAddress(), "bolt"), "a deleted mock endpoint still answers");
	}

	@Test
	void aCameraMockHandsItsPhotosOutOneByOneThenSaysItHasNoMore() throws Exception {
		GJaxbMockEndpoint camera = create("rest", "camera1", GJaxbEndpointType.HTTP_REST, "photo_camera", null);
		// The REST address is built from restPort and the mock name, not from the port set in the
		// model.
		assertEquals("http://localhost:" + restPort + "/mockEndpoint/camera1/operation", camera.getAddress());
		// Here the exchange is added before the endpoint is started, the reverse of the SOAP
		// test's order.
		addExchange("rest", camera, "Take a photo", "photo-1", "{}", "{\"photo\":\"cGhvdG8=\"}");
		start("rest", camera);

		// HTTP/1.1: the default first request asks to upgrade to HTTP/2, which the REST mock server may close without answering
		HttpClient http = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
		// The exchange's operation "Take a photo" is reached at the path /takeAPhoto under the
		// endpoint address.
		HttpRequest take = HttpRequest.newBuilder(URI.create(camera.getAddress() + "/takeAPhoto")).header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString("{}")).build();
		// The first POST returns the recorded output, here the value of its "photo" key.
		assertEquals("cGhvdG8=", new JSONObject(http.send(take, HttpResponse.BodyHandlers.ofString()).body()).getString("photo"));
		// The identical second POST finds the single exchange consumed and gets a JSON error
		// instead.
		assertEquals("no exchange found", new JSONObject(http.send(take, HttpResponse.BodyHandlers.ofString()).body()).getString("error"));
		// A GET on the endpoint address that asks for JSON returns a description that contains the
		// mock's name.
		String info = http.send(HttpRequest.newBuilder(URI.create(camera.getAddress())).header("Accept", "application/json").build(), HttpResponse.BodyHandlers.ofString()).body();
		assertTrue(info.contains("camera1"), info);

		GJaxbStopAllMockEndpoints stopAll = new GJaxbStopAllMockEndpoints();
		stopAll.setCollaborationName("collab");
		stopAll.setKnowledgeSpaceName("rest");
		GJaxbStopAllMockEndpointsResponse stopped = call("stopAllMockEndpoints", stopAll, GJaxbStopAllMockEndpointsResponse.class);
		// get(0) is the one camera created in the "rest" knowledge space.
		assertEquals(GJaxbEndpointStatusType.STOPPED, stopped.getMockEndpoint().get(0).getStatus());
	}

	@Test
	void aCameraNameThatOnlyPrefixesAnotherFindsNoCameraAndLeavesItsPhotos() throws Exception {
		// The test uses its own knowledge space, so the camera in "rest" does not take part.
		GJaxbMockEndpoint camera = create("prefix", "camera2", GJaxbEndpointType.HTTP_REST, "photo_camera", null);
		addExchange("prefix", camera, "Take a photo", "photo-2", "{}", "{\"photo\":\"c2\"}");
		start("prefix", camera);

		HttpClient http = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
		// "cam" is only a prefix of "camera2", so no endpoint may match it.
		HttpRequest takeCam = HttpRequest.newBuilder(URI.create("http://localhost:" + restPort + "/mockEndpoint/cam/operation/takeAPhoto"))
				.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{}")).build();
		// The lookup fails on the name with "no endpoint found", and the photo exchange is left in
		// place.
		assertEquals("no endpoint found", new JSONObject(http.send(takeCam, HttpResponse.BodyHandlers.ofString()).body()).getString("error"));
		HttpRequest take = HttpRequest.newBuilder(URI.create(camera.getAddress() + "/takeAPhoto")).header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString("{}")).build();
		// The full name still gets the photo, which shows that the prefix request did not consume
		// the exchange.
		assertEquals("c2", new JSONObject(http.send(take, HttpResponse.BodyHandlers.ofString()).body()).getString("photo"));
	}
}

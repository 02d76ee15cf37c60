/*
 * Implements a REST mock endpoint whose address is built from the web service context. On start it
 * registers itself in a static map shared by all instances and keyed by endpoint id. An address
 * exists only when "json-restmock-endpoint-listener-port" is configured, which is the same key
 * that makes the web service start its REST server. onStop does nothing, so a stopped endpoint
 * stays in the map.
 */
package fr.belmerix.gind.mock.endpoints.manager.protocol.http_rest;

import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.mock.endpoints.manager.MockEndpointManagerWebService;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockEndpoint;
import fr.belmerix.gind.mock.endpoints.manager.protocol.AbstractMockEndpoint;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.glassfish.grizzly.http.server.HttpServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RESTMockEndpoint extends AbstractMockEndpoint {

	private static Logger LOG = LoggerFactory.getLogger(RESTMockEndpoint.class);

	private static HttpServer WEB_APP = null;
	/**
	 * Entries are added in onStart and are never removed by this class.
	 */
	public static Map<String, RESTMockEndpoint> jsonMockEndpoints = new HashMap<String, RESTMockEndpoint>();

	/**
	 * @param mockEndpointModel
	 * @param mockEndpointsWebService
	 * @param collaborationName
	 * @param knowledgeSpaceName
	 * @param context
	 * @throws Exception
	 */
	public RESTMockEndpoint(GJaxbMockEndpoint mockEndpointModel, MockEndpointManagerWebService mockEndpointsWebService, String collaborationName,
			String knowledgeSpaceName, List<GJaxbProperty> context) throws Exception {
		// The superclass constructor calls createAddress, so that method must depend only on its
		// parameters and not on RESTMockEndpoint fields.
		super(mockEndpointModel, mockEndpointsWebService, collaborationName, knowledgeSpaceName, context);
	}

	/*
	 * @see fr.belmerix.gind.mock.endpoints.manager.protocol.AbstractMockEndpoint#createAddress(fr.belmerix.gind.
	 * mock.endpoints.manager.MockEndpointManagerWebService, fr.belmerix.gind.mock.endpoints.manager.
	 * data.GJaxbMockEndpoint, java.lang.String, java.lang.String)
	 */
	@Override
	protected String createAddress(MockEndpointManagerWebService mockEndpointsWebService, GJaxbMockEndpoint mockEndpointModel, String collaborationName,
			String knowledgeSpaceName) {
		// For IOT, we may need to listen to some port, lets check
		if (mockEndpointsWebService.getContext().get("json-restmock-endpoint-listener-port") != null) {
			// "host" must be present whenever the listener port is set; otherwise toString throws
			// NullPointerException.
			String host = mockEndpointsWebService.getContext().get("host").toString();
			int port = Integer.parseInt(mockEndpointsWebService.getContext().get("json-restmock-endpoint-listener-port").toString());
			String base_uri = "http://0.0.0.0:" + port;
			// Stays null when no "proxy-port" is configured and is passed to createPrettyHost as
			// is.
			Integer proxify = null;
			if (mockEndpointsWebService.getContext().get("proxy-port") != null) {
				proxify = Integer.parseInt(mockEndpointsWebService.getContext().get("proxy-port").toString());
			}
			// HTTP is the default unless "mockEndpointExternalProtocol" names another protocol.
			IPUtil.TRANSPORT_PROTOCOL protocol = IPUtil.TRANSPORT_PROTOCOL.HTTP;
			if (mockEndpointsWebService.getContext().get("mockEndpointExternalProtocol") != null) {
				protocol = IPUtil.TRANSPORT_PROTOCOL.fromString(mockEndpointsWebService.getContext().get("mockEndpointExternalProtocol").toString());
			}
			// The address is createPrettyHost's base followed by "/mockEndpoint/", the
			// regex-friendly form of the name and "/operation"; two endpoints whose names map to
			// the same friendly form therefore get the same address.
			return IPUtil.createPrettyHost(host, port, protocol, proxify) + "/mockEndpoint/"
					+ RegExpHelper.toRegexFriendlyName(mockEndpointModel.getName()) + "/operation";
		} else {
			// Without the listener port, the model's address is set to null.
			return null;
		}
	}

	/*
	 * @see fr.belmerix.gind.mock.endpoints.manager.protocol.AbstractMockEndpoint#onStart()
	 */
	@Override
	protected void onStart() throws Exception {
		// Keyed by the id generated in the constructor; restarting after a stop puts the same
		// instance under the same key again.
		jsonMockEndpoints.put(mockEndpointModel.getId(), this);
		LOG.debug("New mock endpoint exposed at: " + mockEndpointModel.getAddress());
		// The message is written both to the debug log and to standard output.
		System.out.println("New mock endpoint exposed at: " + mockEndpointModel.getAddress());
	}

	/*
	 * @see fr.belmerix.gind.mock.endpoints.manager.protocol.AbstractMockEndpoint#onStop()
	 */
	@Override
	protected void onStop() throws Exception {

	}

}

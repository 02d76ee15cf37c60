/*
 * Serves the find_gis SOAP port declared by FindGis, with one method per operation. Each operation
 * logs its name and prints the request it receives. The bounding-box operation also opens a JAX-RS
 * client, sends a GET for XML to the OpenStreetMap map API and prints the body it gets back. On
 * that path any exception, including a non-200 status, is rethrown as a RuntimeException, and the
 * client is closed on every exit.
 */
package fr.belmerix.gind.osm.gis;


import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsFromLatLng;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsFromLatLngResponse;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsideBBox;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsideBBoxResponse;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsidePolygon;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsidePolygonResponse;
import fr.belmerix.gind.gis.find_gis.FaultMessage;
import fr.belmerix.gind.gis.find_gis.FindGis;

import java.util.Base64;
import java.util.Map;
import java.util.logging.Logger;

import jakarta.jws.WebService;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

/**
 * Because endpointInterface names FindGis, the service contract comes from that interface and from
 * find-gis.wsdl, not from the methods of this class.
 */
@WebService(serviceName = "find_gis", portName = "find_gisSOAP", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/", wsdlLocation = "wsdl/find-gis.wsdl", endpointInterface = "fr.belmerix.gind.gis.find_gis.FindGis")
public class OSMFindGisImpl implements FindGis {

	private static final String OSM_ADDRESS = "http://api.openstreetmap.org";
	private static final Logger LOG = Logger.getLogger(OSMFindGisImpl.class.getName());

	/**
	 * OSMGisWebService.onInit calls this with its start-up context, and nothing from the map is
	 * kept.
	 */
	public OSMFindGisImpl(Map<String, Object> context) {

	}

	@Override
	public GJaxbFindConceptsInsidePolygonResponse findConceptsInsidePolygon(
			GJaxbFindConceptsInsidePolygon parameters) throws FaultMessage {
		LOG.info("Executing operation findConceptsInsidePolygon");
		System.out.println(parameters);
		GJaxbFindConceptsInsidePolygonResponse _return = null;
		return _return;
	}

	@Override
	public GJaxbFindConceptsFromLatLngResponse findConceptsFromLatLng(
			GJaxbFindConceptsFromLatLng parameters) throws FaultMessage {
		LOG.info("Executing operation findConceptsFromLatLng");
		System.out.println(parameters);
		GJaxbFindConceptsFromLatLngResponse _return = null;
		return _return;
	}

	@Override
	public GJaxbFindConceptsInsideBBoxResponse findConceptsInsideBBox(GJaxbFindConceptsInsideBBox parameters)
			throws FaultMessage {
		LOG.info("Executing operation findConceptsInsideBBox");
		System.out.println(parameters);
		Client client = null;
		try {

			/*
			 * Create Base64 encoded auth strings
			 */
			String name = "jane.doe@mail.example";
			String password = "<password>";
			String authString = name + ":" + password;
			String authStringEnc = Base64.getEncoder().encodeToString(authString.getBytes());
			System.out.println("Base64 encoded auth string created");

			// Create Client
			client = ClientBuilder.newClient();

			// The OSM API 0.6 map call takes its bbox as left,bottom,right,top, that is min
			// longitude, min latitude, max longitude, max latitude.
			WebTarget webResource = client.target("http://api.openstreetmap.org/api/0.6/map?bbox=2.16522,43.91684,2.18325,43.92479");

			// Make a GET request
			Response response = webResource.request("text/xml").get();

			// Any status other than exactly 200 counts as a failure, including other 2xx codes,
			// and the error body is read first so it can be printed before the throw.
			if (response.getStatus() != 200) {
				String error = response.readEntity(String.class);
				System.out.println("Error from Server .... \n");
				System.out.println(error);

				throw new RuntimeException("Failed : HTTP error code : "
						+ response.getStatus());
			}
			String output = response.readEntity(String.class);

			System.out.println("Output from Server .... \n");
			System.out.println(output);

			GJaxbFindConceptsInsideBBoxResponse _return = null;
			return _return;
		} catch (java.lang.Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		} finally {
			// The client stays null if the failure happens before ClientBuilder.newClient returns,
			// and this check skips close in that case.
			if (client != null) {
				client.close();
			}
		}
	}

}

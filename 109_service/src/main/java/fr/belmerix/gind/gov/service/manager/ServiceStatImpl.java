/*
 * Serves SOAP lookups of a service's basic workflow information kept in a storage collection.
 * `getBasicWorkflowInformation` queries the collection by service QName, adding the endpoint
 * address when one is given. It takes the first matching id, fetches that document and unmarshals
 * its JSON into the response. The constructor creates the `UpdateWorkflowNotifierClient` that
 * writes these records, and that client reaches the storage client, the collection and the
 * `ServiceGovImpl` through this class's getters. The static block registers the `service_gov`
 * `ObjectFactory` with the JSON context once, when the class loads.
 */
package fr.belmerix.gind.gov.service.manager;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.service_gov.ObjectFactory;
import fr.belmerix.gind.gov.service_stat.GJaxbGetBasicWorkflowInformation;
import fr.belmerix.gind.gov.service_stat.GJaxbGetBasicWorkflowInformationResponse;
import fr.belmerix.gind.gov.service_stat.GJaxbWorkflowInformation;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbGetResponse;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.weltavo.emac.gov.service_stat.GetBasicWorkflowInformationFault;
import fr.weltavo.emac.gov.service_stat.ServiceStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

@WebService(serviceName = "service-stat", portName = "service-statSOAP", targetNamespace = "http://www.emac.weltavo.fr/gov/service-stat/", endpointInterface = "fr.weltavo.emac.gov.service_stat.ServiceStat")
public class ServiceStatImpl implements ServiceStat {

	private static final Logger LOG = Logger.getLogger(ServiceStatImpl.class.getName());

	static {
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
		} catch (SOAException e) {
			// If the registration fails, class initialisation fails, so no instance can be built.
			throw new RuntimeException(e);
		}

	}

	private fr.belmerix.gind.storage.ObjectFactory storageFactory = new fr.belmerix.gind.storage.ObjectFactory();

	private StorageClient client = null;

	private String collection = null;

	private Map<QName, Class<?>> jaxbMapper = new HashMap<>();

	private DatatypeFactory dataTypeFactory = null;

	private UpdateWorkflowNotifierClient notifierClient = null;

	private ServiceGovImpl serviceGov = null;

	public ServiceStatImpl(String address, String storageAddress, String collection, Map<QName, Class<?>> jaxbMapper, ServiceGovImpl serviceGov) throws Exception {
		this.client = new StorageClient(storageAddress);
		this.collection = collection;
		this.serviceGov = serviceGov;

		try {
			// A `DatatypeConfigurationException` here is rethrown unchecked, which aborts
			// construction.
			dataTypeFactory = DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			throw new UncheckedException(e);
		}

		// Built last because the client's constructor subscribes through `getServiceGov()`, so
		// `serviceGov` must already be assigned.
		this.notifierClient = new UpdateWorkflowNotifierClient(address, this);
	}

	public ServiceGovImpl getServiceGov() {
		return serviceGov;
	}

	public StorageClient getStorageClient() {
		return client;
	}

	public String getCollection() {
		return collection;
	}

	public UpdateWorkflowNotifierClient getNotifierClient() {
		return notifierClient;
	}

	// escapes a value before it is embedded in a JSON string literal of a query
	private static String escapeJson(Object value) {
		// Backslashes are doubled before quotes are escaped; in the reverse order the backslash
		// added before each quote would be doubled too. For example, a"b becomes a\"b and a\b
		// becomes a\\b; a null value becomes the text null.
		return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * 
	 * @param parameters
	 * @return returns the basic workflow information registered for the
	 *         service qname (and endpoint address, if given)
	 * @throws GetBasicWorkflowInformationFault
	 */
	@WebMethod(action = "http://www.emac.weltavo.fr/gov/service-stat/getBasicWorkflowInformation")
	@WebResult(name = "getBasicWorkflowInformationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/service-stat/", partName = "parameters")
	public GJaxbGetBasicWorkflowInformationResponse getBasicWorkflowInformation(
			@WebParam(name = "getBasicWorkflowInformation", targetNamespace = "http://www.emac.weltavo.fr/gov/service-stat/", partName = "parameters") GJaxbGetBasicWorkflowInformation parameters)
			throws GetBasicWorkflowInformationFault {

		LOG.info("invoke getBasicWorkflowInformation on : " + parameters.getServiceQName());

		GJaxbGetBasicWorkflowInformationResponse response = new GJaxbGetBasicWorkflowInformationResponse();

		try {

			String res = null;
			List<String> services = new ArrayList<String>();
			GJaxbQuery query = new GJaxbQuery();
			query.setCollection(collection);

			String queryMsg = null;
			// The endpoint filter is used only when the address is non-null, not blank and not the
			// literal text "null"; otherwise only the QName is matched, so "  " or "null" behaves
			// like no address.
			if (parameters.getEndpointAddress() != null && !parameters.getEndpointAddress().trim().isEmpty() && !parameters.getEndpointAddress().equals("null")) {
				// The QName goes in its `toString` form, {namespace}local, so it matches stored
				// records only if they were written the same way.
				queryMsg = new StringBuilder().append("{\n").append("   \"workflowInformation.serviceQName\" : \"" + escapeJson(parameters.getServiceQName()) + "\", \n")
						.append("   \"workflowInformation.endpointAddress\" : \"" + escapeJson(parameters.getEndpointAddress()) + "\" \n").append("}").toString();

			} else {
				queryMsg = new StringBuilder().append("{\n").append("   \"workflowInformation.serviceQName\" : \"" + escapeJson(parameters.getServiceQName()) + "\" \n").append("}").toString();
			}
			query.setQuery(queryMsg);

			// The query returns only matching elements; the document body is fetched separately
			// below by id.
			GJaxbQueryResponse queryResponse = client.query(query);
			for (Object obj : queryResponse.getAny()) {
				// Each result's text is the stored document with its "_id"; a text that is no such
				// document surfaces as the fault below.
				Element result = (Element) obj;
				String id = ServiceGovImpl.storageId(result);
				services.add(id);
			}
			// With several matches a warning is logged and the first id is used; with none, `res`
			// stays null and the response is returned without workflow information.
			if (services.size() > 1) {
				LOG.warning("Internal Error: two basic workflow informations are been registered with the same service qname: " + parameters.getServiceQName());
				res = services.get(0);
			}
			else if (services.size() == 1) {
				res = services.get(0);
			}

			if (res != null) {
				GJaxbGet get = new GJaxbGet();
				get.setCollection(collection);
				get.setId(res);
				// A second round trip reads the full stored document for the chosen id.
				GJaxbGetResponse getResponse = client.get(get);
				Element result = (Element) getResponse.getAny();
				// The stored document less its "_id": the JSON that was written.
				String json = ServiceGovImpl.storageJson(result);

				// If the stored JSON unmarshals to some other type, the cast fails and the caller
				// gets the fault.
				GJaxbWorkflowInformation workflowInfo = (GJaxbWorkflowInformation) JSONJAXBContext.getInstance().unmarshall(json);
				response.setWorkflowInformation(workflowInfo);
			}

			LOG.finest("response: " + XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(response)));

		} catch (Exception e) {
			// Every failure in the block, including storage errors, bad ids, casts and the debug
			// marshalling, reaches the caller as this fault with the original message and cause.
			throw new GetBasicWorkflowInformationFault(e.getMessage(), e);
		}

		return response;
	}

}

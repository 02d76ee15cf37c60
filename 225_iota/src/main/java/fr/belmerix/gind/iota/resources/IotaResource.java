/*
 * Exposes JSON REST endpoints under /{genericApplication}/iota that link a governance core, a
 * process monitoring server and a detection server. The constructor builds client addresses from
 * the launcher configuration and loads detection strategies through ServiceLoader, recording a
 * descriptor for each. subscribeOnMonitoring queries the core for start-event nodes of a knowledge
 * space and registers a notifier address with the monitoring server. detect rebuilds a generator
 * instance, model comparisons and key-value input from the request body, forwards them to the
 * detection server and returns its answer marshalled to JSON.
 */
package fr.belmerix.gind.iota.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.detectiongeneratorinstance.GJaxbDetectionGeneratorInstance;
import fr.belmerix.gind.detectiongeneratorinstance.GJaxbDetectionGeneratorInstances;
import fr.belmerix.gind.detectiongeneratorinstance.ObjectFactory;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.monitoring.client.ProcessMonitoringClient;
import fr.weltavo.emac.processmonitoring.ProcessMonitoringItf;
import fr.belmerix.gind.monitoring.detection.AbstractDetection;
import fr.belmerix.gind.monitoring.detection.GJaxbDetect;
import fr.belmerix.gind.monitoring.detection.GJaxbDetectResponse;
import fr.belmerix.gind.monitoring.detection.client.DetectionClient;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbModelsComparison;
import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfInstance;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

@Path("/{genericApplication}/iota")
@Api(basePath = "iota")
@Produces(MediaType.APPLICATION_JSON)
public class IotaResource {

	private Configuration conf = null;
	/**
	 * Callback address handed to the monitoring server as consumer; only its port comes from
	 * configuration.
	 */
	private String notifierClientAddress = null;
	private CoreGovClient coreClient = null;

	private DetectionClient detectionClient = null;

	/**
	 * Built once in the constructor; read through the getter, it describes every strategy the
	 * loader found.
	 */
	private GJaxbDetectionGeneratorInstances additionnalDetectionGeneratorInstances = null;
	private ServiceLoader<AbstractDetection> detectionStrategiesLoader = ServiceLoader.load(AbstractDetection.class);
	/**
	 * Strategies keyed by implementation class name, so two providers of one class keep only the
	 * last instance.
	 */
	private Map<String, AbstractDetection> detectionStrategies = new HashMap<String, AbstractDetection>();

	static {
		try {
			// Registers the generator-instance and detection factories with the shared context so
			// the unmarshall calls in detect can map those types; a failure here aborts class
			// loading.
			JSONJAXBContext.getInstance().addOtherObjectFactory(
					new Class<?>[] { ObjectFactory.class, fr.belmerix.gind.monitoring.detection.ObjectFactory.class });
		} catch (Exception e) {
			throw new RuntimeException();
		}
	}

	/**
	 * Reads the monitoring-notifier-port, governance and detection-server properties; a missing
	 * governance value makes replaceFirst throw and the resource is not built.
	 */
	public IotaResource(Configuration conf) throws Exception {
		this.conf = conf;
		this.notifierClientAddress = "http://0.0.0.0:" + (String) this.conf.getProperties().get("monitoring-notifier-port") + "/NotifierClient";
		// The core client must exist before the strategies are loaded, because each strategy is
		// handed it. The "/gov" path segment becomes "/gov_core", e.g. .../gov gives
		// .../gov_core.
		this.coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
		// We load the additionnal detection strategies
		this.additionnalDetectionGeneratorInstances = this.initDetectionStrategies();

		detectionClient = new DetectionClient((String) this.conf.getProperties().get("detection-server"));
	}

	private GJaxbDetectionGeneratorInstances initDetectionStrategies() throws Exception {
		GJaxbDetectionGeneratorInstances res = new GJaxbDetectionGeneratorInstances();
		// Clearing and reloading make each call start from fresh provider instances rather than
		// the loader's cached ones.
		this.detectionStrategies.clear();
		this.detectionStrategiesLoader.reload();
		Iterator<AbstractDetection> processGeneratorsIterator = this.detectionStrategiesLoader.iterator();
		while (processGeneratorsIterator.hasNext()) {
			AbstractDetection detectionStrategy = processGeneratorsIterator.next();
			// Each strategy gets the same core client this resource queries with.
			detectionStrategy.setCoreClient(this.coreClient);
			this.detectionStrategies.put(detectionStrategy.getClass().getName(), detectionStrategy);
			GJaxbDetectionGeneratorInstance gen = new GJaxbDetectionGeneratorInstance();
			gen.setName(detectionStrategy.getName());
			gen.setClazz(detectionStrategy.getClass().getName());
			gen.setDescription(detectionStrategy.getDescription());

			// The JavaScript function names are copied so a client can tell which input and output
			// handlers go with the strategy.
			gen.setInputNgClickFunction(detectionStrategy.getInputJavascriptFunctionToCall());
			gen.setOutputNgClickFunction(detectionStrategy.getOutputJavascriptFunctionToCall());
			res.getDetectionGeneratorInstance().add(gen);
		}
		return res;

	}

	/**
	 * Returns the list from construction time; it is not rebuilt per request.
	 */
	public GJaxbDetectionGeneratorInstances getAdditionnalDetectionGeneratorInstances() {
		return additionnalDetectionGeneratorInstances;
	}

	@POST
	@Path("/subscribeOnMonitoring")
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_JSON })
	public String subscribeOnMonitoring(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		// Both names are cast straight from the body, so a non-string value fails with a
		// ClassCastException.
		String collaborationName = (String) jsonObject.get("collaborationName");
		String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
		GJaxbQuery query = new GJaxbQuery();
		query.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		query.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		query.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		// Cypher-style query selecting every node whose type is the process StartEvent qualified
		// name.
		query.setQuery("match (n) " + "where n.type = '{http://fr.belmerix.gind/commons/process}" + "StartEvent" + "' return n");

		GJaxbQueryResponse queryResponse = coreClient.query(query);
		JSONArray array = new JSONArray();
		// With no single result the loop is skipped and the endpoint returns an empty array, "[]".
		if (queryResponse.getSingle() != null) {
			for (GJaxbNode node : queryResponse.getSingle().getGenericModel().getNode()) {
				// A new monitoring client is created for each node rather than once per request.
				ProcessMonitoringItf instanceMonitoringClient = ProcessMonitoringClient.createClient(
						(String) conf.getProperties().get("monitoring-server-address"));
				GJaxbSubscribeOnExchangesOfInstance requestMonitoring = new GJaxbSubscribeOnExchangesOfInstance();
				requestMonitoring.setConsumerAddress(notifierClientAddress);
				String serviceName = node.getId();
				// For node id p1, the endpoint p1SoapEndpoint of service p1 in the DefaultProcess
				// namespace: the process monitoring follows instances, and without an instance id
				// the exchanges of every instance, this process's among them.
				// A failed subscription is only logged. The node id is still returned, so the
				// array lists the start events tried, not the ones confirmed.
				try {
					instanceMonitoringClient.subscribeOnExchangesOfInstance(requestMonitoring);
				} catch (Exception e) {
					e.printStackTrace();
				}
				array.put(node.getId());
			}
		}
		return array.toString();
	}

	@POST
	@Path("/detect")
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_JSON })
	public String detect(@Auth @ApiParam(hidden = true) GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		// Checked only when the JVM runs with assertions enabled.
		assert user != null && user.getPassword() != null;
		String response = null;
		try {
			System.out.println("4444444444 detectionStrategy = " + jsonObject.get("detectionStrategies"));
			String detectionStrategyString = (String) jsonObject.get("detectionStrategies");
			String dataJSON = (String) jsonObject.get("data");
			// data arrives as JSON text inside a string field, so it is parsed a second time here;
			// invalid text ends in the 500 response below.
			JSONObject data = new JSONObject(dataJSON);
			System.out.println("4444444444 core model data = " + data);

			System.out.println("detectionStrategy :\n" + detectionStrategyString);
			JSONTokener tokener = new JSONTokener(detectionStrategyString);
			// Parsed only for the printout, but it also rejects a strategies string that is not a
			// JSON object before it is reused.
			JSONObject finalResult = new JSONObject(tokener);
			System.out.println(finalResult.toString(4));
			// Wraps the strategy JSON under the root key the unmarshaller expects and rewrites
			// escape pairs: an escaped quote becomes a single quote and an escaped slash a plain
			// slash, so {"clazz":"a\/b"} gives { "detectionGeneratorInstance" : {"clazz":"a/b"} };
			// quoteReplacement keeps any other pair, such as \n, as written.
			String pgiString = "{ \"detectionGeneratorInstance\" : "
					+ Pattern.compile("\\\\[\\s\\S]").matcher(detectionStrategyString).replaceAll(m -> m.group().equals("\\\"") ? "'" : m.group().equals("\\/") ? "/" : Matcher.quoteReplacement(m.group())) + " }";

			System.out.println("pgi: \n" + pgiString);
			GJaxbDetectionGeneratorInstance pgi = JSONJAXBContext.getInstance().unmarshall(pgiString,
					GJaxbDetectionGeneratorInstance.class);

			GJaxbDetect request = new GJaxbDetect();
			request.setDetectionGeneratorInstance(pgi);
			
			// The field is read through toString, so it may hold a JSON array or its text; a
			// missing field throws and ends in the 500 response.
			JSONArray modelsComparisons = new JSONArray(jsonObject.get("modelsComparisons").toString());
			for (int i = 0; i < modelsComparisons.length(); i++) {
				// Each element is wrapped under the modelsComparison root key and added in array
				// order.
				GJaxbModelsComparison mc = JSONJAXBContext.getInstance().unmarshall(
						"{ \"modelsComparison\" :" + modelsComparisons.getJSONObject(i).toString() + "}",
						GJaxbModelsComparison.class);
				request.getModelsComparison().add(mc);
			}
			
			request.setInputData(new GJaxbDetect.InputData());
			request.setCurrentCollaborationName((String) jsonObject.get("currentCollaborationName"));
			request.setCurrentKnowledgeSpaceName((String) jsonObject.get("currentKnowledgeSpaceName"));
			// Every top-level key of data becomes one property with its value as text, e.g.
			// {"a":1,"b":true} gives a="1" and b="true"; a nested object is kept as its JSON text.
			for (String key : data.keySet()) {
				GJaxbProperty entry = new GJaxbProperty();
				entry.setName(key);
				entry.setValue(String.valueOf(data.get(key)));
				request.getInputData().getProperty().add(entry);
			}
			
			GJaxbDetectResponse detectResponse = detectionClient.detect(request);
			response = JSONJAXBContext.getInstance().marshallAnyElement(detectResponse);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			throw new WebApplicationException(
					Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build());
		}
	}
}

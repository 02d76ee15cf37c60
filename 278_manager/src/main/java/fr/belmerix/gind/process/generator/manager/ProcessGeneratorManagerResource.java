/*
 * Exposes a REST endpoint that forwards process-deduction requests to a deduction service and
 * returns its reports as JSON. At construction it discovers every AbstractProcessGenerator
 * provider through ServiceLoader and records one descriptor per provider, which the getter hands
 * out. It also builds the deduction client from the "governance" property. deduceProcess parses
 * the JSON body, rewrites the generator text into a wrapped JSON object and unmarshals it. It then
 * copies the data entries into a deduce request, calls the client and marshals the returned
 * reports. Any failure becomes an HTTP 501 plain-text response.
 */
package fr.belmerix.gind.process.generator.manager;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.gov.deduction.GJaxbDeduce;
import fr.belmerix.gind.gov.deduction.GJaxbDeduceResponse;
import fr.belmerix.gind.gov.deduction.client.DeductionClient;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.processgeneratorinstance.GJaxbProcessGeneratorInstance;
import fr.belmerix.gind.processgeneratorinstance.GJaxbProcessGeneratorInstances;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbEntry;
import fr.belmerix.gind.workflow.report.ObjectFactory;

import io.dropwizard.auth.Auth;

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

import org.json.JSONObject;
import org.json.JSONTokener;

@Path("/{genericApplication}/processGeneratorManagerResource")
public class ProcessGeneratorManagerResource {

	static {
		// Registers the report and generator-instance object factories on the shared JSON context,
		// so that unmarshall and marshallAnyElement below can handle those types; a failure aborts
		// class initialisation.
		try {
			JSONJAXBContext
			.getInstance()
			.addOtherObjectFactory(new Class[] { ObjectFactory.class, fr.belmerix.gind.processgeneratorinstance.ObjectFactory.class});
		} catch (SOAException e) {
			throw new RuntimeException(e);
		}
	}

	private Configuration conf = null;
	private DeductionClient deductionClient = null;
	private ServiceLoader<AbstractProcessGenerator> processGeneratorLoader = ServiceLoader.load(AbstractProcessGenerator.class);
	/**
	 * Keyed by the implementation's class name, so a second provider of the same class replaces
	 * the first here.
	 */
	private Map<String, AbstractProcessGenerator> processGenerators = new HashMap<String, AbstractProcessGenerator>();
	private GJaxbProcessGeneratorInstances additionnalProcessGeneratorInstances = null;

	public ProcessGeneratorManagerResource(Configuration conf, Map<String, Object> context) throws Exception {
		super();
		this.conf = conf;
		additionnalProcessGeneratorInstances = initProcessGenerators();
		// The regex rewrites only the first "/gov" segment that is not preceded by "/" and is
		// followed by "/" or the end, e.g. ".../app/gov/api" becomes ".../app/gov_deduction/api",
		// while "/govx" is left unchanged.
		this.deductionClient = new DeductionClient(((String) this.conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_deduction"));
	}

	public GJaxbProcessGeneratorInstances getAdditionnalProcessGeneratorInstances() {
		return additionnalProcessGeneratorInstances;
	}

	private GJaxbProcessGeneratorInstances initProcessGenerators() throws Exception {
		GJaxbProcessGeneratorInstances res = new GJaxbProcessGeneratorInstances();
		this.processGenerators.clear();
		// Reload clears the loader's provider cache, so each call instantiates the providers
		// afresh.
		this.processGeneratorLoader.reload();
		Iterator<AbstractProcessGenerator> processGeneratorsIterator = this.processGeneratorLoader.iterator();
		while (processGeneratorsIterator.hasNext()) {
			AbstractProcessGenerator processGenerator = processGeneratorsIterator.next();
			this.processGenerators.put(processGenerator.getClass().getName(), processGenerator);
			GJaxbProcessGeneratorInstance gen = new GJaxbProcessGeneratorInstance();
			// A provider without a deduction strategy still adds a descriptor, but with no fields
			// set.
			if (processGenerator.getDeductionStrategy() != null) {
				gen.setName(processGenerator.getDeductionStrategy().getName());
				gen.setClazz(processGenerator.getDeductionStrategy().getClass().getName());
				gen.setDescription(processGenerator.getDeductionStrategy().getDescription());
				gen.setNgClickFunction(processGenerator.getDeductionStrategy().getJavascriptFunction());
			}
			res.getProcessGeneratorInstance().add(gen);
		}
		return res;
	}

	@POST
	@Path("/deduceProcess")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String deduceProcess(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		// Only checked when assertions are enabled.
		assert user != null && user.getPassword() != null;
		String response = null;
		try {
			System.out.println("4444444444 core model processGenerator obj = " + jsonObject.get("processGenerator"));
			String processGeneratorString = (String)jsonObject.get("processGenerator");
			String dataJSON = (String)jsonObject.get("data");
			// The "data" field must be JSON text in a string; anything else throws and ends up as
			// a 501.
			JSONObject data = new JSONObject(dataJSON);
			System.out.println("4444444444 core model data = " + data);
			System.out.println("processGeneratorString:\n" + processGeneratorString);
			JSONTokener tokener = new JSONTokener(processGeneratorString);
			// Parsed only to pretty-print it; a syntax error here also aborts the request.
			JSONObject finalResult = new JSONObject(tokener);
			System.out.println(finalResult.toString(4));
			// Each backslash escape is matched: a backslash-quote becomes an apostrophe, a
			// backslash-slash becomes "/", and other escapes are kept as they are. E.g.
			// {"n":"a\/b"} becomes { "processGeneratorInstance" : {"n":"a/b"} }.
			String pgiString = "{ \"processGeneratorInstance\" : " + Pattern.compile("\\\\[\\s\\S]").matcher(processGeneratorString).replaceAll(m -> m.group().equals("\\\"") ? "'" : m.group().equals("\\/") ? "/" : Matcher.quoteReplacement(m.group())) + " }";
			System.out.println("pgi: \n" + pgiString);
			GJaxbProcessGeneratorInstance pgi = JSONJAXBContext.getInstance().unmarshall(pgiString,GJaxbProcessGeneratorInstance.class);
			GJaxbDeduce request = new GJaxbDeduce();
			request.setProcessGeneratorInstance(pgi);
			// The data container must exist before the loop, which appends through getData().
			request.setData(new GJaxbData());
			request.setCurrentCollaborationName((String) jsonObject.get("currentCollaborationName"));
			request.setCurrentKnowledgeSpaceName((String) jsonObject.get("currentKnowledgeSpaceName"));
			for(String key : data.keySet()) {
				GJaxbEntry entry = new GJaxbEntry();
				entry.setKey(key);
				// Every value is stored as text, so 3 becomes "3" and a nested object becomes its
				// JSON text.
				entry.setValue(String.valueOf(data.get(key)));
				request.getData().getEntry().add(entry);
			}
			GJaxbDeduceResponse deduceResponse = this.deductionClient.deduce(request);
			response = JSONJAXBContext.getInstance().marshallAnyElement(deduceResponse.getReports());
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			// The exception message becomes the plain-text body.
			throw new WebApplicationException(Response.status(Response.Status.NOT_IMPLEMENTED).entity(e.getMessage())
					.type(MediaType.TEXT_PLAIN_TYPE).build());
		}
	}
}

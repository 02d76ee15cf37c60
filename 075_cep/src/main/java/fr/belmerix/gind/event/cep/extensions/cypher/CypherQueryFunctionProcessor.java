/*
 * Runs a Cypher query against a knowledge space and attaches the returned generic model to each
 * event as a new attribute. init checks that the four leading arguments are strings, keeps the
 * shared context map, and reads the output attribute name from the fourth argument.
 * process(Object[]) substitutes extra arguments into the query, sends it through a CoreGovClient,
 * and returns a one-element array. The client is built lazily from the context's "governance"
 * entry, so init must run before the first event.
 */
package fr.belmerix.gind.event.cep.extensions.cypher;

import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.event.cep.manager.SiddhiContextExtended;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.exception.ExecutionPlanCreationException;
import org.wso2.siddhi.core.exception.ExecutionPlanRuntimeException;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.query.processor.stream.function.StreamFunctionProcessor;
import org.wso2.siddhi.query.api.definition.AbstractDefinition;
import org.wso2.siddhi.query.api.definition.Attribute;

/**
 * this extension allow to execute a cypher query over the knowledge space and return the model found
 *
 */
public class CypherQueryFunctionProcessor extends StreamFunctionProcessor {
	
	private Logger LOG = Logger.getLogger(CypherQueryFunctionProcessor.class.getName());
	/**
	 * Filled by init from the SiddhiContextExtended; getCoreClient reads its "governance" entry.
	 */
	private Map<String, Object> context = null;
	/**
	 * Cached after the first getCoreClient call and reused for every later query.
	 */
	private CoreGovClient coreClient = null;
	
	public CoreGovClient getCoreClient() throws Exception {
		if (coreClient == null) {
			// Created lazily on first use, so init must already have set context. The "/gov" path
			// segment of the governance value becomes "/gov_core", e.g. ".../gov" gives ".../gov_core".
			coreClient = new CoreGovClient(((String) context.get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
		}
		return coreClient;
	}
	
	@Override
	protected Object[] process(Object data) {
		return null;
	}
	
	@Override
	protected List<Attribute> init(AbstractDefinition inputDefinition, ExpressionExecutor[] attributeExpressionExecutors, ExecutionPlanContext executionPlanContext) {
		// Arguments are query, collaboration name, knowledge space name and output attribute name;
		// fewer than four executors fails here with an index error.
		if (attributeExpressionExecutors[0].getReturnType() != Attribute.Type.STRING) {
			throw new ExecutionPlanCreationException("First parameter should be of type string");
		}
		
		if (attributeExpressionExecutors[1].getReturnType() != Attribute.Type.STRING) {
			throw new ExecutionPlanCreationException("Second parameter should be of type string");
		}
		
		if (attributeExpressionExecutors[2].getReturnType() != Attribute.Type.STRING) {
			throw new ExecutionPlanCreationException("Third parameter should be of type string");
		}
		
		if (attributeExpressionExecutors[3].getReturnType() != Attribute.Type.STRING) {
			throw new ExecutionPlanCreationException("Four parameter should be of type string");
		}
		
		// The cast requires the plan's Siddhi context to be a SiddhiContextExtended, otherwise a
		// ClassCastException ends plan creation.
		SiddhiContextExtended extentedContext = (SiddhiContextExtended) executionPlanContext.getSiddhiContext();
		context = extentedContext.getContext();
		
		ArrayList<Attribute> attributes = new ArrayList<Attribute>();
		
		// the fourth parameter is a constant holding the name of the output attribute
		Object obj = ReflectionHelper.getPrivateFieldValue(attributeExpressionExecutors[3].getClass(), attributeExpressionExecutors[3], "value"); //HACK
		// The attribute is typed OBJECT because it carries a GJaxbGenericModel.
		attributes.add(new Attribute(obj.toString(), Attribute.Type.OBJECT));
		
		return attributes;
	}
	
	@Override
	public void start() {
	
	}
	
	@Override
	public void stop() {
	
	}
	
	@Override
	public Object[] currentState() {
		return new Object[0];
	}
	
	@Override
	public void restoreState(Object[] arg0) {
	
	}
	
	@Override
	protected Object[] process(Object[] data) {
		// Stays an empty model when the response holds no single result, so the event always gets
		// a non-null value.
		GJaxbGenericModel res = new GJaxbGenericModel();
		String query = data[0].toString();
		String collaborationName = data[1].toString();
		String knownledgeSpaceName = data[2].toString();
		
		if (data.length > 3) {
			List<Object> params = new ArrayList<Object>();
			// Starts at 4 to skip data[3], the output attribute name, so only arguments after the
			// fourth become query parameters.
			for (int i = 4; i < data.length; i++) {
				params.add(data[i]);
			}
			for (Object param : params) {
				// Each parameter fills the first remaining "$digits" token in argument order,
				// whatever the number says: "MATCH (n {id:$1}) WHERE n.x=$2" with data[4]="a'b"
				// and data[5]=7 becomes "MATCH (n {id:a\'b}) WHERE n.x=7". quoteReplacement keeps
				// backslashes and "$" in the value literal.
				query = query.replaceFirst("\\$[0-9]+", Matcher.quoteReplacement(escapeCypherValue(param)));
				System.out.println("query change: " + query);
			}
		}
		
		LOG.finest("query: " + query);
		
		GJaxbQuery request = new GJaxbQuery();
		request.setQuery(query);
		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knownledgeSpaceName);
		try {
			GJaxbQueryResponse response = getCoreClient().query(request);
			
			if (response.getSingle() != null) {
				res = response.getSingle().getGenericModel();
			}
		} catch (Exception e) {
			LOG.log(Level.SEVERE, e.getMessage(), e);
			e.printStackTrace();
			// Any client or query failure is logged and rethrown as a runtime exception, so the
			// event gets no result.
			throw new ExecutionPlanRuntimeException(e);
		}
		
		return new Object[] { res };
	}
	
	/**
	 * Numbers and booleans go in as plain text; anything else has backslashes doubled first, then
	 * quotes escaped, so the backslashes added for quotes are not doubled again. For example, it's
	 * becomes it\'s.
	 */
	static String escapeCypherValue(Object param) {
		String value = param.toString();
		if (param instanceof Number || param instanceof Boolean) {
			return value;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
	}
}

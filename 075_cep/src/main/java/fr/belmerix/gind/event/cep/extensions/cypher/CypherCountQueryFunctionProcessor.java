/*
 * Runs a Cypher count query through a graph-store client for each event and emits the count as one
 * LONG attribute. init checks that the first four arguments are strings and captures the shared
 * context map; process(Object[]) fills numbered placeholders, sends the query for the given
 * collaboration and knowledge space, and reads the "long" field of the JSON reply. The client is
 * built lazily from the context's "governance" entry, so init must run before the first event.
 */
package fr.belmerix.gind.event.cep.extensions.cypher;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.event.cep.manager.SiddhiContextExtended;
import fr.belmerix.gind.gov.core.client.Neo4JClient;
import fr.belmerix.gind.neo4j.GJaxbQuery;
import fr.belmerix.gind.neo4j.GJaxbQueryResponse;
import fr.belmerix.gind.neo4j.GJaxbSelectedKnowledgeSpace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.exception.ExecutionPlanCreationException;
import org.wso2.siddhi.core.exception.ExecutionPlanRuntimeException;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.query.processor.stream.function.StreamFunctionProcessor;
import org.wso2.siddhi.query.api.definition.AbstractDefinition;
import org.wso2.siddhi.query.api.definition.Attribute;

public class CypherCountQueryFunctionProcessor extends StreamFunctionProcessor {

	private Logger LOG = LoggerFactory.getLogger(CypherCountQueryFunctionProcessor.class.getName());
	/**
	 * Set in init from the extended Siddhi context and read by getNeo4JClient; null until init has
	 * run.
	 */
	private Map<String, Object> context = null;
	private Neo4JClient neo4jClient = null;
	private ObjectMapper mapper = new ObjectMapper();

	/**
	 * Creates the client on first use and reuses it afterwards. The regex rewrites the first
	 * "/gov" segment whose slash is not part of "//" and which ends at a slash or at the string's
	 * end, so ".../gov/api" becomes ".../gov_neo4j/api" while ".../governance" is left unchanged.
	 */
	public Neo4JClient getNeo4JClient() throws Exception {
		if (neo4jClient == null) {
			neo4jClient = new Neo4JClient(((String) context.get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_neo4j"));
		}
		return neo4jClient;
	}

	@Override
	protected Object[] process(Object o) {
		return null;
	}

	@Override
	protected List<Attribute> init(AbstractDefinition abstractDefinition, ExpressionExecutor[] expressionExecutors, ExecutionPlanContext executionPlanContext) {
		// Validate inputs
		if (expressionExecutors[0].getReturnType() != Attribute.Type.STRING) {
			throw new ExecutionPlanCreationException("First parameter should be of type string");
		}
		if (expressionExecutors[1].getReturnType() != Attribute.Type.STRING) {
			throw new ExecutionPlanCreationException("Second parameter should be of type string");
		}
		if (expressionExecutors[2].getReturnType() != Attribute.Type.STRING) {
			throw new ExecutionPlanCreationException("Third parameter should be of type string");
		}
		if (expressionExecutors[3].getReturnType() != Attribute.Type.STRING) {
			throw new ExecutionPlanCreationException("Four parameter should be of type string");
		}

		SiddhiContextExtended extentedContext = (SiddhiContextExtended) executionPlanContext.getSiddhiContext();
		context = extentedContext.getContext();

		// The output attribute is named after the constant value of the fourth parameter
		ArrayList<Attribute> attributes = new ArrayList<Attribute>();
		// Reads the executor's private "value" field, so the fourth argument must be a constant
		// rather than an attribute.
		Object obj = ReflectionHelper.getPrivateFieldValue(expressionExecutors[3].getClass(), expressionExecutors[3], "value");
		attributes.add(new Attribute(obj.toString(), Attribute.Type.LONG));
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
		return new Object[]{};
	}

	@Override
	public void restoreState(Object[] objects) {
	}

	@Override
	protected Object[] process(Object[] data) {
		String query = data[0].toString();
		String collaborationName = data[1].toString();
		String knownledgeSpaceName = data[2].toString();

		// Index 3 is the output name used by init, so parameters start at index 4. Each replaces
		// the leftmost remaining "$<digits>" token, so the numbers are ignored and order counts:
		// in "... $2 ... $1" with params a, b, the value a lands where $2 was.
		if (data.length > 3) {
			List<Object> params = new ArrayList<>();
			for (int i = 4; i < data.length; i++) {
				params.add(data[i]);
			}
			// inject params in the query
			for (Object param : params) {
				// quoteReplacement stops "$" or "\" in the escaped value being read as group
				// references.
				query = query.replaceFirst("\\$[0-9]+", Matcher.quoteReplacement(CypherQueryFunctionProcessor.escapeCypherValue(param)));
			}
		}

		// Execute the query
		LOG.debug("query: " + query);
		GJaxbQuery request = new GJaxbQuery();
		request.setQuery(query);
		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knownledgeSpaceName);
		try {
			// Any failure, including a reply without a "long" field, is logged and rethrown as
			// ExecutionPlanRuntimeException.
			GJaxbQueryResponse response = getNeo4JClient().query(request);
			String res = response.getJsonResponse();
			JsonNode tree = mapper.readTree(res);
			return new Object[]{tree.get("long").asLong()};
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			e.printStackTrace();
			throw new ExecutionPlanRuntimeException(e);
		}
	}

}

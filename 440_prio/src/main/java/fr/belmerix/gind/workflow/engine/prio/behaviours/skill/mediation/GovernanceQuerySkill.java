/*
 * Runs a query against the governance service and appends the resulting model to an output
 * variable. The query, collaboration name and knowledge-space name come from process variables
 * named in the node's "Input Properties", falling back to each entry's default value. Variable
 * references marked with "$" are replaced by their text, and only the quoted pieces are joined
 * into the query actually sent. The client is built on first use from the "governance" entry of
 * the execution context.
 */
package fr.belmerix.gind.workflow.engine.prio.behaviours.skill.mediation;

import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.prio.behaviours.skill.AbstractSkill;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class GovernanceQuerySkill extends AbstractSkill {

	private static final Logger LOG = LoggerFactory.getLogger(GovernanceQuerySkill.class.getName());

	/**
	 * Kept for every later execution of this skill instance, so the governance address is read
	 * from the context only once.
	 */
	CoreGovClient client = null;

	public GovernanceQuerySkill() {
	}

	public CoreGovClient getCoreGovClient(Execution exec) throws Exception {
		if (client == null) {
			// Replaces the first "/gov" segment that is not preceded by another slash and ends at
			// a slash or at the end of the string with "/gov_core".
			client = new CoreGovClient(exec.getContext().get("governance").toString().replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
		}
		return client;
	}

	@Override
	public void execute() throws Exception {
		GJaxbNode model = (GJaxbNode) this.getNode().getModel();
		ScopeBehaviour scopeBehaviour = (ScopeBehaviour) this.getNode().getFirstScope().getBehaviour();

		GJaxbProperty propOutput = GenericModelHelper.findProperty("Output Properties", model.getProperty());
		String ouputVariableName = null;

		// Only the first output entry is used; its name is the variable that receives the result.
		if (propOutput.getValue() != null && !propOutput.getValue().trim().isEmpty()) { // From Model
			JSONArray array = new JSONArray(propOutput.getValue());
			JSONObject obj = array.getJSONObject(0);
			ouputVariableName = obj.getString("name");
			LOG.debug("ouputVariableName: " + ouputVariableName);
		}
		String query = null;
		String collaborationName = null;
		String knowledgeSpaceName = null;

		GJaxbProperty propInput = GenericModelHelper.findProperty("Input Properties", model.getProperty());
		if (propInput.getValue() != null && !propInput.getValue().trim().isEmpty()) { // From Model
			JSONArray inputs = new JSONArray(propInput.getValue());
			for (int i = 0; i < inputs.length(); i++) {
				JSONObject obj = inputs.getJSONObject(i);
				if (obj.get("name").equals("query")) {
					query = getOrInitializedVariableValue("query", scopeBehaviour, obj);
					LOG.debug("query: " + query);
				} else if (obj.get("name").equals("collaborationName")) {
					collaborationName = getOrInitializedVariableValue("collaborationName", scopeBehaviour, obj);
					LOG.debug("collaborationName: " + collaborationName);
				} else if (obj.get("name").equals("knowledgeSpaceName")) {
					knowledgeSpaceName = getOrInitializedVariableValue("knowledgeSpaceName", scopeBehaviour, obj);
					LOG.debug("knowledgeSpaceName: " + knowledgeSpaceName);
				}
			}
		}
		// All three inputs must resolve, from a variable or a default, before any request is sent.
		if (query == null || collaborationName == null || knowledgeSpaceName == null) {
			throw new Exception("Inputs data are not assigned !!!");
		}

		// Matches "$" plus the word characters after it; with variable x holding b, the query 'a'
		// $x becomes 'a' 'b'.
		Pattern p = Pattern.compile("\\$[^\\s\\W]*");
		Matcher m = p.matcher(query);
		while (m.find()) {
			String variableNameFound = m.group();
			String value = ((Element) this.getExecution().getVariableValue(variableNameFound.replace("$", "")).getValue(this.getExecution())).getTextContent();
			query = query.replace(variableNameFound, "'" + value + "'");
		}

		// Keeps only single-quoted pieces, quotes removed and joined without separators, so the
		// example above becomes ab and text outside quotes is dropped.
		Pattern p1 = Pattern.compile("'[^']*'");
		Matcher m1 = p1.matcher(query);
		String newQuery = "";
		while (m1.find()) {
			newQuery = newQuery + m1.group().replace("'", "");
		}
		GJaxbGenericModel response = CoreGovClient.singleQuery(getCoreGovClient(getExecution()), newQuery, collaborationName, knowledgeSpaceName);
		Element elmt = (Element) this.getExecution().getVariableValue(ouputVariableName).getValue(this.getExecution());
		// A null response leaves the output variable unchanged; otherwise the marshalled model is
		// adopted into the variable's document, because a node from another document cannot be
		// appended directly.
		if(response != null) {
			elmt.appendChild(elmt.getOwnerDocument().adoptNode(XMLJAXBContext.getInstance().marshallAnyElement(response).getDocumentElement()));
		}
	}

	/**
	 * Reads the variable's trimmed text; when it is empty, a non-blank default from the entry
	 * replaces it and is written back into the variable so later readers see it.
	 */
	private String getOrInitializedVariableValue(String variableName, ScopeBehaviour scopeBehaviour, JSONObject obj) throws Exception {
		Element elmt = (Element) this.getExecution().getVariableValue(variableName).getValue(this.getExecution());
		String value = elmt.getTextContent().trim();
		if ((value == null || value.isEmpty()) && obj.has("defaultValue")) {
			if (obj.get("defaultValue") != null && !obj.get("defaultValue").toString().trim().isEmpty()) {
				value = obj.get("defaultValue").toString().trim();
				elmt.setTextContent(value);
			}
		}
		return value;
	}
}

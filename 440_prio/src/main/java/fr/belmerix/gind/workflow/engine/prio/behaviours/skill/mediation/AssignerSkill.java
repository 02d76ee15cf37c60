/*
 * Applies XPath assignments stored in the node model's "Input Properties" JSON. Each entry whose
 * name starts with "assignement" carries the whole expression in its default value, which is split
 * into target and source and handed to the enclosing process's expression evaluator for the
 * current execution.
 */
package fr.belmerix.gind.workflow.engine.prio.behaviours.skill.mediation;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.expression.xpath.XPathAssignementExpression;
import fr.belmerix.gind.workflow.engine.prio.behaviours.ProcessBehaviour;
import fr.belmerix.gind.workflow.engine.prio.behaviours.skill.AbstractSkill;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssignerSkill extends AbstractSkill {

	@Override
	public void execute() throws Exception {
		GJaxbNode model = (GJaxbNode) this.getNode().getModel();
		GJaxbProperty prop = GenericModelHelper.findProperty("Input Properties", model.getProperty());
		// A missing, empty or blank property means nothing is assigned.
		if (prop != null && prop.getValue() != null && !prop.getValue().trim().isEmpty()) { // From Model
			JSONArray array = new JSONArray(prop.getValue());
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				// Entries are applied in array order, so a later assignment to the same target
				// wins.
				if (obj.getString("name").startsWith("assignement")) {
					String assignement = obj.getString("defaultValue");
					XPathAssignementExpression assign = new XPathAssignementExpression(assignement);
					((ProcessBehaviour) this.getNode().getProcess().getBehaviour()).getExpressionEvaluator().affect(this.getExecution(), this.getNode(), assign.getLeft(), assign.getRight());
				}
			}
		}
	}
}

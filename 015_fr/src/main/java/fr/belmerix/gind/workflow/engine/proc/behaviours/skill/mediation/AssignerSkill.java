/*
 * Applies the assignments configured on a workflow node. It reads the node model's "Input
 * Properties" value as a JSON array, and each entry whose name starts with "assignement" holds an
 * XPath assignment in its defaultValue. That assignment is split into left and right sides, which
 * go to the process expression evaluator together with the current execution and node.
 */
package fr.belmerix.gind.workflow.engine.proc.behaviours.skill.mediation;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.expression.xpath.XPathAssignementExpression;
import fr.belmerix.gind.workflow.engine.proc.behaviours.ProcessBehaviour;
import fr.belmerix.gind.workflow.engine.proc.behaviours.skill.AbstractSkill;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssignerSkill extends AbstractSkill {

	public AssignerSkill() {
	}

	@Override
	public void execute() throws Exception {
		GJaxbNode model = (GJaxbNode) getNode().getModel();
		GJaxbProperty prop = GenericModelHelper.findProperty("Input Properties", model.getProperty());
		// A missing or blank property value means there are no assignments, so nothing is parsed
		// or evaluated.
		if (prop.getValue() != null && !prop.getValue().trim().isEmpty()) {
			JSONArray array = new JSONArray(prop.getValue());
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				// Entries are handled in array order, and any entry whose name lacks the prefix is
				// ignored.
				if (obj.getString("name").startsWith("assignement")) {
					String assignement = obj.getString("defaultValue");
					XPathAssignementExpression assign = new XPathAssignementExpression(assignement);
					((ProcessBehaviour) getNode().getProcess().getBehaviour()).getExpressionEvaluator().affect(getExecution(), getNode(),
							assign.getLeft(), assign.getRight());
					System.out.println();
				}
			}
		}
	}

}

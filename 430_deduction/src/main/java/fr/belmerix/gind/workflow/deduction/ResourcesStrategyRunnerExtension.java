/*
 * Collects per-task production figures as human tasks finish, then totals them per function when
 * the process ends. When a human task ends with a positive quantity to produce, a JSON record is
 * appended to the text of the quantityToProduceByTask element under $runSyncResponse. At process
 * end those records are grouped by function id and summed into the quantityToProduceByFunction
 * element. Both elements hold JSON arrays as text, and both methods synchronize on the
 * quantityToProduceByTask element. The per-function totals only include records appended before
 * onProcessEnded runs.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.expression.Expression;
import fr.belmerix.gind.workflow.generator.AbstractWorkflowRunnerExtension;
import fr.belmerix.gind.workflow.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class ResourcesStrategyRunnerExtension extends AbstractWorkflowRunnerExtension {

	public ResourcesStrategyRunnerExtension() {
	}

	@Override
	public String getJavascriptOrCssExtensions() {
		// No script or stylesheet is contributed; null is returned rather than an empty string.
		return null;
	}

	@Override
	public String getDirectives() {
		return null;
	}

	@Override
	public void onProcessStarted(Execution execution,
			fr.belmerix.gind.workflow.engine.Process process) throws Exception {
	}

	@Override
	public void onProcessEnded(Execution execution,
			fr.belmerix.gind.workflow.engine.Process process) throws Exception {

		// If the expression yields no node, the method does nothing and no per-function totals are
		// written.
		Element quantityToProduceByTask = (Element) ((ScopeBehaviour) process
				.getBehaviour()).getExpressionEvaluator().evaluateAsNode(
				execution,
				new Expression(
						"$runSyncResponse/dfp:outputData/dfp:quantityToProduceByTask"),
				process);
		if (quantityToProduceByTask != null) {
			
			// Recuperer les données depuis la sortie de la tache
			synchronized (quantityToProduceByTask) {
				Element quantityToProduceByFunction = (Element) ((ScopeBehaviour) process
						.getBehaviour()).getExpressionEvaluator().evaluateAsNode(
						execution,
						new Expression(
								"$runSyncResponse/dfp:outputData/dfp:quantityToProduceByFunction"),
						process);
				
				// A blank function element is treated as an empty JSON array so parsing does not
				// fail; new totals are appended after any entries already present rather than
				// replacing them.
				if (quantityToProduceByFunction.getTextContent() == null
						|| quantityToProduceByFunction.getTextContent().trim().isEmpty()) {
					quantityToProduceByFunction
							.setTextContent("[]");
				}
				
				JSONArray arrayFunction = new JSONArray(
						quantityToProduceByFunction.getTextContent());
				
				String taskText = quantityToProduceByTask.getTextContent();
				JSONArray arrayTask = new JSONArray(taskText == null
						|| taskText.trim().isEmpty() ? "[]" : taskText);
				// Grouper les tasks par fonction
				Map<String, List<JSONObject>> tasksByFunctionId = new HashMap<String, List<JSONObject>>();
				for (int i = 0; i < arrayTask.length(); i++) {
					JSONObject task = arrayTask.getJSONObject(i);
					// The function field is stored as JSON text by onHumanTaskExecuteEnded, so it
					// has to be parsed again to read its id.
					JSONObject function = new JSONObject(task.getString("function"));
					String functionId = function.getString("id");
					
					if (tasksByFunctionId.get(functionId) == null) {
						tasksByFunctionId.put(functionId,
								new ArrayList<JSONObject>());
					}
					tasksByFunctionId.get(functionId).add(task);
				}
				
				// Calcule des totaux à produire par fonction
				for (List<JSONObject> tasks : tasksByFunctionId.values()) {
					// Quantity, duration and cost are summed over the function's tasks, e.g. tasks
					// with quantities 10 and 30 and costs 5 and 7 give 40 and 12.
					double totalQuantityToProduce = 0;
					double totalDuration = 0;
					double totalCost = 0;
					double productionCapacity = 0;
					JSONObject function = null;
					String partner = null;
					String resourceToProduce = null;
					
					for(JSONObject task : tasks) {
						
						double quantityToProduceForTask = task.getDouble("quantityToProduce");
						totalQuantityToProduce += quantityToProduceForTask;
						double durationForTask = task.getDouble("duration");
						totalDuration += durationForTask;
						double costForTask = task.getDouble("cost");
						totalCost += costForTask;
						// Capacity, partner, resource and function are overwritten on each pass,
						// so the values of the last task in the list are kept.
						productionCapacity = task.getDouble("productionCapacity");
						partner = task.getString("partner");
						resourceToProduce = task.getString("resourceToProduce");
						function = new JSONObject(task.getString("function"));
					}
					
					JSONObject fnct = new JSONObject();
					// The function is non-null here because every list in the map received at
					// least one task.
					fnct.put("functionId", function.getString("id"));
					fnct.put("functionName", function.getString("name"));
					fnct.put("totalQuantityToProduce", totalQuantityToProduce);
					fnct.put("totalDuration", totalDuration);
					fnct.put("totalCost", totalCost);
					fnct.put("productionCapacity", productionCapacity);	
					fnct.put("partner", partner);
					fnct.put("resourceToProduce", resourceToProduce);
					arrayFunction.put(fnct);
				}
				// The combined array is written back as text into the function element.
				quantityToProduceByFunction.setTextContent(arrayFunction.toString());
			}
		}
	}

	@Override
	public void onHumanTaskExecuteEnded(Execution execution, Node node)
			throws Exception {

		GJaxbNode model = (GJaxbNode) node.getModel();

		// The key is the requested quantity and the value is the resource as JSON text; a null
		// entry means the task records nothing.
		Map.Entry<Double, String> quantityEntry = ResourceUtil.findQuantityToProduceIfExist(execution, model);

		if (quantityEntry != null) {
			
			Double quantity = quantityEntry.getKey();
			// The lot size is the quantity field of the resource JSON, not the requested quantity.
			Double lotSize = Double.parseDouble(new JSONObject(quantityEntry.getValue()).get("quantity").toString());

			if (quantity != null && quantity > 0.0) {
				
				JSONArray arrayInvokedFunction = new JSONArray(
						GenericModelHelper
								.findProperty("invokedFunction",
										model.getProperty()).getValue());
				
				// Only the first invoked function is used, even if the property lists several.
				JSONObject invokedFunction = arrayInvokedFunction
						.getJSONObject(0);
				
				// Capacity is read from the nested productionCapacity.value field and parsed as a
				// double.
				Double productionCapacity = Double.parseDouble(invokedFunction
						.getJSONObject("productionCapacity").get("value").toString());
				
				// Recuperer les données depuis la sortie de la tache
				Element quantityToProduceByTask = (Element) ((ScopeBehaviour) node
						.getProcess().getBehaviour()).getExpressionEvaluator()
						.evaluateAsNode(
								execution,
								new Expression(
										"$runSyncResponse/dfp:outputData/dfp:quantityToProduceByTask"),
								node);

				synchronized (quantityToProduceByTask) {

					// A blank task element is replaced by an empty array so this record becomes
					// the first one.
					if (quantityToProduceByTask.getTextContent() == null
							|| quantityToProduceByTask.getTextContent().trim()
									.isEmpty()) {
						quantityToProduceByTask.setTextContent("[]");
					}
					
					JSONArray array = new JSONArray(
							quantityToProduceByTask.getTextContent());
					
					JSONObject obj = new JSONObject();
					
					obj.put("taskId", model.getId());
					obj.put("taskName", GenericModelHelper.getName(model));
					obj.put("productionCapacity", productionCapacity);
					
					JSONArray arrayBelongToPartner = new JSONArray(
							GenericModelHelper
									.findProperty("belongToPartner",
											model.getProperty()).getValue());
					
					JSONObject belongToPartner = arrayBelongToPartner
							.getJSONObject(0);
					// Partner and function are stored as JSON strings, which onProcessEnded parses
					// back into objects.
					obj.put("partner", belongToPartner.toString());
					obj.put("function", invokedFunction.toString());
					obj.put("resourceToProduce", quantityEntry.getValue());
					
					// Calcule du cout et de la duree pour produire la quantité attendu
					String durationProp = GenericModelHelper.findProperty("duration",
							model.getProperty()) != null ? GenericModelHelper
							.findProperty("duration", model.getProperty())
							.getValue() : "0";
					// A missing duration property counts as zero, so the task then adds no
					// duration.
					Double taskDuration = Double.parseDouble(durationProp);
					
					// Lots are rounded up: quantity 25 with lot size 10 gives ceil(2.5) = 3 lots,
					// so a duration of 4 becomes 12 and a cost of 2 becomes 6.
					double numberOfLotToProduce = Math.ceil((double)quantity / (double)lotSize);
					taskDuration = taskDuration * numberOfLotToProduce;
					obj.put("duration", taskDuration);
					
					String costProp = GenericModelHelper
							.findProperty("cost", model.getProperty()) != null ? GenericModelHelper
							.findProperty("cost", model.getProperty()).getValue()
									: "0";
					Double taskCost = Double.parseDouble(costProp);
					taskCost = taskCost * numberOfLotToProduce;
					obj.put("cost", taskCost);
					
					// Quantité réellement produite
					double quantityToProduce = lotSize * numberOfLotToProduce;
					obj.put("quantityToProduce", quantityToProduce);
					
					array.put(obj);
					// Writing the array back makes this record visible to later tasks and to
					// onProcessEnded.
					quantityToProduceByTask.setTextContent(array.toString());
				}
			}
		}
	}

}

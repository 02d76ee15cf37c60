/*
 * Turns a generic model into a JSON array string with one entry per node, per edge, or per node
 * then edge, chosen by the second argument "node", "edge" or "any". formatConceptToJSON builds
 * each entry: a blank template gives the full JSON marshalling of the wrapped JAXB object, while a
 * JSON template has each of its values replaced by the result of a method called reflectively on
 * the NodeBO or EdgeBO. init requires three arguments with an OBJECT first.
 */
package fr.belmerix.gind.event.cep.extensions.model;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.event.cep.extensions.model.bo.BO;
import fr.belmerix.gind.event.cep.extensions.model.bo.EdgeBO;
import fr.belmerix.gind.event.cep.extensions.model.bo.NodeBO;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.exception.ExecutionPlanRuntimeException;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute.Type;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

public class FormatModelInJSONArrayFunction extends FunctionExecutor {
	
	private Logger LOG = Logger.getLogger(FormatModelInJSONArrayFunction.class.getName());
	
	@Override
	public Type getReturnType() {
		return Type.STRING;
	}
	
	@Override
	public void start() {
	}
	
	@Override
	public void stop() {
	}
	
	@Override
	public Object[] currentState() {
		return null;
	}
	
	@Override
	public void restoreState(Object[] arg0) {
	}
	
	@Override
	protected Object execute(Object[] data) {
		JSONArray array = new JSONArray();
		try {
			if (data != null && data.length > 2) {
				GJaxbGenericModel model = (GJaxbGenericModel) data[0];
				String type = (String) data[1];
				String template = (String) data[2];
				// A type other than these three leaves the array empty, so the result is "[]".
				if ("node".equals(type)) {
					for (GJaxbNode node : model.getNode()) {
						formatConceptToJSON(array, template, new NodeBO(node));
					}
				} else if ("edge".equals(type)) {
					for (GJaxbEdge edge : model.getEdge()) {
						formatConceptToJSON(array, template, new EdgeBO(edge));
					}
				} else if ("any".equals(type)) {
					for (GJaxbNode node : model.getNode()) {
						formatConceptToJSON(array, template, new NodeBO(node));
					}
					for (GJaxbEdge edge : model.getEdge()) {
						formatConceptToJSON(array, template, new EdgeBO(edge));
					}
				}
				
				System.out.println("formatted array: " + array);
			} else {
				throw new ExecutionPlanRuntimeException("Format function cannot be null");
			}
		} catch (Exception e) {
			LOG.log(Level.SEVERE, e.getMessage(), e);
			e.printStackTrace();
			throw new ExecutionPlanRuntimeException(e);
		}
		return array.toString();
	}
	
	private void formatConceptToJSON(JSONArray array, String template, BO item) throws Exception {
		JSONObject jsonResult = null;
		// A null or whitespace-only template selects full marshalling of the JAXB object.
		if (template == null || template.trim().isEmpty()) {
			jsonResult = new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(item.getJaxbObject()));
		} else {
			// each template value is a method call on the item, e.g. "getName()" or "getProperty('x')"
			jsonResult = new JSONObject(template);
			for (String key : jsonResult.keySet()) {
				String method = jsonResult.getString(key);
				// A value without "(" and ")" makes these substrings throw, which execute logs and
				// wraps.
				String methodName = method.substring(0, method.indexOf("("));
				// For "getProperty('color')" this gives method getProperty with raw parameters
				// ["'color'"]; for "getName()" it gives [""], which the check below turns into a
				// null parameter array, meaning a call with no arguments.
				String[] durtyParams = method.substring(method.indexOf("(") + 1, method.lastIndexOf(")")).split(",");
				Object[] params = null;
				if (durtyParams.length > 0 && !durtyParams[0].trim().isEmpty()) {
					params = new Object[durtyParams.length];
					int i = 0;
					for (String param : durtyParams) {
						// Quotes are stripped and every parameter is passed as a String; a comma
						// inside a quoted value still splits it into two parameters.
						params[i] = param.replace("'", "").replace("\"", "").trim();
						i++;
					}
				}
				// The method's return value replaces the template string under the same key.
				jsonResult.put(key, ReflectionHelper.invokePrivateMethod(item, methodName, params));
			}
		}
		array.put(jsonResult);
	}
	
	/**
	 * Strips square brackets and splits on commas, so "[a,b]" gives {"a","b"}.
	 */
	private String[] getParams(String paramsString) {
		return paramsString.replace("[", "").replace("]", "").split(",");
	}
	
	@Override
	protected Object execute(Object data) {
		return null;
	}
	
	@Override
	protected void init(ExpressionExecutor[] arg0, ExecutionPlanContext arg1) {
		// Only the model argument's type is checked; the type and template are cast to String in
		// execute.
		if (attributeExpressionExecutors.length != 3) {
			throw new ExecutionPlanValidationException("Invalid no of arguments passed to model:formatInJSONArray() function, " + "required 3, but found " + attributeExpressionExecutors.length);
		}
		Type attributeType = attributeExpressionExecutors[0].getReturnType();
		if (attributeType != Type.OBJECT) {
			throw new ExecutionPlanValidationException("Invalid parameter type found for the argument of model:formatInJSONArray() function, " + "required " + Type.OBJECT + ", but found " + attributeType.toString());
		}
	}
	
}

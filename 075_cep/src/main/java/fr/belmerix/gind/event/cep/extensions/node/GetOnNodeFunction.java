/*
 * Siddhi function node:get(node, field) that reads a field from the JAXB node inside a NodeBO by
 * calling its getter reflectively. When the plan is built, init fixes the signature at two
 * arguments, OBJECT then STRING. At run time execute unwraps the node, builds the getter name from
 * the field and invokes it. The function keeps no state, so start, stop and the state hooks do
 * nothing.
 */
package fr.belmerix.gind.event.cep.extensions.node;

import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.event.cep.extensions.model.bo.NodeBO;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.lang.reflect.Method;

import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

public class GetOnNodeFunction extends FunctionExecutor {

	@Override
	public Attribute.Type getReturnType() {
		return Attribute.Type.OBJECT;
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
	public void restoreState(Object[] state) {
	}

	@Override
	protected Object execute(Object[] data) {
		if (data != null) {
			NodeBO nodeBO = (NodeBO) data[0];
			// The getter is looked up on the wrapped GJaxbNode rather than on the NodeBO, so field
			// names refer to JAXB node properties; the cast fails if the BO wraps another type.
			GJaxbNode node = (GJaxbNode) nodeBO.getJaxbObject();
			String field = data[1].toString();
			// Only the first character is upper-cased before the get prefix is added: field "name"
			// gives "getName" and "iD" gives "getID"; the field must be non-empty for substring(0,
			// 1).
			String methodName = "get" + field.substring(0, 1).toUpperCase() + field.substring(1);
			System.out.println("method find:" + methodName);
			Method m = ReflectionHelper.getPublicMethod(node.getClass(), methodName, new Class[0]);
			try {
				// Any reflective failure, including an exception thrown by the getter itself, is
				// rethrown unchecked with the original as its cause.
				return m.invoke(node);
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		throw new RuntimeException("Invalid method usage!!! => node:get(node, field) : " + data);
	}

	@Override
	protected Object execute(Object data) {
		return null;
	}

	@Override
	protected void init(ExpressionExecutor[] executors, ExecutionPlanContext context) {

		if (attributeExpressionExecutors.length != 2) {
			throw new ExecutionPlanValidationException(
					"Invalid no of arguments passed to node:get(node, field) function, " + "required 2, but found " + attributeExpressionExecutors.length);
		}
		Attribute.Type attributeTypeNode = attributeExpressionExecutors[0].getReturnType();
		if (attributeTypeNode != Attribute.Type.OBJECT) {
			throw new ExecutionPlanValidationException(
					"Invalid parameter type found for the argument of node:get(node, field) function, " + "required " + Attribute.Type.OBJECT + ", but found "
							+ attributeTypeNode.toString());
		}
		Attribute.Type attributeTypeField = attributeExpressionExecutors[1].getReturnType();
		if (attributeTypeField != Attribute.Type.STRING) {
			throw new ExecutionPlanValidationException(
					"Invalid parameter type found for the argument of node:get(node, field) function, " + "required " + Attribute.Type.STRING + ", but found "
							+ attributeTypeField.toString());
		}
	}
}

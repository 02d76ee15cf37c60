/*
 * Siddhi function node:findValueProperty(node, propName) that returns the named property value of
 * a NodeBO passed in an event. When the plan is built, init checks for exactly two arguments, an
 * OBJECT then a STRING. At run time the engine passes the evaluated arguments to execute, which
 * hands the lookup to the node's getProperty. It keeps no state, so the lifecycle and state hooks
 * are empty.
 */
package fr.belmerix.gind.event.cep.extensions.node;

import fr.belmerix.gind.event.cep.extensions.model.bo.NodeBO;

import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

public class FindValuePropertyOnNodeFunction extends FunctionExecutor {

	@Override
	public Attribute.Type getReturnType() {
		// Declared OBJECT even though getProperty yields a String, so a query that needs the value
		// as a string must convert it, for example with util:string.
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
			// The first argument must hold a NodeBO; any other object fails this cast with
			// ClassCastException.
			NodeBO nodeBO = (NodeBO) data[0];
			String propertyName = data[1].toString();
			return nodeBO.getProperty(propertyName);
		}
		throw new RuntimeException("Invalid method usage!!! => node:findValueProperty(node, propName) : " + data);
	}

	@Override
	protected Object execute(Object data) {
		// Not reached while init demands two arguments, since the engine uses the array form for
		// calls with several arguments.
		return null;
	}

	@Override
	protected void init(ExpressionExecutor[] executors, ExecutionPlanContext context) {

		if (attributeExpressionExecutors.length != 2) {
			throw new ExecutionPlanValidationException(
					"Invalid no of arguments passed to node:findValueProperty(node, propName) function, " + "required 2, but found "
							+ attributeExpressionExecutors.length);
		}
		Attribute.Type attributeTypeNode = attributeExpressionExecutors[0].getReturnType();
		if (attributeTypeNode != Attribute.Type.OBJECT) {
			throw new ExecutionPlanValidationException("Invalid parameter type found for the argument of node:findValueProperty(node, propName) function, " + "required "
					+ Attribute.Type.OBJECT + ", but found " + attributeTypeNode.toString());
		}
		Attribute.Type attributeTypeField = attributeExpressionExecutors[1].getReturnType();
		if (attributeTypeField != Attribute.Type.STRING) {
			throw new ExecutionPlanValidationException("Invalid parameter type found for the argument of node:get(node, field) function, " + "required "
					+ Attribute.Type.STRING + ", but found " + attributeTypeField.toString());
		}
	}
}

/*
 * Siddhi function util:string(object) that turns an OBJECT attribute, such as a value returned by
 * util:get or node:get, into a STRING through toString. When the plan is built, init enforces
 * exactly one OBJECT argument, and the function keeps no state.
 */
package fr.belmerix.gind.event.cep.extensions.util;

import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

public class StringFunction extends FunctionExecutor {

	@Override
	public Attribute.Type getReturnType() {
		return Attribute.Type.STRING;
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
		// Not used by this function: with its single argument the engine calls the one-value
		// execute below.
		return null;
	}

	@Override
	protected Object execute(Object data) {
		// Returns whatever the argument's toString gives, so the text format depends on the
		// object's class.
		return data.toString();
	}

	@Override
	protected void init(ExpressionExecutor[] executors, ExecutionPlanContext context) {
		if (attributeExpressionExecutors.length != 1) {
			throw new ExecutionPlanValidationException(
					"Invalid no of arguments passed to util:string(object) function, " + "required 1, but found " + attributeExpressionExecutors.length);
		}
		Attribute.Type attributeType = attributeExpressionExecutors[0].getReturnType();
		if (attributeType != Attribute.Type.OBJECT) {
			throw new ExecutionPlanValidationException(
					"Invalid parameter type found for the argument of util:string(object) function, " + "required " + Attribute.Type.OBJECT + ", but found "
							+ attributeType.toString());
		}
	}
}

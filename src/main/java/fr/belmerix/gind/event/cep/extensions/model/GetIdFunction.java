/*
 * Siddhi function that turns one object argument into the id string of the BO it holds. At plan
 * validation, init checks that there is exactly one argument and that it is of OBJECT type.
 * execute(Object) then returns getId of that argument, or null for null. It keeps no state, so
 * start, stop and restoreState do nothing and currentState returns null.
 */
package fr.belmerix.gind.event.cep.extensions.model;

import fr.belmerix.gind.event.cep.extensions.model.bo.BO;

import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute.Type;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

/**
 * model:getId(item) returns the id of a node or edge (a BO, as model:findNodeByProperty gives), or
 * null for a null item.
 */
public class GetIdFunction extends FunctionExecutor {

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
		return null;
	}

	@Override
	protected Object execute(Object data) {
		if (data != null) {
			// An object that is not a BO makes this cast throw ClassCastException.
			return ((BO) data).getId();
		}
		return null;
	}

	@Override
	protected void init(ExpressionExecutor[] arg0, ExecutionPlanContext arg1) {
		if (attributeExpressionExecutors.length != 1) {
			throw new ExecutionPlanValidationException("Invalid no of arguments passed to model:getId() function, " + "required 1, but found " + attributeExpressionExecutors.length);
		}
		Type attributeType = attributeExpressionExecutors[0].getReturnType();
		if (attributeType != Type.OBJECT) {
			throw new ExecutionPlanValidationException("Invalid parameter type found for the argument of model:getId() function, " + "required " + Type.OBJECT + ", but found " + attributeType.toString());
		}
	}

}

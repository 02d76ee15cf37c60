/*
 * Returns the number of nodes in a generic model given as the single OBJECT argument, or -1 when
 * that argument is null. init checks the argument count and type against the inherited
 * attributeExpressionExecutors; the single-value execute does the counting, while the array form
 * returns null because only one argument is accepted.
 */
package fr.belmerix.gind.event.cep.extensions.model;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute.Type;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

public class CountNodesFunction extends FunctionExecutor {
	
	@Override
	public Type getReturnType() {
		return Type.INT;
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
		// A null model gives -1 rather than 0, so a missing model can be told apart from an empty
		// one.
		if (data != null) {
			GJaxbGenericModel model = (GJaxbGenericModel) data;
			System.out.println("************** number of concepts: " + model.getNode().size());
			return model.getNode().size();
		}
		
		return -1;
	}
	
	@Override
	protected void init(ExpressionExecutor[] arg0, ExecutionPlanContext arg1) {
		// The checks use the inherited executor array, not the arg0 parameter.
		if (attributeExpressionExecutors.length != 1) {
			throw new ExecutionPlanValidationException("Invalid no of arguments passed to model:countNodes() function, " + "required 1, but found " + attributeExpressionExecutors.length);
		}
		Type attributeType = attributeExpressionExecutors[0].getReturnType();
		if (attributeType != Type.OBJECT) {
			throw new ExecutionPlanValidationException("Invalid parameter type found for the argument of model:countNodes() function, " + "required " + Type.OBJECT + ", but found " + attributeType.toString());
		}
	}
	
}

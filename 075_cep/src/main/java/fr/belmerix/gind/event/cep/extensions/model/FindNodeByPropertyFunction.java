/*
 * Finds the first node of a generic model whose named property equals a given value and returns it
 * wrapped in a NodeBO, or null when no node matches. init requires three arguments with an OBJECT
 * first; the array form of execute scans the model's nodes in list order. Errors raised while
 * scanning are logged and rethrown as ExecutionPlanRuntimeException.
 */
package fr.belmerix.gind.event.cep.extensions.model;

import fr.belmerix.gind.event.cep.extensions.model.bo.NodeBO;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.exception.ExecutionPlanRuntimeException;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute.Type;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

public class FindNodeByPropertyFunction extends FunctionExecutor {
	
	private Logger LOG = Logger.getLogger(FindNodeByPropertyFunction.class.getName());
	
	@Override
	public Type getReturnType() {
		return Type.OBJECT;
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
		NodeBO nodeBO = null;
		try {
			// A null array or fewer than three values falls through to the throw below.
			if (data != null && data.length > 2) {
				GJaxbGenericModel model = (GJaxbGenericModel) data[0];
				String propertyName = (String) data[1];
				// The String cast makes a non-string third argument fail with a
				// ClassCastException, which the catch block wraps.
				Object propertyValue = (String) data[2];
				GJaxbNode nodeFound = null;
				for (GJaxbNode node : model.getNode()) {
					GJaxbProperty prop = GenericModelHelper.findProperty(propertyName, node.getProperty());
					// Only non-null property values are compared, by equals against the string;
					// the first match wins, so with two nodes both having name "x", the earlier
					// one in getNode() is returned.
					if (prop != null && prop.getValue() != null && prop.getValue().equals(propertyValue)) {
						nodeFound = node;
						break;
					}
				}
				if (nodeFound != null) {
					nodeBO = new NodeBO(nodeFound);
				}
				System.out.println("nodeBO: " + nodeBO);
				return nodeBO;
			}
			
			// Thrown inside the try, so the catch logs it and wraps it in a second
			// ExecutionPlanRuntimeException.
			throw new ExecutionPlanRuntimeException("findNodeByProperty function cannot be null");
		} catch (Exception e) {
			LOG.log(Level.SEVERE, e.getMessage(), e);
			e.printStackTrace();
			throw new ExecutionPlanRuntimeException(e);
		}
	}
	
	@Override
	protected Object execute(Object data) {
		return null;
	}
	
	@Override
	protected void init(ExpressionExecutor[] arg0, ExecutionPlanContext arg1) {
		// Only the first argument's type is checked here; the name and value are checked by the
		// casts at run time.
		if (attributeExpressionExecutors.length != 3) {
			throw new ExecutionPlanValidationException("Invalid no of arguments passed to model:findNodeByProperty() function, " + "required 3, but found " + attributeExpressionExecutors.length);
		}
		Type attributeType = attributeExpressionExecutors[0].getReturnType();
		if (attributeType != Type.OBJECT) {
			throw new ExecutionPlanValidationException("Invalid parameter type found for the argument of model:findNodeByProperty() function, " + "required " + Type.OBJECT + ", but found " + attributeType.toString());
		}
	}
	
}

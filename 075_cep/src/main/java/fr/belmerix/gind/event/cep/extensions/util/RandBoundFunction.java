/*
 * Siddhi function util:randBound(min, max, type) that returns a random number between two integer
 * bounds, either as a double or truncated to an int. When the plan is built, init checks for three
 * arguments typed INT, INT and STRING. At run time execute scales one draw from a Random that
 * every instance of the class shares.
 */
package fr.belmerix.gind.event.cep.extensions.util;

import java.util.Random;

import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

public class RandBoundFunction extends FunctionExecutor {

	/**
	 * Static, so all instances of this function in the JVM draw from one generator;
	 * java.util.Random may be used from several threads at once.
	 */
	private static Random r = new Random();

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
			int min = (int) data[0];
			int max = (int) data[1];
			String type = data[2].toString();
			// nextDouble lies in [0, 1), so res lies in [min, max) when min < max; for min 2, max
			// 5 and a draw of 0.5, res is 3.5. When min equals max, res is always min.
			double res = min + r.nextDouble() * (max - min);
			if ("int".equals(type)) {
				// The int cast truncates toward zero, so 3.5 becomes 3 and -0.5 becomes 0; any
				// type string other than exactly "int" (the comparison is case-sensitive) returns
				// the double.
				return (int) res;
			}
			return res;
		}
		throw new RuntimeException("Invalid method usage!!! => util:randBound(min, max, type) : " + data);
	}

	@Override
	protected Object execute(Object data) {
		return null;
	}

	@Override
	protected void init(ExpressionExecutor[] executors, ExecutionPlanContext context) {

		if (attributeExpressionExecutors.length != 3) {
			throw new ExecutionPlanValidationException(
					"Invalid no of arguments passed to util:randBound(min, max, type) function, " + "required 3, but found " + attributeExpressionExecutors.length);
		}

		Attribute.Type attributeTypeMin = attributeExpressionExecutors[0].getReturnType();
		if (attributeTypeMin != Attribute.Type.INT) {
			throw new ExecutionPlanValidationException("Invalid parameter type found for the argument of util:randBound(min, max, type) function, " + "required "
					+ Attribute.Type.INT + ", but found " + attributeTypeMin.toString());
		}

		Attribute.Type attributeTypeMax = attributeExpressionExecutors[1].getReturnType();
		if (attributeTypeMax != Attribute.Type.INT) {
			throw new ExecutionPlanValidationException("Invalid parameter type found for the argument of util:randBound(min, max, type) function, " + "required "
					+ Attribute.Type.INT + ", but found " + attributeTypeMax.toString());
		}

		Attribute.Type attributeTypeDecimal = attributeExpressionExecutors[2].getReturnType();
		if (attributeTypeDecimal != Attribute.Type.STRING) {
			throw new ExecutionPlanValidationException("Invalid parameter type found for the argument of util:randBound(min, max, type) function, "
					+ "required " + Attribute.Type.STRING + ", but found " + attributeTypeDecimal.toString());
		}
	}
}

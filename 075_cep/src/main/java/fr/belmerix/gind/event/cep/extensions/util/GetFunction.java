/*
 * Siddhi function util:get(obj, field) that calls a public no-argument getter on any object passed
 * in an event and returns its result. When the plan is built, init requires exactly two arguments,
 * an OBJECT and a STRING. At run time execute derives the getter name from the field and invokes
 * it on the object's runtime class. Unlike node:get it does not unwrap a NodeBO, so the getter is
 * looked up on the argument itself. No state is kept.
 */
package fr.belmerix.gind.event.cep.extensions.util;

import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;

import java.lang.reflect.Method;

import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

public class GetFunction extends FunctionExecutor {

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
			Object obj = data[0];
			String field = data[1].toString();
			// For field "id" this yields "getId"; only the first character is upper-cased, and an
			// empty field makes substring throw.
			String methodName = "get" + field.substring(0, 1).toUpperCase() + field.substring(1);
			System.out.println("method find:" + methodName);
			// The lookup uses the runtime class of obj, so getters declared on a subclass are
			// found even though the stream attribute is typed only as OBJECT.
			Method m = ReflectionHelper.getPublicMethod(obj.getClass(), methodName, new Class[0]);
			try {
				return m.invoke(obj);
			} catch (Exception e) {
				// Reflective failures and exceptions thrown by the getter are wrapped unchecked,
				// keeping the original exception as the cause.
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		throw new RuntimeException("Invalid method usage!!! => util:get(obj, field) : " + data);
	}

	@Override
	protected Object execute(Object data) {
		return null;
	}

	@Override
	protected void init(ExpressionExecutor[] executors, ExecutionPlanContext context) {

		if (attributeExpressionExecutors.length != 2) {
			throw new ExecutionPlanValidationException(
					"Invalid no of arguments passed to util:get(obj, field) function, " + "required 2, but found " + attributeExpressionExecutors.length);
		}
		Attribute.Type attributeTypeNode = attributeExpressionExecutors[0].getReturnType();
		if (attributeTypeNode != Attribute.Type.OBJECT) {
			throw new ExecutionPlanValidationException(
					"Invalid parameter type found for the argument of util:get(obj, field) function, " + "required " + Attribute.Type.OBJECT + ", but found "
							+ attributeTypeNode.toString());
		}
		Attribute.Type attributeTypeField = attributeExpressionExecutors[1].getReturnType();
		if (attributeTypeField != Attribute.Type.STRING) {
			throw new ExecutionPlanValidationException(
					"Invalid parameter type found for the argument of util:get(obj, field) function, " + "required " + Attribute.Type.STRING + ", but found "
							+ attributeTypeField.toString());
		}
	}
}

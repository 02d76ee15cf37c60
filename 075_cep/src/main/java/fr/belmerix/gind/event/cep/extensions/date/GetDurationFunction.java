/*
 * Takes two XML Schema date-time strings and returns how many whole minutes the first lies after
 * the second, or -1 when either is null. init requires exactly two STRING arguments;
 * execute(Object[]) parses both into instants and subtracts them.
 */
package fr.belmerix.gind.event.cep.extensions.date;

import java.time.Duration;
import java.time.Instant;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

public class GetDurationFunction extends FunctionExecutor {

	@Override
	public Attribute.Type getReturnType() {
		return Attribute.Type.LONG;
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
	public void restoreState(Object[] objects) {

	}

	@Override
	protected Object execute(Object[] data) {
		// Nulls are mapped here so that parsing runs only when both values are present.
		String d1 = data[0] != null ? data[0].toString() : null;
		String d2 = data[1] != null ? data[1].toString() : null;
		if (d1 != null && d2 != null) {
			try {
				XMLGregorianCalendar calD1 = DatatypeFactory.newInstance().newXMLGregorianCalendar(d1);
				Instant instant1 = calD1.toGregorianCalendar().getTime().toInstant();

				XMLGregorianCalendar calD2 = DatatypeFactory.newInstance().newXMLGregorianCalendar(d2);
				Instant instant2 = calD2.toGregorianCalendar().getTime().toInstant();

				// Duration.between(instant2, instant1) is d1 minus d2, so an earlier d1 gives a
				// negative result, and toMinutes truncates toward zero. If d1 is 45 minutes 30
				// seconds after d2 the result is 45; if d1 is 90 seconds before d2 the result is
				// -1.
				long duration = Duration.between(instant2, instant1).toMinutes();
				return duration;
			} catch (DatatypeConfigurationException e) {
				throw new RuntimeException(e);
			}
		}
		return -1;
	}

	@Override
	protected Object execute(Object o) {
		return o.toString();
	}

	@Override
	protected void init(ExpressionExecutor[] expressionExecutors, ExecutionPlanContext executionPlanContext) {
		// Checks the inherited attributeExpressionExecutors field rather than the method
		// parameter.
		if (attributeExpressionExecutors.length != 2) {
			throw new ExecutionPlanValidationException("Invalid no of arguments passed to date:getDuration(string, string) function, " + "required 2, but found " + attributeExpressionExecutors.length);
		}
		Attribute.Type attributeType = attributeExpressionExecutors[0].getReturnType();
		if (attributeType != Attribute.Type.STRING) {
			throw new ExecutionPlanValidationException("Invalid parameter type found for the argument of date:getDuration(string, string) " + "function, required " + Attribute.Type.STRING + ", but found " + attributeType.toString());
		}
		attributeType = attributeExpressionExecutors[1].getReturnType();
		if (attributeType != Attribute.Type.STRING) {
			throw new ExecutionPlanValidationException("Invalid parameter type found for the argument of date:getDuration(string, string) " + "function, required " + Attribute.Type.STRING + ", but found " + attributeType.toString());
		}
	}
}

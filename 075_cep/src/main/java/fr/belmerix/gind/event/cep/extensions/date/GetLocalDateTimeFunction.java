/*
 * Converts one XML Schema date-time string into an ISO local date-time string in the JVM's default
 * time zone. init requires exactly one STRING argument; execute(Object) performs the conversion,
 * while the array form returns null.
 */
package fr.belmerix.gind.event.cep.extensions.date;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

public class GetLocalDateTimeFunction extends FunctionExecutor {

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
	public void restoreState(Object[] objects) {

	}

	@Override
	protected Object execute(Object[] data) {
		return null;
	}

	@Override
	protected Object execute(Object o) {
		if (o != null) {
			try {
				// The value becomes an instant first, so any offset is shifted into the default
				// zone. For example, "...T10:00:00Z" with a UTC+2 default comes out as
				// "...T12:00:00", printed without an offset.
				XMLGregorianCalendar calD = DatatypeFactory.newInstance().newXMLGregorianCalendar(o.toString());
				Instant instant = calD.toGregorianCalendar().getTime().toInstant();
				LocalDateTime localDateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime();
				return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
			} catch (DatatypeConfigurationException e) {
				throw new RuntimeException(e);
			}
		}
		// A null argument yields an empty string rather than null.
		return "";
	}

	@Override
	protected void init(ExpressionExecutor[] expressionExecutors, ExecutionPlanContext executionPlanContext) {
		if (attributeExpressionExecutors.length != 1) {
			throw new ExecutionPlanValidationException("Invalid no of arguments passed to date:getLocalDateTime(string) function, " + "required 1, but found " + attributeExpressionExecutors.length);
		}
		Attribute.Type attributeType = attributeExpressionExecutors[0].getReturnType();
		if (attributeType != Attribute.Type.STRING) {
			throw new ExecutionPlanValidationException("Invalid parameter type found for the argument of date:getLocalDateTime(string) " + "function, required " + Attribute.Type.STRING + ", but found " + attributeType.toString());
		}
	}
}

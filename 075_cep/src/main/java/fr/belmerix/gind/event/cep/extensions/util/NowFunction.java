/*
 * Returns the current wall-clock time in milliseconds as a LONG, read fresh on every evaluation.
 * init accepts only a call with no arguments. The function keeps no state, so start, stop and the
 * state methods do nothing.
 */
package fr.belmerix.gind.event.cep.extensions.util;

import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

/**
 * 
 * This function allows to obtain the current timestamp in miliseconds. It returns the current time from System.currentTimeMillis()
 * 
 */
public class NowFunction extends FunctionExecutor {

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
    // The time comes only from the single-value form. This array form returns null.
    return null;
  }

  @Override
  protected Object execute(Object data) {
    return System.currentTimeMillis();
  }

  @Override
  protected void init(ExpressionExecutor[] argumentExecutors, ExecutionPlanContext executionPlanContext) {
    // Any argument makes validation fail, so the function can only be called with empty
    // parentheses.
    if (attributeExpressionExecutors.length != 0) {
      throw new ExecutionPlanValidationException(
              "Invalid no of arguments passed to util:now() function, " + "required 0, but found " + attributeExpressionExecutors.length);
    }
  }
}

/*
 * Returns the role list of the single argument, which is cast to BO, so a query can read it as an
 * OBJECT value. init requires exactly one OBJECT argument. Evaluation goes through the
 * single-value execute form, and the array form always gives null.
 */
package fr.belmerix.gind.event.cep.extensions.model;

import fr.belmerix.gind.event.cep.extensions.model.bo.BO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.exception.ExecutionPlanRuntimeException;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

public class GetRolesFunction extends FunctionExecutor {

  private Logger LOG = LoggerFactory.getLogger(GetRolesFunction.class.getName());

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
  public void restoreState(Object[] objects) {
  }

  @Override
  protected Object execute(Object[] data) {
    // This multi-argument form is not used by the one-argument call and yields null.
    return null;
  }

  @Override
  protected Object execute(Object data) {
    List<String> roles = null;
    try {
      // A null argument casts without error and leads to a null result. A non-null argument that
      // is not a BO throws ClassCastException, which the handler below wraps.
      BO bo = (BO) data;
      if (bo != null) {
        roles = bo.getRoles();
      }
      return roles;
    } catch (Exception e) {
      // Failures are logged with their stack trace, then rethrown so the engine reports them.
      LOG.error(e.getMessage(), e);
      e.printStackTrace();
      throw new ExecutionPlanRuntimeException(e);
    }
  }

  @Override
  protected void init(ExpressionExecutor[] argumentExecutors, ExecutionPlanContext executionPlanContext) {
    // The check runs once when the plan is built: it requires exactly one argument with declared
    // type OBJECT.
    if (attributeExpressionExecutors.length != 1) {
      throw new ExecutionPlanValidationException(
              "Invalid no of arguments passed to model:getRoles() function, " + "required 1, but found " + attributeExpressionExecutors.length);
    } else {
      Attribute.Type attributeType = attributeExpressionExecutors[0].getReturnType();
      if (attributeType != Attribute.Type.OBJECT) {
        throw new ExecutionPlanValidationException(
                "Invalid parameter type found for the argument of model:getRoles() function, " + "required "
                        + Attribute.Type.OBJECT + ", but found " + attributeType.toString());
      }
    }
  }
}

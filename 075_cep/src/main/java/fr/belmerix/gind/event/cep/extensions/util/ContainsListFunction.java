/*
 * Tests whether a list given as the first argument contains the second argument, and returns a
 * BOOL. init requires two arguments and an OBJECT first argument. It does not check the element's
 * type, and the function keeps no state.
 */
package fr.belmerix.gind.event.cep.extensions.util;

import java.util.List;

import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

/**
 * Function to know if a list contains or not an element.
 * containsList(list, element)
 *
 */
public class ContainsListFunction extends FunctionExecutor {

  @Override
  public Attribute.Type getReturnType() {
    return Attribute.Type.BOOL;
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
    // The first argument must be a java.util.List at runtime. A null or a different type throws
    // here, and nothing catches the exception.
    List list = (List) data[0];
    Object element = data[1];
    // contains compares with equals. For example, list ["a","b"] with "b" gives true, while the
    // Long 1 against a list holding the Integer 1 gives false.
    return list.contains(element);
  }

  @Override
  protected Object execute(Object data) {
    // Unused by the two-argument call; returns null.
    return null;
  }

  @Override
  protected void init(ExpressionExecutor[] argumentExecutors, ExecutionPlanContext executionPlanContext) {
    // A count other than two, or a first argument not typed OBJECT, is rejected at plan
    // validation.
    if (attributeExpressionExecutors.length != 2) {
      throw new ExecutionPlanValidationException("Invalid no of arguments passed to util:containsList(list, element) function, "
              + "required 2, but found " + attributeExpressionExecutors.length);
    } else {
      Attribute.Type attributeType = attributeExpressionExecutors[0].getReturnType();
      if (attributeType != Attribute.Type.OBJECT) {
        throw new ExecutionPlanValidationException("Invalid parameter type found for the argument of util:containsList(list, element)"
                + " function, required " + Attribute.Type.OBJECT + ", but found " + attributeType.toString());
      }
    }
  }
}

/*
 * Takes a generic model object and returns the first node of its node list, wrapped in a NodeBO.
 * init rejects a call unless it has exactly one argument of OBJECT type, so the single-value
 * execute form does the work. The array form returns null.
 */
package fr.belmerix.gind.event.cep.extensions.model;

import fr.belmerix.gind.event.cep.extensions.model.bo.NodeBO;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.exception.ExecutionPlanRuntimeException;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

public class FindFirstNodeFunction extends FunctionExecutor {

  /**
   * Logs the cause of a failure before it is rethrown.
   */
  private Logger LOG = LoggerFactory.getLogger(FindFirstNodeFunction.class.getName());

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
    // Only the single-argument path is handled; this form always yields null.
    return null;
  }

  @Override
  protected Object execute(Object data) {
    NodeBO nodeBO = null;
    try {
      if (data != null) {
        GJaxbGenericModel model = (GJaxbGenericModel) data;
        // findFirst takes the node list's first entry. A null model or an empty list leaves nodeBO
        // null, so the query gets null.
        Optional<GJaxbNode> nodeFound = model.getNode().stream().findFirst();
        if (nodeFound.isPresent()) {
          nodeBO = new NodeBO(nodeFound.get());
        }
      }
      return nodeBO;
    } catch (Exception e) {
      // A failure, such as an argument that is not a GJaxbGenericModel, is logged and printed,
      // then rethrown as a runtime exception that stops this event's evaluation.
      LOG.error(e.getMessage(), e);
      e.printStackTrace();
      throw new ExecutionPlanRuntimeException(e);
    }
  }

  @Override
  protected void init(ExpressionExecutor[] argumentExecutors, ExecutionPlanContext executionPlanContext) {
    // Exactly one argument is required, and its declared type must be OBJECT; other calls fail
    // when the plan is validated.
    if (attributeExpressionExecutors.length != 1) {
      throw new ExecutionPlanValidationException(
              "Invalid no of arguments passed to model:findFirstNode() function, " + "required 1, but found " + attributeExpressionExecutors.length);
    } else {
      Attribute.Type attributeType = attributeExpressionExecutors[0].getReturnType();
      if (attributeType != Attribute.Type.OBJECT) {
        throw new ExecutionPlanValidationException(
                "Invalid parameter type found for the argument of model:findFirstNode() function, " + "required "
                        + Attribute.Type.OBJECT + ", but found " + attributeType.toString());
      }
    }
  }
}

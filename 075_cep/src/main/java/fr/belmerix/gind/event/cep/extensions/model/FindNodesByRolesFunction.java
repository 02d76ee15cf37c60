/*
 * Filters a generic model by role. It reads a model from the first argument and role names from
 * the rest, then asks GenericModelManager for the matching nodes. It copies those nodes into a
 * new, otherwise empty GJaxbGenericModel, leaving the input model's node list unchanged. init
 * requires exactly two arguments, with the first of OBJECT type, so at runtime one role is passed.
 */
package fr.belmerix.gind.event.cep.extensions.model;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.exception.ExecutionPlanRuntimeException;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

public class FindNodesByRolesFunction extends FunctionExecutor {

  private Logger LOG = LoggerFactory.getLogger(FindNodesByRolesFunction.class.getName());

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
    GJaxbGenericModel newModel = new GJaxbGenericModel();
    try {
      // The exception thrown here is caught by the handler below, logged, and wrapped again in a
      // second ExecutionPlanRuntimeException.
      if (data == null || data.length < 2) {
        throw new ExecutionPlanRuntimeException("findNodesByRoles function cannot be null");
      }

      GJaxbGenericModel model = (GJaxbGenericModel) data[0];
      List<String> roles = new ArrayList<>();
      // Every argument after the model is turned into a role string by toString. For example,
      // (model, "admin") gives the role list ["admin"]. A null role argument throws and goes to
      // the handler.
      for (int i = 1; i < data.length; i++) {
        roles.add(data[i].toString());
      }

      // mm does the role matching. The resulting node list is added to newModel.
      GenericModelManager mm = new GenericModelManager(model);
      List<GJaxbNode> nodes = mm.getNodesByRoles(roles.toArray(new String[roles.size()]));
      newModel.getNode().addAll(nodes);

      return newModel;
    } catch (Exception e) {
      LOG.error(e.getMessage(), e);
      e.printStackTrace();
      throw new ExecutionPlanRuntimeException(e);
    }
  }

  @Override
  protected Object execute(Object data) {
    // The single-value form is not used for this two-argument function and returns null.
    return null;
  }

  @Override
  protected void init(ExpressionExecutor[] argumentExecutors, ExecutionPlanContext executionPlanContext) {
    // Validation fixes the argument count at two and checks only the first argument's type. The
    // role argument's type is not checked.
    if (attributeExpressionExecutors.length != 2) {
      throw new ExecutionPlanValidationException(
              "Invalid no of arguments passed to model:findNodesByRoles() function, " + "required 2, but found " + attributeExpressionExecutors.length);
    } else {
      Attribute.Type attributeType = attributeExpressionExecutors[0].getReturnType();
      if (attributeType != Attribute.Type.OBJECT) {
        throw new ExecutionPlanValidationException(
                "Invalid parameter type found for the argument of model:findNodesByRoles() function, " + "required "
                        + Attribute.Type.OBJECT + ", but found " + attributeType.toString());
      }
    }
  }
}

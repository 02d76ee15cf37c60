/*
 * Builds a JSON array text from the call's arguments by parsing each argument's string form as a
 * JSON object and appending it in argument order. The function has no state, so start, stop and
 * state snapshots do nothing, and init checks neither the argument count nor the argument types.
 */
package fr.belmerix.gind.event.cep.extensions.json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;

public class JSONArrayFunction extends FunctionExecutor {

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
    // For example, arguments {"a":1} and {"b":2} produce [{"a":1},{"b":2}]. A null argument fails
    // on toString, and an argument that is not a JSON object fails during parsing; neither failure
    // is caught here.
    JSONArray array = new JSONArray();
    for (Object o : data) {
      array.put(new JSONObject(o.toString()));
    }
    return array.toString();
  }

  @Override
  protected Object execute(Object data) {
    JSONArray array = new JSONArray();
    // The single-value form wraps its one parsed object, so {"a":1} becomes [{"a":1}].
    array.put(new JSONObject(data.toString()));
    return array.toString();
  }

  @Override
  protected void init(ExpressionExecutor[] argumentExecutors, ExecutionPlanContext executionPlanContext) {
  }
}

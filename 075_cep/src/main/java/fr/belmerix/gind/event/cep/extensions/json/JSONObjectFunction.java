/*
 * Builds a JSON object text from arguments read as alternating key and value pairs. Keys and
 * values are stored by their string form, so all values become JSON strings except nulls. The
 * function keeps no state and init does not check arguments.
 */
package fr.belmerix.gind.event.cep.extensions.json;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONObject;
import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;

public class JSONObjectFunction extends FunctionExecutor {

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
    JSONObject json = new JSONObject();
    Iterator<Object> it = Arrays.asList(data).iterator();
    // Each pass takes two elements. With an odd count, the last key has no value and is dropped. A
    // pair whose key is null is skipped. For example, ("id", 7, "x") gives {"id":"7"}.
    while (it.hasNext()) {
      Object key = it.next();
      if (it.hasNext()) {
        Object value = it.next();
        if (key != null) {
          json.put(key.toString(), value == null ? JSONObject.NULL : value.toString());
        }
      }
    }
    return json.toString();
  }

  @Override
  protected Object execute(Object data) {
    // The single-value form gives no object and returns null.
    return null;
  }

  @Override
  protected void init(ExpressionExecutor[] argumentExecutors, ExecutionPlanContext executionPlanContext) {
  }
}

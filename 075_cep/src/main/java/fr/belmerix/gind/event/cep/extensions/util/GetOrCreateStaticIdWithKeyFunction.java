/*
 * Maps each key string to a stable id made of the key, an underscore and a random UUID. The first
 * call with a key creates the id and stores it in the instance's map. Later calls with the same
 * key return the stored id. init clears the map, so ids last only as long as this function
 * instance after its initialization.
 */
package fr.belmerix.gind.event.cep.extensions.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.exception.ExecutionPlanRuntimeException;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

/**
 * Get or create an Id based on the given key.
 */
public class GetOrCreateStaticIdWithKeyFunction extends FunctionExecutor {

  private Logger LOG = LoggerFactory.getLogger(GetOrCreateStaticIdWithKeyFunction.class.getName());

  /**
   * The map is wrapped with Collections.synchronizedMap, so each single get or put is
   * synchronized. It holds one entry per distinct key seen and is never pruned apart from the
   * clear in init.
   */
  private Map<String, String> keys = Collections.synchronizedMap(new HashMap<>());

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
    // The function takes one argument, so this array form is not reached and returns null.
    return null;
  }

  @Override
  protected Object execute(Object data) {
    String id = null;
    try {
      // A null argument throws NullPointerException here, and the handler rethrows it as a runtime
      // exception.
      String key = data.toString();
      // A stored id is returned unchanged. For example, "order" might first give "order_" plus a
      // UUID, and every later "order" returns that same string.
      if (keys.get(key) != null) {
        id = keys.get(key);
      } else {
        id = key + '_' + UUID.randomUUID().toString();
        keys.put(key, id);
      }

      return id;
    } catch (Exception e) {
      LOG.error(e.getMessage(), e);
      e.printStackTrace();
      throw new ExecutionPlanRuntimeException(e);
    }
  }

  @Override
  protected void init(ExpressionExecutor[] argumentExecutors, ExecutionPlanContext executionPlanContext) {
    if (attributeExpressionExecutors.length != 1) {
      throw new ExecutionPlanValidationException("Invalid no of arguments passed to util:getOrCreateStaticIdWithKey() function, "
              + "required 1, but found " + attributeExpressionExecutors.length);
    } else {
      Attribute.Type attributeType = attributeExpressionExecutors[0].getReturnType();
      if (attributeType != Attribute.Type.STRING) {
        throw new ExecutionPlanValidationException(
                "Invalid parameter type found for the argument of util:getOrCreateStaticIdWithKey() function, " + "required "
                        + Attribute.Type.STRING + ", but found " + attributeType.toString());
      }
    }

    // Clearing after validation starts each initialization with no stored ids, so earlier
    // key-to-id pairs are dropped.
    keys.clear();
  }
}

/*
 * Computes the intersection of two JSON array texts with Jackson. It parses both texts into
 * ArrayNodes, copies their elements into lists, and keeps the elements of the first list that
 * equal some element of the second. The result is a List of Jackson JsonNode values. A parse or
 * cast failure yields null instead of an error.
 */
package fr.belmerix.gind.event.cep.extensions.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.wso2.siddhi.core.config.ExecutionPlanContext;
import org.wso2.siddhi.core.executor.ExpressionExecutor;
import org.wso2.siddhi.core.executor.function.FunctionExecutor;
import org.wso2.siddhi.query.api.definition.Attribute;
import org.wso2.siddhi.query.api.exception.ExecutionPlanValidationException;

/**
 * Function computing the intersection of two lists given as JSON arrays.
 *
 */
public class ListIntersectionFunction extends FunctionExecutor {

  /**
   * One ObjectMapper is created in the constructor and reused for every evaluation.
   */
  private ObjectMapper  mapper;
  
  public ListIntersectionFunction() {
    mapper = new ObjectMapper();
  }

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
    List list1 = new ArrayList();
    List list2 = new ArrayList();
    try {        
        // Both arguments are cast to String and parsed. Text that is not a JSON array fails the
        // ArrayNode cast, and the handler below returns null.
        ArrayNode a1 = (ArrayNode) mapper.readTree((String)data[0]);
        ArrayNode a2 = (ArrayNode) mapper.readTree((String)data[1]);
                
        for (int i = 0;i<a1.size();i++) {
            list1.add(a1.get(i));
        }
        
        for (int i = 0;i<a2.size();i++) {
            list2.add(a2.get(i));
        }

        // Order and duplicates come from the first list. For example, [1,2,2,3] and [2,3,4] give
        // [2,2,3]. Matching uses JsonNode equality, so the string "2" does not match the number 2.
        List intersect = (List) list1.stream()
                             .filter(list2::contains)
                             .collect(Collectors.toList());
        
        return intersect;
    } catch (Exception e) {
        // The exception is only printed. Control then falls through to return null, so the query
        // gets null instead of an error.
        e.printStackTrace();
    }
    return null;
  }

  @Override
  protected Object execute(Object data) {
    return null;
  }

  @Override
  protected void init(ExpressionExecutor[] argumentExecutors, ExecutionPlanContext executionPlanContext) {
    if (attributeExpressionExecutors.length != 2) {
      throw new ExecutionPlanValidationException("Invalid no of arguments passed to util:containsList(list, element) function, "
              + "required 2, but found " + attributeExpressionExecutors.length);
    } else {
      Attribute.Type attributeType = attributeExpressionExecutors[0].getReturnType();
      // The first argument may be declared OBJECT or STRING. execute still casts it to String at
      // runtime, and the second argument's type is not checked.
      if (attributeType != Attribute.Type.OBJECT && attributeType != Attribute.Type.STRING) {
        throw new ExecutionPlanValidationException("Invalid parameter type found for the argument of util:containsList(list, element)"
                + " function, required " + Attribute.Type.OBJECT + ", but found " + attributeType.toString());
      }
    }
  }
}

/*
 * Pairs a Neo4j driver Node with a parent Node, so that it can be passed anywhere a Node is
 * expected while still carrying the parent. Every Node method is forwarded to the wrapped child,
 * so ids, labels and properties are the child's.
 */
package fr.belmerix.gind.gov.core.service;

import java.util.Map;
import java.util.function.Function;

import org.neo4j.driver.Value;
import org.neo4j.driver.types.Node;

public class HierarchicalNode implements Node {

   private Node node = null;
   private Node parentNode = null;

   /**
    * Neither argument is checked: a null child makes every forwarded call throw
    * NullPointerException, and a null parent is simply returned by getParentNode.
    */
   public HierarchicalNode(Node child, Node parent) {
      this.node = child;
      this.parentNode = parent;
   }

   public Node getParentNode() {
      return this.parentNode;
   }

   /**
    * The id is the child's, never the parent's.
    */
   @Override
   public long id() {
      return this.node.id();
   }

   @Override
   public Iterable<String> keys() {
      return this.node.keys();
   }

   @Override
   public boolean containsKey(String key) {
      return this.node.containsKey(key);
   }

   @Override
   public Value get(String key) {
      return this.node.get(key);
   }

   @Override
   public int size() {
      return this.node.size();
   }

   @Override
   public Iterable<Value> values() {
      return this.node.values();
   }

   @Override
   public <T> Iterable<T> values(Function<Value, T> mapFunction) {
      return this.node.values(mapFunction);
   }

   @Override
   public Map<String, Object> asMap() {
      return this.node.asMap();
   }

   @Override
   public <T> Map<String, T> asMap(Function<Value, T> mapFunction) {
      return this.node.asMap(mapFunction);
   }

   @Override
   public Iterable<String> labels() {
      return this.node.labels();
   }

   @Override
   public boolean hasLabel(String label) {
      return this.node.hasLabel(label);
   }
}

package fr.belmerix.gind.workflow.engine.expression.java;

import org.w3c.dom.Element;

/**
 * An assignment written in Java: a task's "Java Methods" name its class and the method that
 * copies the element its source XPath selects into the one its destination XPath selects.
 */
public abstract class AbstractJavaAssigner {

	public abstract void assign(Element source, Element destination) throws Exception;

}

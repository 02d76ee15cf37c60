/*
 * Copies a DOM Element variable value into a new Document built by DOMUtil and returns that
 * document's root element, so the clone is detached from the parent's tree; null stays null.
 */
package fr.belmerix.gind.workflow.engine.prio.compiler;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.workflow.engine.variable.VariableValueCloner;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ElementVariableValueCloner implements VariableValueCloner {

	public ElementVariableValueCloner() {
	}

	/** {@inheritDoc} */
	public Object clone(Object parentValue) throws Exception {
		if (parentValue == null) {
			return null;
		}

		// Any value that is not an Element fails here with a ClassCastException.
		Element elmt = (Element) parentValue;

		Document doc = DOMUtil.getInstance().createDocumentFromElement(elmt);
		return doc.getDocumentElement();
	}
}

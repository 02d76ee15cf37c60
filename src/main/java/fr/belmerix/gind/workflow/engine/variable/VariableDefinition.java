package fr.belmerix.gind.workflow.engine.variable;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;

import org.w3c.dom.Element;

/**
 * A variable of a process: its name, how an execution that forks hands it to its children (SHARED:
 * children read and write the parent's value; CLONED: each child gets a copy, made by the cloner,
 * merged back into the parent by the merger when the branches join) and its default value.
 */
public class VariableDefinition {

	public enum Mode {
		SHARED, CLONED
	}

	private String name = null;
	private Mode mode = Mode.SHARED;
	private VariableValueMerger merger = null;
	private VariableValueCloner cloner = null;
	private Object defaultValue = null;

	public VariableDefinition(String name, Object defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public Mode getMode() {
		return mode;
	}

	public VariableValueMerger getMerger() {
		return merger;
	}

	public VariableValueCloner getCloner() {
		return cloner;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	/**
	 * A new element holding the default value (given as an element or as a JAXB object).
	 */
	public Element createDefaultValue() throws Exception {
		if (defaultValue instanceof Element) {
			return DOMUtil.getInstance().createDocumentFromElement((Element) defaultValue).getDocumentElement();
		} else if (defaultValue instanceof AbstractJaxbObject) {
			return XMLJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) defaultValue).getDocumentElement();
		}
		throw new Exception("No default value for variable: " + name);
	}
}

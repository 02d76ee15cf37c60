package fr.belmerix.gind.workflow.engine.variable;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.schema10.XSD2XMLImpl;
import fr.belmerix.gind.schema10.XSDSchemaManager;

import gind.org.w3._2001.xmlschema.GJaxbElement;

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
	private GJaxbElement elementDefinition = null;
	private XSDSchemaManager schemaManager = null;

	public VariableDefinition(String name, Object defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}

	/**
	 * A variable holding elements of the given schema element definition (its default value is
	 * generated from it).
	 */
	public VariableDefinition(String name, GJaxbElement elementDefinition, XSDSchemaManager schemaManager) {
		this(name, null);
		this.elementDefinition = elementDefinition;
		this.schemaManager = schemaManager;
	}

	public VariableDefinition(String name, GJaxbElement elementDefinition, XSDSchemaManager schemaManager, Mode mode, VariableValueMerger merger,
			VariableValueCloner cloner) {
		this(name, elementDefinition, schemaManager);
		this.mode = mode;
		this.merger = merger;
		this.cloner = cloner;
	}

	public GJaxbElement getElementDefinition() {
		return elementDefinition;
	}

	public XSDSchemaManager getSchemaManager() {
		return schemaManager;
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
	 * A new element holding the default value (given as an element or as a JAXB object, or
	 * generated from the element definition).
	 */
	public Element createDefaultValue() throws Exception {
		if (elementDefinition != null) {
			return XSD2XMLImpl.getInstance().generateElement(elementDefinition, null, null, schemaManager);
		}
		if (defaultValue instanceof Element) {
			return DOMUtil.getInstance().createDocumentFromElement((Element) defaultValue).getDocumentElement();
		} else if (defaultValue instanceof AbstractJaxbObject) {
			return XMLJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) defaultValue).getDocumentElement();
		}
		throw new Exception("No default value for variable: " + name);
	}
}

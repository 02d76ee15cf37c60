package fr.belmerix.gind.ontology.utils.deduction;

/**
 * Value strings do not always equal the constant names: Variable holds "variable", Give holds
 * "give" and NoLinkValue holds "noLinkValue". Match text through getValue, because valueOf looks
 * up the constant name and would not find "variable".
 */
public enum TypeConceptRule {

	// Those are the differents types of the rules.
	Condition("Condition"),
	Execution("Execution"),
	Concept("Concept"),
	Variable("variable"),
	Give("give"),

	// enum of Execution
	ExecutionCreate("create"),
	ExecutionUpdate("update"),
	ExecutionDelete("delete"),
	
	propertiesEqual("propertiesEqual"),

	// those are the differents types of the conditions.
	property("property"),
	propertyEqualConstant("propertyEqualConstant"),
	propertyNotEqualConstant("propertyNotEqualConstant"),
	
	// those are the the different types of the execution.
	setProperty("setProperty"),
	setPropertyEqualConstant("setPropertyEqualConstant"),
	LinkValue("LinkValue"),
	NoLinkValue("noLinkValue"),
	setLinkValue("setLinkValue"),
	deleteLinkValue("deleteLinkValue"),
	
	// those are the differents types of the GraphNode.
	Name("name"),
	Namespace("namespace"),
	propertyName("propertyName"),
	propertyVariable("propertyVariable"),
	
	// those are the differents types of the JPANode
	variableConcept("variableConcept"),
	propertyNamespace("propertyNamespace"),
	propertyVariableto("propertyVariableto"),
	propertyVariablefrom("propertyVariablefrom"),

	// those are the differents types Values.
	Constant("constant"),

	// those are the differents types of the Variable.
	variableFrom("variableFrom"), variableTo("variableTo"),

	linkName("linkName"), linkNamespace("linkNamespace");

	private String value;

	TypeConceptRule(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
};

/*
 * Enumerates the datatypes an ontology property can take, each paired with a label string that
 * getType returns.
 */
package fr.belmerix.gind.ontology.utils.element;

public enum TypeData {
	Integer("Integer"),
	/**
	 * The label's case differs from the constant name here: Float yields "float".
	 */
	Float("float"),
	Integerxsd("IntegerXSD"),
	Double("Double"),
	Boolean("Boolean"),
	RdfsLiteral("RdfsLiteral"),
	String("String");

	private String type;

	TypeData(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}

/*
 * Each constant holds the exact string that rules compare against concept and link names.
 */
package fr.belmerix.gind.ontology.utils.deduction;

public enum ETypeIOELement {
	Crisis("Crisis"),
	Service("Service"),
	isForbidenBy("isForbidenBy"),
	has("has");

	private String name;

	ETypeIOELement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

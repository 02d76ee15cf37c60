/*
 * Pairs an arithmetic operator with an operand that is kept as a string;
 * calculateSpecificRiskImpact returns this type.
 */
package fr.belmerix.gind.workflow.generator;

public class ImpactValue {

	public enum OperatorType {
		PLUS("+"), MINUS("-"), MUTL("*"), DIV("/");
		private String name = "";

		OperatorType(String name) {
			this.name = name;
		}

		/**
		 * Returns the symbol rather than the constant name, so MUTL prints as *.
		 */
		public String toString() {
			return name;
		}
	}

	private OperatorType operator = null;
	private String value = null;

	public ImpactValue(OperatorType operator, String value) {
		this.operator = operator;
		this.value = value;
	}

	public OperatorType getOperator() {
		return operator;
	}

	public String getValue() {
		return value;
	}

}

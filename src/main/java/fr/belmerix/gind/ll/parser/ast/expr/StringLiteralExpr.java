package fr.belmerix.gind.ll.parser.ast.expr;

public class StringLiteralExpr extends Expression {

	private final String value;

	public StringLiteralExpr(String text, String value) {
		super(text);
		this.value = value;
	}

	/**
	 * The string the literal stands for, its escapes read.
	 */
	public String getValue() {
		return value;
	}
}

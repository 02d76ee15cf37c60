/*
 * Holds a true or false literal: its value comes from JavaParser and its text is kept as written.
 */
package fr.belmerix.gind.ll.parser.ast.expr;

public class BooleanLiteralExpr extends Expression {

	private final boolean value;

	public BooleanLiteralExpr(String text, boolean value) {
		super(text);
		this.value = value;
	}

	public boolean getValue() {
		return value;
	}
}

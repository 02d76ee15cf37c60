package fr.belmerix.gind.ll.parser.ast.expr;

/**
 * An expression of the condition language. One of a kind no subclass names stays a plain
 * expression; its text is the code it was read from.
 */
public class Expression {

	private final String text;

	public Expression(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}

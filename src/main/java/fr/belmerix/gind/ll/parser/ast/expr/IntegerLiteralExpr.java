package fr.belmerix.gind.ll.parser.ast.expr;

/**
 * A number literal; its text is the literal as written.
 */
public class IntegerLiteralExpr extends Expression {

	public IntegerLiteralExpr(String text) {
		super(text);
	}
}

package fr.belmerix.gind.ll.parser.ast.expr;

/**
 * A number literal; its text is the literal as written.
 */
public class DoubleLiteralExpr extends Expression {

	public DoubleLiteralExpr(String text) {
		super(text);
	}
}

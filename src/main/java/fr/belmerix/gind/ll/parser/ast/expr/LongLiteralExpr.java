package fr.belmerix.gind.ll.parser.ast.expr;

/**
 * A number literal; its text is the literal as written.
 */
public class LongLiteralExpr extends Expression {

	public LongLiteralExpr(String text) {
		super(text);
	}
}

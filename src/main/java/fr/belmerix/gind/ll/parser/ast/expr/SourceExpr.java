package fr.belmerix.gind.ll.parser.ast.expr;

/**
 * The keyword for the node a condition leaves from ($source).
 */
public class SourceExpr extends Expression {

	public SourceExpr(String text) {
		super(text);
	}
}

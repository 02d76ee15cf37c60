package fr.belmerix.gind.ll.parser.ast.expr;

/**
 * The keyword for the node a condition goes to ($target).
 */
public class TargetExpr extends Expression {

	public TargetExpr(String text) {
		super(text);
	}
}

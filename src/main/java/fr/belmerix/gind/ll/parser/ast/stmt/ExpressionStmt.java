/*
 * Holds an expression used as a statement, such as a call or a declaration. It keeps the mapped
 * expression, without the semicolon.
 */
package fr.belmerix.gind.ll.parser.ast.stmt;

import fr.belmerix.gind.ll.parser.ast.expr.Expression;

/**
 * expression;
 */
public class ExpressionStmt extends Statement {

	private final Expression expression;

	public ExpressionStmt(String text, Expression expression) {
		super(text);
		this.expression = expression;
	}

	public Expression getExpression() {
		return expression;
	}
}

/*
 * Holds a one-operand expression, such as !a or i++, with its operand already mapped.
 */
package fr.belmerix.gind.ll.parser.ast.expr;

/**
 * operator expression (or expression operator for the postfix ones)
 */
public class UnaryExpr extends Expression {

	/**
	 * LLParser finds these constants by JavaParser's operator names, so renaming one makes that
	 * lookup throw.
	 */
	public enum Operator {
		PLUS, MINUS, PREFIX_INCREMENT, PREFIX_DECREMENT, LOGICAL_COMPLEMENT, BITWISE_COMPLEMENT, POSTFIX_INCREMENT, POSTFIX_DECREMENT
	}

	private final Expression expression;
	private final Operator operator;

	public UnaryExpr(String text, Expression expression, Operator operator) {
		super(text);
		this.expression = expression;
		this.operator = operator;
	}

	public Expression getExpression() {
		return expression;
	}

	public Operator getOperator() {
		return operator;
	}
}

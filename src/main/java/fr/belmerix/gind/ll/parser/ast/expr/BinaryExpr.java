/*
 * Holds a two-operand expression built by LLParser, with both operands already mapped. Either
 * operand may itself be any Expression subtype.
 */
package fr.belmerix.gind.ll.parser.ast.expr;

/**
 * left operator right
 */
public class BinaryExpr extends Expression {

	/**
	 * LLParser finds these constants by JavaParser's operator names, so renaming one breaks that
	 * lookup.
	 */
	public enum Operator {
		OR, AND, BINARY_OR, BINARY_AND, XOR, EQUALS, NOT_EQUALS, LESS, GREATER, LESS_EQUALS, GREATER_EQUALS, LEFT_SHIFT, SIGNED_RIGHT_SHIFT, UNSIGNED_RIGHT_SHIFT, PLUS, MINUS, MULTIPLY, DIVIDE, REMAINDER
	}

	private final Expression left;
	private final Expression right;
	private final Operator operator;

	public BinaryExpr(String text, Expression left, Expression right, Operator operator) {
		super(text);
		this.left = left;
		this.right = right;
		this.operator = operator;
	}

	public Expression getLeft() {
		return left;
	}

	public Expression getRight() {
		return right;
	}

	public Operator getOperator() {
		return operator;
	}
}

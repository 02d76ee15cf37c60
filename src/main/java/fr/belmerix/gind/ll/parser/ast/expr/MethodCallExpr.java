/*
 * Holds a call read by LLParser, with its receiver and arguments already mapped. A call with no
 * receiver stores a null scope, which getScope returns as an empty Optional.
 */
package fr.belmerix.gind.ll.parser.ast.expr;

import java.util.List;
import java.util.Optional;

/**
 * [scope.]name(arguments)
 */
public class MethodCallExpr extends Expression {

	private final Expression scope;
	private final String name;
	private final List<Expression> arguments;

	public MethodCallExpr(String text, Expression scope, String name, List<Expression> arguments) {
		super(text);
		this.scope = scope;
		this.name = name;
		this.arguments = arguments;
	}

	public Optional<Expression> getScope() {
		return Optional.ofNullable(scope);
	}

	public String getNameAsString() {
		return name;
	}

	public List<Expression> getArguments() {
		return arguments;
	}

	/**
	 * Throws IndexOutOfBoundsException when i is negative or not below the argument count.
	 */
	public Expression getArgument(int i) {
		return arguments.get(i);
	}
}

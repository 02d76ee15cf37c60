package fr.belmerix.gind.ll.parser.ast.body;

import fr.belmerix.gind.ll.parser.ast.expr.Expression;

import java.util.Optional;

/**
 * One variable of a declaration, with its initializer when it has one.
 */
public class VariableDeclarator {

	private final String name;
	private final Expression initializer;

	public VariableDeclarator(String name, Expression initializer) {
		this.name = name;
		this.initializer = initializer;
	}

	public String getNameAsString() {
		return name;
	}

	public Optional<Expression> getInitializer() {
		return Optional.ofNullable(initializer);
	}
}

/*
 * Holds a dotted access such as $source.name. The scope is the mapped expression left of the last
 * dot, so a.b.c nests one access inside another.
 */
package fr.belmerix.gind.ll.parser.ast.expr;

/**
 * scope.name
 */
public class FieldAccessExpr extends Expression {

	private final Expression scope;
	private final String name;

	public FieldAccessExpr(String text, Expression scope, String name) {
		super(text);
		this.scope = scope;
		this.name = name;
	}

	public Expression getScope() {
		return scope;
	}

	public String getNameAsString() {
		return name;
	}
}

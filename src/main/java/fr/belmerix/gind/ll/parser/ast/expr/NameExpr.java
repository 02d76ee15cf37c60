/*
 * Holds an identifier other than $source and $target, since LLParser maps those two to their own
 * kinds.
 */
package fr.belmerix.gind.ll.parser.ast.expr;

public class NameExpr extends Expression {

	private final String name;

	public NameExpr(String text, String name) {
		super(text);
		this.name = name;
	}

	public String getNameAsString() {
		return name;
	}
}

/*
 * Holds a for-each loop by its body alone. The loop variable and the iterable survive only in the
 * text.
 */
package fr.belmerix.gind.ll.parser.ast.stmt;

/**
 * for (Type variable : iterable) body
 */
public class ForEachStmt extends Statement {

	private final Statement body;

	public ForEachStmt(String text, Statement body) {
		super(text);
		this.body = body;
	}

	public Statement getBody() {
		return body;
	}
}

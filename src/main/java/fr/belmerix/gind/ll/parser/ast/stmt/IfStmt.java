/*
 * Holds an if with its condition and branches mapped. An else-if chain nests: the else branch is
 * itself another IfStmt.
 */
package fr.belmerix.gind.ll.parser.ast.stmt;

import fr.belmerix.gind.ll.parser.ast.expr.Expression;

import java.util.Optional;

/**
 * if (condition) then [else other]
 */
public class IfStmt extends Statement {

	private final Expression condition;
	private final Statement thenStmt;
	private final Statement elseStmt;

	public IfStmt(String text, Expression condition, Statement thenStmt, Statement elseStmt) {
		super(text);
		this.condition = condition;
		this.thenStmt = thenStmt;
		this.elseStmt = elseStmt;
	}

	public Expression getCondition() {
		return condition;
	}

	public Statement getThenStmt() {
		return thenStmt;
	}

	/**
	 * Empty when the if has no else, because LLParser stores a missing else as null.
	 */
	public Optional<Statement> getElseStmt() {
		return Optional.ofNullable(elseStmt);
	}
}

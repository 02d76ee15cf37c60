/*
 * Holds a braced block with its statements mapped in written order. parse returns one of these
 * wrapping the whole code.
 */
package fr.belmerix.gind.ll.parser.ast.stmt;

import java.util.List;

/**
 * { statements }
 */
public class BlockStmt extends Statement {

	private final List<Statement> statements;

	public BlockStmt(String text, List<Statement> statements) {
		super(text);
		this.statements = statements;
	}

	public List<Statement> getStatements() {
		return statements;
	}
}

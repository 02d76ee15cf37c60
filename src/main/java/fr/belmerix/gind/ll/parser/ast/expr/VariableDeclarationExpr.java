/*
 * Holds a local declaration as its list of variables in written order. The declared type is not
 * kept and appears only in the text.
 */
package fr.belmerix.gind.ll.parser.ast.expr;

import fr.belmerix.gind.ll.parser.ast.body.VariableDeclarator;

import java.util.List;

/**
 * Type name [= initializer][, name [= initializer]]...
 */
public class VariableDeclarationExpr extends Expression {

	private final List<VariableDeclarator> variables;

	public VariableDeclarationExpr(String text, List<VariableDeclarator> variables) {
		super(text);
		this.variables = variables;
	}

	public List<VariableDeclarator> getVariables() {
		return variables;
	}
}

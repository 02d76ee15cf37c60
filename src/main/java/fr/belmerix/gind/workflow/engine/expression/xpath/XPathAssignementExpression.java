/*
 * Splits an assignment at its first top-level equals sign into trimmed left and right Expressions,
 * while the full text stays as the base Expression's content.
 */
package fr.belmerix.gind.workflow.engine.expression.xpath;

import fr.belmerix.gind.workflow.engine.expression.Expression;

/**
 * An assignment "left = right" between two XPath expressions, e.g. "$out/value = $in/value".
 */
public class XPathAssignementExpression extends Expression {

	private Expression left = null;
	private Expression right = null;

	public XPathAssignementExpression(String assignement) {
		super(assignement);
		int equal = findAssignementEqual(assignement);
		if (equal < 0) {
			throw new IllegalArgumentException("Not an assignement (left = right): " + assignement);
		}
		this.left = new Expression(assignement.substring(0, equal).trim());
		this.right = new Expression(assignement.substring(equal + 1).trim());
	}

	private static int findAssignementEqual(String assignement) {
		int depth = 0;
		for (int i = 0; i < assignement.length(); i++) {
			char c = assignement.charAt(i);
			if (c == '[' || c == '(') {
				depth++;
			} else if ((c == ']' || c == ')') && depth > 0) {
				depth--;
			} else if (c == '=' && depth == 0) {
				return i;
			}
		}
		return -1;
	}

	public Expression getLeft() {
		return left;
	}

	public Expression getRight() {
		return right;
	}
}

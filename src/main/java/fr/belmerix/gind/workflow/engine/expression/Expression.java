package fr.belmerix.gind.workflow.engine.expression;

/**
 * The text of an expression (a condition, an assignment side) for an ExpressionEvaluator.
 */
public class Expression {

	private Object content = null;

	public Expression(Object content) {
		this.content = content;
	}

	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return String.valueOf(content);
	}
}

package fr.belmerix.gind.ll.parser.ast.stmt;

/**
 * A statement of the condition language. One of a kind no subclass names stays a plain statement;
 * its text is the code it was read from.
 */
public class Statement {

	private final String text;

	public Statement(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}

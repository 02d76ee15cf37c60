package fr.belmerix.gind.marshaller.query;

/**
 * An XQuery expression that cannot be evaluated.
 */
public class XQueryExpressionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public XQueryExpressionException(String message, Throwable cause) {
		super(message, cause);
	}
}

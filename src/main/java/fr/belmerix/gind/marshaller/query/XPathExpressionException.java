package fr.belmerix.gind.marshaller.query;

/**
 * An XPath expression that cannot be evaluated on JAXB objects.
 */
public class XPathExpressionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public XPathExpressionException(Throwable cause) {
		super(cause);
	}
}

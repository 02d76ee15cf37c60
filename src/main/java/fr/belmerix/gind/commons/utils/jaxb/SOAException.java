package fr.belmerix.gind.commons.utils.jaxb;

/**
 * A failure of marshalling, unmarshalling or binding JAXB objects.
 */
public class SOAException extends Exception {

	private static final long serialVersionUID = 1L;

	public SOAException(String message) {
		super(message);
	}

	public SOAException(Throwable cause) {
		super(cause);
	}
}

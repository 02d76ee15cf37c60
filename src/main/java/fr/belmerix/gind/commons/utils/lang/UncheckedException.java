package fr.belmerix.gind.commons.utils.lang;

/**
 * Runtime exception that carries a checked cause (or a message) out of methods that declare no
 * throws clause.
 */
public class UncheckedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UncheckedException(String message) {
		super(message);
	}

	public UncheckedException(Throwable cause) {
		super(cause);
	}

	public UncheckedException(String message, Throwable cause) {
		super(message, cause);
	}
}

package fr.weltavo.emac.modeler.command;

/**
 * The fault of the command service's getResult operation.
 */
public class GetResultFault extends Exception {

	private static final long serialVersionUID = 1L;

	public GetResultFault(String message) {
		super(message);
	}

	public GetResultFault(String message, Throwable cause) {
		super(message, cause);
	}
}

package fr.weltavo.emac.modeler.command;

/**
 * The fault of the command service's changeNodeColor operation.
 */
public class ChangeNodeColorFault extends Exception {

	private static final long serialVersionUID = 1L;

	public ChangeNodeColorFault(String message) {
		super(message);
	}

	public ChangeNodeColorFault(String message, Throwable cause) {
		super(message, cause);
	}
}

package fr.weltavo.emac.modeler.command;

/**
 * The fault of the command service's popupMessage operation.
 */
public class PopupMessageFault extends Exception {

	private static final long serialVersionUID = 1L;

	public PopupMessageFault(String message) {
		super(message);
	}

	public PopupMessageFault(String message, Throwable cause) {
		super(message, cause);
	}
}

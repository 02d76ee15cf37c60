package fr.belmerix.gind.generic.application;

/**
 * An error whose message is meant for the user: the error page shows it in place of the stack
 * trace.
 */
public class GindPredefinedBusinessApplicationException extends Exception {

	private static final long serialVersionUID = 1L;

	private String predefinedMessage = null;

	public GindPredefinedBusinessApplicationException(String predefinedMessage) {
		super(predefinedMessage);
		this.predefinedMessage = predefinedMessage;
	}

	public String getPredefinedMessage() {
		return predefinedMessage;
	}
}

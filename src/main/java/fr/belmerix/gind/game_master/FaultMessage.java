package fr.belmerix.gind.game_master;

/**
 * The fault of the game master's operations.
 */
public class FaultMessage extends Exception {

	private static final long serialVersionUID = 1L;

	public FaultMessage(String message, Throwable cause) {
		super(message, cause);
	}
}

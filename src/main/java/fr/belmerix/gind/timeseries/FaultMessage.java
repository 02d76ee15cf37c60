package fr.belmerix.gind.timeseries;

/**
 * The fault of every operation of the time-series service.
 */
public class FaultMessage extends Exception {

	private static final long serialVersionUID = 1L;

	public FaultMessage(String message, Throwable cause) {
		super(message, cause);
	}
}

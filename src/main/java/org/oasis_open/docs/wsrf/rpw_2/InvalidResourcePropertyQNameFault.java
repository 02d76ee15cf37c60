/*
 * Checked exception for this fault that carries only a message and a cause, with no fault detail
 * object kept.
 */
package org.oasis_open.docs.wsrf.rpw_2;

/**
 * WS-ResourceProperties fault InvalidResourcePropertyQNameFault.
 */
public class InvalidResourcePropertyQNameFault extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidResourcePropertyQNameFault(String message, Throwable cause) {
		super(message, cause);
	}
}

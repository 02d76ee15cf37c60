/*
 * Checked exception built only from a message and an underlying cause, with no extra fault data.
 */
package org.oasis_open.docs.wsrf.rw_2;

/**
 * WS-ResourceProperties fault ResourceUnknownFault.
 */
public class ResourceUnknownFault extends Exception {

	private static final long serialVersionUID = 1L;

	public ResourceUnknownFault(String message, Throwable cause) {
		super(message, cause);
	}
}

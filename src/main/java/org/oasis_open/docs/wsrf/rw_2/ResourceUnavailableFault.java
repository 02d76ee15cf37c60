/*
 * Checked exception holding just a message and its cause, built through its single two-argument
 * constructor.
 */
package org.oasis_open.docs.wsrf.rw_2;

/**
 * WS-ResourceProperties fault ResourceUnavailableFault.
 */
public class ResourceUnavailableFault extends Exception {

	private static final long serialVersionUID = 1L;

	public ResourceUnavailableFault(String message, Throwable cause) {
		super(message, cause);
	}
}

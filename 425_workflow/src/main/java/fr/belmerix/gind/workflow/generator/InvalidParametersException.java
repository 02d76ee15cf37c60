/*
 * A checked exception that carries only a message.
 */
package fr.belmerix.gind.workflow.generator;

public class InvalidParametersException extends Exception {
	public InvalidParametersException(String message) {
		super(message);
	}
}

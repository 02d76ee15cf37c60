/*
 * A checked exception listed among Subscribe's faults, holding only a message and an optional
 * cause, with no detail object.
 */
package fr.belmerix.gind.wsn.service.wsnproducer;

public class InvalidMessageContentExpressionFault extends Exception {

    private static final long serialVersionUID = 1L;

    public InvalidMessageContentExpressionFault(String message) {
        super(message);
    }

    public InvalidMessageContentExpressionFault(String message, Throwable cause) {
        super(message, cause);
    }

}

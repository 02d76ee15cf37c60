/*
 * Checked exception that both broker operations declare; it carries a message and, with the second
 * constructor, a cause.
 */
package fr.belmerix.gind.event.event_broker;

public class FaultMessage extends Exception {

    private static final long serialVersionUID = 1L;

    public FaultMessage(String message) {
        super(message);
    }

    public FaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

}

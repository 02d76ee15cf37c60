/*
 * A checked exception listed among Subscribe's faults, holding only a message and an optional
 * cause, with no detail object.
 */
package fr.belmerix.gind.wsn.service.wsnproducer;

public class TopicExpressionDialectUnknownFault extends Exception {

    private static final long serialVersionUID = 1L;

    public TopicExpressionDialectUnknownFault(String message) {
        super(message);
    }

    public TopicExpressionDialectUnknownFault(String message, Throwable cause) {
        super(message, cause);
    }

}

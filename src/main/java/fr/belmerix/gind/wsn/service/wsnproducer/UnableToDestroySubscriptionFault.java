/*
 * A checked exception declared only by Unsubscribe, built from a message alone or a message with a
 * cause.
 */
package fr.belmerix.gind.wsn.service.wsnproducer;

public class UnableToDestroySubscriptionFault extends Exception {

    private static final long serialVersionUID = 1L;

    public UnableToDestroySubscriptionFault(String message) {
        super(message);
    }

    public UnableToDestroySubscriptionFault(String message, Throwable cause) {
        super(message, cause);
    }

}

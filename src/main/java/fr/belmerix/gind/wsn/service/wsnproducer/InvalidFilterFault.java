/*
 * A checked exception listed among Subscribe's faults in NotificationProducer, carrying a message
 * and optionally a cause.
 */
package fr.belmerix.gind.wsn.service.wsnproducer;

public class InvalidFilterFault extends Exception {

    private static final long serialVersionUID = 1L;

    public InvalidFilterFault(String message) {
        super(message);
    }

    public InvalidFilterFault(String message, Throwable cause) {
        super(message, cause);
    }

}

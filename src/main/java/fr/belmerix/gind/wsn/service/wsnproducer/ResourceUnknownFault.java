/*
 * A checked exception declared by both Subscribe and Unsubscribe, with a message and optional
 * cause.
 */
package fr.belmerix.gind.wsn.service.wsnproducer;

public class ResourceUnknownFault extends Exception {

    private static final long serialVersionUID = 1L;

    public ResourceUnknownFault(String message) {
        super(message);
    }

    public ResourceUnknownFault(String message, Throwable cause) {
        super(message, cause);
    }

}

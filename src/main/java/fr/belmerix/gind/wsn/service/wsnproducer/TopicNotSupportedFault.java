/*
 * A checked exception listed among Subscribe's faults, with a message and an optional cause.
 */
package fr.belmerix.gind.wsn.service.wsnproducer;

public class TopicNotSupportedFault extends Exception {

    private static final long serialVersionUID = 1L;

    public TopicNotSupportedFault(String message) {
        super(message);
    }

    public TopicNotSupportedFault(String message, Throwable cause) {
        super(message, cause);
    }

}

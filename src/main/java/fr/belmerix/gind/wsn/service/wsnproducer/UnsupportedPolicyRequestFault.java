/*
 * A checked exception listed among Subscribe's faults, built from a message alone or a message
 * with a cause.
 */
package fr.belmerix.gind.wsn.service.wsnproducer;

public class UnsupportedPolicyRequestFault extends Exception {

    private static final long serialVersionUID = 1L;

    public UnsupportedPolicyRequestFault(String message) {
        super(message);
    }

    public UnsupportedPolicyRequestFault(String message, Throwable cause) {
        super(message, cause);
    }

}

/*
 * Checked exception for a failed unsubscription, carrying a fault info string beside the message
 * and an optional cause.
 */
package fr.belmerix.gind.notifier;

public class UnSubscribeOnFault extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * May be null; neither constructor checks it.
     */
    private String faultInfo;

    public UnSubscribeOnFault(String message, String faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public UnSubscribeOnFault(String message, String faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public String getFaultInfo() {
        return faultInfo;
    }

}

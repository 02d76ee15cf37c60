package fr.belmerix.gind.event.event_producer_agent;

/**
 * The fault of every operation of the producer-agent manager; faultInfo details it when set.
 */
public class FaultMessage extends Exception {

    private static final long serialVersionUID = 1L;

    private String faultInfo;

    public FaultMessage(String message, String faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public FaultMessage(String message, String faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public String getFaultInfo() {
        return faultInfo;
    }
}

package fr.weltavo.emac.event.event_producer_simulator;

/**
 * The fault of every operation of the event-producer simulator manager.
 */
public class FaultMessage extends Exception {

    private static final long serialVersionUID = 1L;

    public FaultMessage(String message) {
        super(message);
    }

    public FaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

}

/*
 * Checked exception that carries a GJaxbTriggerFault detail for the triggerFault web-service
 * fault, which getFaultInfo exposes to JAX-WS for the fault detail.
 */
package fr.belmerix.gind.interpretationconfigs;

import fr.belmerix.gind.model.interpretation.config.GJaxbTriggerFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "triggerFault", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs")
public class TriggerFault extends Exception {

    /**
     * Stays null when a constructor without a GJaxbTriggerFault argument is used.
     */
    private GJaxbTriggerFault triggerFault;

    public TriggerFault() {
    }

    public TriggerFault(String message) {
        super(message);
    }

    public TriggerFault(String message, Throwable cause) {
        super(message, cause);
    }

    public TriggerFault(String message, GJaxbTriggerFault triggerFault) {
        super(message);
        this.triggerFault = triggerFault;
    }

    public TriggerFault(String message, GJaxbTriggerFault triggerFault, Throwable cause) {
        super(message, cause);
        this.triggerFault = triggerFault;
    }

    /**
     * May return null, so callers should check before reading the detail.
     */
    public GJaxbTriggerFault getFaultInfo() {
        return triggerFault;
    }

}

/*
 * Checked exception for a failed configuration update, shaped so JAX-WS can turn it into a SOAP
 * fault: the message and cause go into the exception, the detail object into getFaultInfo.
 */
package fr.belmerix.gind.interpretationconfigs;

import fr.belmerix.gind.model.interpretation.config.GJaxbUpdateInterpretationConfigFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of updateInterpretationConfig; its detail is the updateInterpretationConfigFault element. It has no (message, detail) constructor,
 * so that (message, null) means (message, cause).
 */
@WebFault(name = "updateInterpretationConfigFault", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
public class UpdateInterpretationConfigFault extends Exception {

    /**
     * The detail object; set only by the constructor taking message, detail and cause.
     */
    private GJaxbUpdateInterpretationConfigFault updateInterpretationConfigFault;

    public UpdateInterpretationConfigFault() {
        super();
    }

    public UpdateInterpretationConfigFault(String message) {
        super(message);
    }

    public UpdateInterpretationConfigFault(String message, Throwable cause) {
        super(message, cause);
    }

    public UpdateInterpretationConfigFault(String message, GJaxbUpdateInterpretationConfigFault updateInterpretationConfigFault, Throwable cause) {
        super(message, cause);
        this.updateInterpretationConfigFault = updateInterpretationConfigFault;
    }

    /**
     * Gives back the same object that constructor received, or null when another constructor built
     * the exception.
     */
    public GJaxbUpdateInterpretationConfigFault getFaultInfo() {
        return updateInterpretationConfigFault;
    }

}

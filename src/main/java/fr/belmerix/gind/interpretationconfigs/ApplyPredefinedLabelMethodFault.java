/*
 * Checked exception that stands for the SOAP fault of one service operation, pairing a message and
 * optional cause with a detail object that the JAX-WS runtime reads through getFaultInfo.
 */
package fr.belmerix.gind.interpretationconfigs;

import fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethodFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of applyPredefinedLabelMethod; its detail is the applyPredefinedLabelMethodFault element. It has no (message, detail) constructor,
 * so that (message, null) means (message, cause).
 */
@WebFault(name = "applyPredefinedLabelMethodFault", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
public class ApplyPredefinedLabelMethodFault extends Exception {

    /**
     * Detail payload; only the three-argument constructor sets it, so the other constructors leave
     * it null.
     */
    private GJaxbApplyPredefinedLabelMethodFault applyPredefinedLabelMethodFault;

    public ApplyPredefinedLabelMethodFault() {
        super();
    }

    public ApplyPredefinedLabelMethodFault(String message) {
        super(message);
    }

    public ApplyPredefinedLabelMethodFault(String message, Throwable cause) {
        super(message, cause);
    }

    public ApplyPredefinedLabelMethodFault(String message, GJaxbApplyPredefinedLabelMethodFault applyPredefinedLabelMethodFault, Throwable cause) {
        super(message, cause);
        this.applyPredefinedLabelMethodFault = applyPredefinedLabelMethodFault;
    }

    /**
     * Returns the stored detail, or null for a fault built without one.
     */
    public GJaxbApplyPredefinedLabelMethodFault getFaultInfo() {
        return applyPredefinedLabelMethodFault;
    }

}

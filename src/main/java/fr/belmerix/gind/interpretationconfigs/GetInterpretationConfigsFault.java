/*
 * Exception raised, and mapped to a SOAP fault, when listing interpretation configurations fails;
 * it keeps the usual message and cause plus a detail object whose element name matches the
 * annotation.
 */
package fr.belmerix.gind.interpretationconfigs;

import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigsFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of getInterpretationConfigs; its detail is the getInterpretationConfigsFault element. It has no (message, detail) constructor,
 * so that (message, null) means (message, cause).
 */
@WebFault(name = "getInterpretationConfigsFault", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
public class GetInterpretationConfigsFault extends Exception {

    /**
     * Stays null for the no-argument, message and message-with-cause constructors.
     */
    private GJaxbGetInterpretationConfigsFault getInterpretationConfigsFault;

    public GetInterpretationConfigsFault() {
        super();
    }

    public GetInterpretationConfigsFault(String message) {
        super(message);
    }

    public GetInterpretationConfigsFault(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Stores the detail reference as given, without copying it; a null detail is accepted.
     */
    public GetInterpretationConfigsFault(String message, GJaxbGetInterpretationConfigsFault getInterpretationConfigsFault, Throwable cause) {
        super(message, cause);
        this.getInterpretationConfigsFault = getInterpretationConfigsFault;
    }

    public GJaxbGetInterpretationConfigsFault getFaultInfo() {
        return getInterpretationConfigsFault;
    }

}

package fr.belmerix.gind.interpretationconfigs;

import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of getInterpretationConfig; its detail is the getInterpretationConfigFault element. It has no (message, detail) constructor,
 * so that (message, null) means (message, cause).
 */
@WebFault(name = "getInterpretationConfigFault", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
public class GetInterpretationConfigFault extends Exception {

    private GJaxbGetInterpretationConfigFault getInterpretationConfigFault;

    public GetInterpretationConfigFault() {
        super();
    }

    public GetInterpretationConfigFault(String message) {
        super(message);
    }

    public GetInterpretationConfigFault(String message, Throwable cause) {
        super(message, cause);
    }

    public GetInterpretationConfigFault(String message, GJaxbGetInterpretationConfigFault getInterpretationConfigFault, Throwable cause) {
        super(message, cause);
        this.getInterpretationConfigFault = getInterpretationConfigFault;
    }

    public GJaxbGetInterpretationConfigFault getFaultInfo() {
        return getInterpretationConfigFault;
    }

}

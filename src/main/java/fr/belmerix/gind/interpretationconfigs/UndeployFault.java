package fr.belmerix.gind.interpretationconfigs;

import fr.belmerix.gind.model.interpretation.config.GJaxbUndeployFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of undeploy; its detail is the undeployFault element. It has no (message, detail) constructor,
 * so that (message, null) means (message, cause).
 */
@WebFault(name = "undeployFault", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
public class UndeployFault extends Exception {

    private GJaxbUndeployFault undeployFault;

    public UndeployFault() {
        super();
    }

    public UndeployFault(String message) {
        super(message);
    }

    public UndeployFault(String message, Throwable cause) {
        super(message, cause);
    }

    public UndeployFault(String message, GJaxbUndeployFault undeployFault, Throwable cause) {
        super(message, cause);
        this.undeployFault = undeployFault;
    }

    public GJaxbUndeployFault getFaultInfo() {
        return undeployFault;
    }

}

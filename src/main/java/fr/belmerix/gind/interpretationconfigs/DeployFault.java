package fr.belmerix.gind.interpretationconfigs;

import fr.belmerix.gind.model.interpretation.config.GJaxbDeployFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of deploy; its detail is the deployFault element. It has no (message, detail) constructor,
 * so that (message, null) means (message, cause).
 */
@WebFault(name = "deployFault", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
public class DeployFault extends Exception {

    private GJaxbDeployFault deployFault;

    public DeployFault() {
        super();
    }

    public DeployFault(String message) {
        super(message);
    }

    public DeployFault(String message, Throwable cause) {
        super(message, cause);
    }

    public DeployFault(String message, GJaxbDeployFault deployFault, Throwable cause) {
        super(message, cause);
        this.deployFault = deployFault;
    }

    public GJaxbDeployFault getFaultInfo() {
        return deployFault;
    }

}

/*
 * Checked exception for a failed deploy call; JAX-WS maps it to the deployFault SOAP fault
 * element, and the detail object given to one of the last two constructors travels to the client
 * inside that fault.
 */
package fr.weltavo.emac.gov.service_gov;

import fr.belmerix.gind.gov.service_gov.GJaxbDeployFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "deployFault", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/")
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

    public DeployFault(String message, GJaxbDeployFault deployFault) {
        super(message);
        this.deployFault = deployFault;
    }

    public DeployFault(String message, GJaxbDeployFault deployFault, Throwable cause) {
        super(message, cause);
        this.deployFault = deployFault;
    }

    /**
     * Returns null when one of the first three constructors built the exception.
     */
    public GJaxbDeployFault getFaultInfo() {
        return deployFault;
    }
}

/*
 * Checked exception that the deploy operation throws to return a SOAP fault. The runtime reads
 * getFaultInfo to fill the fault detail with the GJaxbDeployFault bean.
 */
package fr.belmerix.gind.cep;

import jakarta.xml.ws.WebFault;

@WebFault(name = "deployFault", targetNamespace = "http://www.gind.belmerix.fr/Cep/")
public class DeployFault extends Exception {
    
    /**
     * Null when one of the first three constructors was used, so getFaultInfo then returns null.
     */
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

    public GJaxbDeployFault getFaultInfo() {
        return this.deployFault;
    }
}

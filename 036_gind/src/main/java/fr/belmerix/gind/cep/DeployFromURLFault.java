/*
 * Checked exception thrown by deployFromURL to report a SOAP fault named deployFromURLFault. Its
 * detail is the GJaxbDeployFromURLFault bean held here, which has a single required string
 * element.
 */
package fr.belmerix.gind.cep;

import jakarta.xml.ws.WebFault;

@WebFault(name = "deployFromURLFault", targetNamespace = "http://www.gind.belmerix.fr/Cep/")
public class DeployFromURLFault extends Exception {
    
    /**
     * Set only by the two constructors that take the bean; otherwise it stays null and
     * getFaultInfo returns null.
     */
    private GJaxbDeployFromURLFault deployFromURLFault;

    public DeployFromURLFault() {
        super();
    }
    
    public DeployFromURLFault(String message) {
        super(message);
    }
    
    public DeployFromURLFault(String message, Throwable cause) {
        super(message, cause);
    }

    public DeployFromURLFault(String message, GJaxbDeployFromURLFault deployFromURLFault) {
        super(message);
        this.deployFromURLFault = deployFromURLFault;
    }

    public DeployFromURLFault(String message, GJaxbDeployFromURLFault deployFromURLFault, Throwable cause) {
        super(message, cause);
        this.deployFromURLFault = deployFromURLFault;
    }

    public GJaxbDeployFromURLFault getFaultInfo() {
        return this.deployFromURLFault;
    }
}

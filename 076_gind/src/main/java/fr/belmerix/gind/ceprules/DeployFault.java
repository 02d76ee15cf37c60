/*
 * Checked exception that JAX-WS maps to the deployFault SOAP fault of the deploy operation, with
 * the fault detail element carried as a GJaxbDeployFault.
 */
package fr.belmerix.gind.ceprules;

import fr.belmerix.gind.cep.GJaxbDeployFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "deployFault", targetNamespace = "http://www.gind.belmerix.fr/CepRules/")
public class DeployFault
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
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

    /**
     * The runtime reads the detail element through getFaultInfo, so a constructor taking a
     * GJaxbDeployFault is needed whenever the fault must carry detail.
     */
    public DeployFault(String message, GJaxbDeployFault deployFault) {
        super(message);
        this.deployFault = deployFault;
    }

    public DeployFault(String message, GJaxbDeployFault deployFault, Throwable cause) {
        super(message, cause);
        this.deployFault = deployFault;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.cep.GJaxbDeployFault
     */
    public GJaxbDeployFault getFaultInfo() {
        // Null when the exception was built by any of the first three constructors, since they
        // leave the fault bean unset.
        return deployFault;
    }

}

/*
 * Checked exception that JAX-WS maps to the undeployFault SOAP fault of the undeploy operation,
 * with the fault detail element carried as a GJaxbUndeployFault.
 */
package fr.belmerix.gind.ceprules;

import fr.belmerix.gind.cep.GJaxbUndeployFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "undeployFault", targetNamespace = "http://www.gind.belmerix.fr/CepRules/")
public class UndeployFault
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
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

    /**
     * The runtime reads the detail element through getFaultInfo, so a constructor taking a
     * GJaxbUndeployFault is needed whenever the fault must carry detail.
     */
    public UndeployFault(String message, GJaxbUndeployFault undeployFault) {
        super(message);
        this.undeployFault = undeployFault;
    }

    public UndeployFault(String message, GJaxbUndeployFault undeployFault, Throwable cause) {
        super(message, cause);
        this.undeployFault = undeployFault;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.cep.GJaxbUndeployFault
     */
    public GJaxbUndeployFault getFaultInfo() {
        // Null when the exception was built by any of the first three constructors, since they
        // leave the fault bean unset.
        return undeployFault;
    }

}

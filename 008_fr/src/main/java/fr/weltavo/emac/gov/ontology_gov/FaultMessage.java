/*
 * Checked exception that every service operation declares; besides the usual message and cause, it
 * can carry a GJaxbFault payload.
 */
package fr.weltavo.emac.gov.ontology_gov;

import fr.belmerix.gind.gov.ontology_gov.GJaxbFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/")
public class FaultMessage extends Exception {
	
    private GJaxbFault fault;

    public FaultMessage() {
        super();
    }
    
    public FaultMessage(String message) {
        super(message);
    }
    
    public FaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public FaultMessage(String message, GJaxbFault fault) {
        super(message);
        this.fault = fault;
    }

    public FaultMessage(String message, GJaxbFault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    /**
     * Returns null when the exception was built with one of the first three constructors, because
     * they never set the fault.
     */
    public GJaxbFault getFaultInfo() {
        return fault;
    }
}

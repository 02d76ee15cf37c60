/*
 * Checked exception mapped by JAX-WS, through @WebFault, to a SOAP fault named Fault in the
 * core_gov namespace, with a GJaxbFault bean as its detail element.
 */
package fr.weltavo.emac.gov.core_gov;

import fr.belmerix.gind.gov.core_gov.GJaxbFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://www.emac.weltavo.fr/gov/core_gov/")
public class FaultMessage extends Exception {
    
	/**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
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
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.gov.core_gov.GJaxbFault
     */
    public GJaxbFault getFaultInfo() {
        // Null when the exception was built by one of the three constructors that take no
        // GJaxbFault.
        return fault;
    }

}

/*
 * Carries a data-gov SOAP fault as a checked exception that every DataGov operation declares. The
 * GJaxbFault bean holds the fault detail, and getFaultInfo returns it, or null when one of the
 * first three constructors was used.
 */
package fr.weltavo.emac.gov.data_gov;

import fr.belmerix.gind.gov.data_gov.GJaxbFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://www.emac.weltavo.fr/gov/data-gov/")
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

    public GJaxbFault getFaultInfo() {
        return fault;
    }
}

/*
 * Checked exception that carries an optional GJaxbFault bean as its SOAP fault detail. The
 * @WebFault name "fault" in the campaignManager namespace ties the class to the WSDL fault
 * element, and JAX-WS reads getFaultInfo when it marshals the fault or rebuilds it.
 */
package fr.weltavo.emac.campaignmanager;

import fr.belmerix.gind.campaignManager.GJaxbFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "fault", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
public class AddConceptsPostAnalyzeFault extends Exception {

    /**
     * Stays null when a constructor without a GJaxbFault argument is used.
     */
    private GJaxbFault fault;

    public AddConceptsPostAnalyzeFault() {
        super();
    }

    public AddConceptsPostAnalyzeFault(String message) {
        super(message);
    }

    public AddConceptsPostAnalyzeFault(String message, Throwable cause) {
        super(message, cause);
    }

    public AddConceptsPostAnalyzeFault(String message, GJaxbFault fault) {
        super(message);
        this.fault = fault;
    }

    public AddConceptsPostAnalyzeFault(String message, GJaxbFault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    public GJaxbFault getFaultInfo() {
        return this.fault;
    }
}

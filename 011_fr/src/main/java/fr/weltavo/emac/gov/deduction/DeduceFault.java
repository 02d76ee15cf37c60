/*
 * Checked exception that a deduce call raises as a SOAP fault named Fault; it carries an optional
 * GJaxbFault detail, which getFaultInfo hands back as the fault body.
 */
package fr.weltavo.emac.gov.deduction;

import fr.belmerix.gind.gov.deduction.GJaxbFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://www.emac.weltavo.fr/gov/deduction/")
public class DeduceFault
    extends Exception
{

    /**
     * Stays null unless one of the two constructors taking a GJaxbFault is used.
     */
    private GJaxbFault fault;

    public DeduceFault() {
        super();
    }
    
    public DeduceFault(String message) {
        super(message);
    }

    public DeduceFault(String message, Throwable cause) {
        super(message, cause);
    }

    public DeduceFault(String message, GJaxbFault fault) {
        super(message);
        this.fault = fault;
    }

    public DeduceFault(String message, GJaxbFault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    public GJaxbFault getFaultInfo() {
        return fault;
    }

}

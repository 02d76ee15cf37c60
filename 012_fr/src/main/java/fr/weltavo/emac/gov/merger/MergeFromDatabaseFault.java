/*
 * Checked exception that mergeFromDatabase throws to produce a SOAP fault, carrying a GJaxbFault
 * that the runtime reads through getFaultInfo and writes as the fault detail. It mirrors
 * MergeFault, and constructors without a GJaxbFault argument leave the detail null.
 */
package fr.weltavo.emac.gov.merger;

import fr.belmerix.gind.gov.merger.GJaxbFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://www.emac.weltavo.fr/gov/merger/")
public class MergeFromDatabaseFault
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private GJaxbFault fault;

    /**
     * A fault raised through this constructor or the message-only ones carries no detail bean.
     */
    public MergeFromDatabaseFault() {
        super();
    }

    public MergeFromDatabaseFault(String message) {
        super(message);
    }

    public MergeFromDatabaseFault(String message, Throwable cause) {
        super(message, cause);
    }

    public MergeFromDatabaseFault(String message, GJaxbFault fault) {
        super(message);
        this.fault = fault;
    }

    public MergeFromDatabaseFault(String message, GJaxbFault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.gov.merger.GJaxbFault
     */
    public GJaxbFault getFaultInfo() {
        return fault;
    }

}

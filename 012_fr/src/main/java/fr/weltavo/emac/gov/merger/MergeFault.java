/*
 * Checked exception that the merge operation throws to produce a SOAP fault; the JAX-WS runtime
 * calls getFaultInfo to marshal the GJaxbFault as the fault detail. Only the constructors taking a
 * GJaxbFault set it, so the others leave getFaultInfo returning null.
 */
package fr.weltavo.emac.gov.merger;

import fr.belmerix.gind.gov.merger.GJaxbFault;

import jakarta.xml.ws.WebFault;

/**
 * Shares the element name and namespace with MergeFromDatabaseFault, so both operations use one
 * fault element.
 */
@WebFault(name = "Fault", targetNamespace = "http://www.emac.weltavo.fr/gov/merger/")
public class MergeFault
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private GJaxbFault fault;

    public MergeFault() {
        super();
    }

    public MergeFault(String message) {
        super(message);
    }

    public MergeFault(String message, Throwable cause) {
        super(message, cause);
    }

    public MergeFault(String message, GJaxbFault fault) {
        super(message);
        this.fault = fault;
    }

    public MergeFault(String message, GJaxbFault fault, Throwable cause) {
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

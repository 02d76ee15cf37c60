/*
 * Checked exception that JAX-WS maps to the removeResourceFault SOAP fault of the command
 * namespace. The fault detail travels as a GJaxbRemoveResourceFault bean, which the exception
 * holds and returns from getFaultInfo.
 */
package fr.weltavo.emac.sig.command;

import fr.belmerix.gind.sig.command.GJaxbRemoveResourceFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "removeResourceFault", targetNamespace = "http://www.emac.weltavo.fr/sig/command")
public class RemoveResourceFault extends Exception {

    private GJaxbRemoveResourceFault removeResourceFault;

    public RemoveResourceFault() {
        super();
    }

    public RemoveResourceFault(String message) {
        super(message);
    }

    public RemoveResourceFault(String message, Throwable cause) {
        super(message, cause);
    }

    public RemoveResourceFault(String message, GJaxbRemoveResourceFault removeResourceFault) {
        super(message);
        this.removeResourceFault = removeResourceFault;
    }

    public RemoveResourceFault(String message, GJaxbRemoveResourceFault removeResourceFault, Throwable cause) {
        super(message, cause);
        this.removeResourceFault = removeResourceFault;
    }

    /**
     * Returns null if the exception was built without a fault bean, through any of the first three
     * constructors.
     */
    public GJaxbRemoveResourceFault getFaultInfo() {
        return this.removeResourceFault;
    }

}

/*
 * Checked exception that JAX-WS maps to the addResourceFault SOAP fault of the command namespace.
 * The fault detail travels as a GJaxbAddResourceFault bean, which the exception holds and returns
 * from getFaultInfo.
 */
package fr.weltavo.emac.sig.command;

import fr.belmerix.gind.sig.command.GJaxbAddResourceFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "addResourceFault", targetNamespace = "http://www.emac.weltavo.fr/sig/command")
public class AddResourceFault extends Exception {

    private GJaxbAddResourceFault addResourceFault;

    public AddResourceFault() {
        super();
    }

    public AddResourceFault(String message) {
        super(message);
    }

    public AddResourceFault(String message, Throwable cause) {
        super(message, cause);
    }

    public AddResourceFault(String message, GJaxbAddResourceFault addResourceFault) {
        super(message);
        this.addResourceFault = addResourceFault;
    }

    public AddResourceFault(String message, GJaxbAddResourceFault addResourceFault, Throwable cause) {
        super(message, cause);
        this.addResourceFault = addResourceFault;
    }

    /**
     * Returns null when one of the first three constructors was used.
     */
    public GJaxbAddResourceFault getFaultInfo() {
        return this.addResourceFault;
    }

}

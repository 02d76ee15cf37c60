/*
 * Wraps a JAXB fault bean for an instances-list operation in a checked exception, which JAX-WS
 * maps to the named SOAP fault through the WebFault annotation and getFaultInfo.
 */
package fr.weltavo.emac.we.command;

import fr.belmerix.gind.we.command.GJaxbInstancesListFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "instancesListFault", targetNamespace = "http://www.emac.weltavo.fr/we/command")
public class InstancesListFault extends Exception {

    /**
     * Fault detail bean, set only by the two constructors that take it, otherwise null.
     */
    private GJaxbInstancesListFault instancesListFault;

    public InstancesListFault() {
        super();
    }

    public InstancesListFault(String message) {
        super(message);
    }

    public InstancesListFault(String message, Throwable cause) {
        super(message, cause);
    }

    public InstancesListFault(String message, GJaxbInstancesListFault instancesListFault) {
        super(message);
        this.instancesListFault = instancesListFault;
    }

    public InstancesListFault(String message, GJaxbInstancesListFault instancesListFault, Throwable cause) {
        super(message, cause);
        this.instancesListFault = instancesListFault;
    }

    /**
     * JAX-WS reads the fault detail through this accessor, so it returns null when no bean was
     * supplied.
     */
    public GJaxbInstancesListFault getFaultInfo() {
        return this.instancesListFault;
    }
}

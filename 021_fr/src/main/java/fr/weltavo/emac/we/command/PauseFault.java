/*
 * Turns a pause fault into a checked exception. Exception holds the message and cause, while the
 * fault detail bean is kept for getFaultInfo to return.
 */
package fr.weltavo.emac.we.command;

import fr.belmerix.gind.we.command.GJaxbPauseFault;

import jakarta.xml.ws.WebFault;

/**
 * Links the pauseFault detail element in this namespace to this exception class.
 */
@WebFault(
    name = "pauseFault",
    targetNamespace = "http://www.emac.weltavo.fr/we/command"
)
public class PauseFault
    extends java.lang.Exception
{

    /**
     * Written only by the constructors, and it may be null.
     */
    private GJaxbPauseFault faultInfo;

    public PauseFault(String message, GJaxbPauseFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public PauseFault(String message, GJaxbPauseFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.we.command.GJaxbPauseFault
     */
    public GJaxbPauseFault getFaultInfo() {
        return faultInfo;
    }

}

/*
 * Turns a delete fault into a checked exception. The text and cause go to Exception, and the fault
 * detail bean stays available to the catching caller through getFaultInfo.
 */
package fr.weltavo.emac.we.command;

import fr.belmerix.gind.we.command.GJaxbDeleteFault;

import jakarta.xml.ws.WebFault;

/**
 * Maps the deleteFault detail element in this namespace to this exception class.
 */
@WebFault(
    name = "deleteFault",
    targetNamespace = "http://www.emac.weltavo.fr/we/command"
)
public class DeleteFault
    extends java.lang.Exception
{

    /**
     * Set only by the constructors. It stays null if a caller passes null.
     */
    private GJaxbDeleteFault faultInfo;

    public DeleteFault(String message, GJaxbDeleteFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public DeleteFault(String message, GJaxbDeleteFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.we.command.GJaxbDeleteFault
     */
    public GJaxbDeleteFault getFaultInfo() {
        return faultInfo;
    }

}

/*
 * Turns a stop fault into a checked exception. The message and cause go to Exception, and the
 * stored fault detail bean is handed back by getFaultInfo.
 */
package fr.weltavo.emac.we.command;

import fr.belmerix.gind.we.command.GJaxbStopFault;

import jakarta.xml.ws.WebFault;

/**
 * Associates the stopFault detail element in this namespace with this exception class.
 */
@WebFault(
    name = "stopFault",
    targetNamespace = "http://www.emac.weltavo.fr/we/command"
)
public class StopFault
    extends java.lang.Exception
{

    /**
     * Set once, by whichever constructor runs, and it can be null.
     */
    private GJaxbStopFault faultInfo;

    public StopFault(String message, GJaxbStopFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public StopFault(String message, GJaxbStopFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.we.command.GJaxbStopFault
     */
    public GJaxbStopFault getFaultInfo() {
        return faultInfo;
    }

}

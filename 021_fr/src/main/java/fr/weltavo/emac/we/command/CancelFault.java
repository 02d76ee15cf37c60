/*
 * Turns a cancel fault into a checked Java exception. The message and cause go to Exception, and
 * the fault detail bean is kept so callers can read it back through getFaultInfo.
 */
package fr.weltavo.emac.we.command;

import fr.belmerix.gind.we.command.GJaxbCancelFault;

import jakarta.xml.ws.WebFault;

/**
 * The name and namespace tie this exception to the cancelFault detail element, so the web-services
 * runtime can map that fault to this class.
 */
@WebFault(
    name = "cancelFault",
    targetNamespace = "http://www.emac.weltavo.fr/we/command"
)
public class CancelFault
    extends java.lang.Exception
{

    private GJaxbCancelFault faultInfo;

    public CancelFault(String message, GJaxbCancelFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public CancelFault(String message, GJaxbCancelFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.we.command.GJaxbCancelFault
     */
    public GJaxbCancelFault getFaultInfo() {
        return faultInfo;
    }

}

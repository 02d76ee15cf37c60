/*
 * Turns a getProcessModels fault into a checked exception. Exception keeps the message and cause,
 * and the fault detail bean is stored so getFaultInfo can return it to the catching caller.
 */
package fr.weltavo.emac.we.command;

import fr.belmerix.gind.we.command.GJaxbGetProcessModelsFault;

import jakarta.xml.ws.WebFault;

/**
 * Maps the getProcessModelsFault element in this namespace to this exception class.
 */
@WebFault(
    name = "getProcessModelsFault",
    targetNamespace = "http://www.emac.weltavo.fr/we/command"
)
public class GetProcessModelsFault
    extends java.lang.Exception
{

    /**
     * Assigned only in the constructors. If null was passed, getFaultInfo returns null.
     */
    private GJaxbGetProcessModelsFault faultInfo;

    public GetProcessModelsFault(String message, GJaxbGetProcessModelsFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public GetProcessModelsFault(String message, GJaxbGetProcessModelsFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.we.command.GJaxbGetProcessModelsFault
     */
    public GJaxbGetProcessModelsFault getFaultInfo() {
        return faultInfo;
    }

}

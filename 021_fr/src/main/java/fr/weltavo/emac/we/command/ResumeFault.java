/*
 * Turns a resume fault into a checked exception. The superclass holds the message and cause, and
 * the fault detail bean is stored so callers can inspect it through getFaultInfo.
 */
package fr.weltavo.emac.we.command;

import fr.belmerix.gind.we.command.GJaxbResumeFault;

import jakarta.xml.ws.WebFault;

/**
 * Binds the resumeFault detail element in this namespace to this exception class.
 */
@WebFault(
    name = "resumeFault",
    targetNamespace = "http://www.emac.weltavo.fr/we/command"
)
public class ResumeFault
    extends java.lang.Exception
{

    /**
     * Only the constructors assign it, and a null argument stays null.
     */
    private GJaxbResumeFault faultInfo;

    public ResumeFault(String message, GJaxbResumeFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ResumeFault(String message, GJaxbResumeFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.we.command.GJaxbResumeFault
     */
    public GJaxbResumeFault getFaultInfo() {
        return faultInfo;
    }

}

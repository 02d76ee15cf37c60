/*
 * Checked exception for the getExchangeFault SOAP fault; the JAX-WS runtime pairs it with the
 * GJaxbGetExchangeFault detail payload through getFaultInfo.
 */
package fr.weltavo.emac.processmonitoring;

import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchangeFault;

import jakarta.xml.ws.WebFault;

/**
 * Carries the GetExchangeFault message.
 *
 */
@WebFault(name = "getExchangeFault", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
public class GetExchangeFault
    extends Exception
{

    /**
     * Only the constructors assign this field; a null payload passed in is kept as null.
     */
    private GJaxbGetExchangeFault faultInfo;

    public GetExchangeFault(String message, GJaxbGetExchangeFault getExchangeFault) {
        super(message);
        this.faultInfo = getExchangeFault;
    }

    public GetExchangeFault(String message, GJaxbGetExchangeFault getExchangeFault, Throwable cause) {
        super(message, cause);
        this.faultInfo = getExchangeFault;
    }

    public GJaxbGetExchangeFault getFaultInfo() {
        return faultInfo;
    }

}

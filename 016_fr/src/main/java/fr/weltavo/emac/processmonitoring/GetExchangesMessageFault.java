/*
 * Checked exception for the getExchangesFault SOAP fault. The class name ends in MessageFault, but
 * the WebFault name, not the class name, ties it to the fault element on the wire.
 */
package fr.weltavo.emac.processmonitoring;

import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchangesFault;

import jakarta.xml.ws.WebFault;

/**
 * Carries the GetExchangesMessageFault message.
 *
 */
@WebFault(name = "getExchangesFault", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
public class GetExchangesMessageFault
    extends Exception
{

    /**
     * Holds the plural GetExchanges payload, not the single-exchange GetExchange payload.
     */
    private GJaxbGetExchangesFault faultInfo;

    public GetExchangesMessageFault(String message, GJaxbGetExchangesFault getExchangesFault) {
        super(message);
        this.faultInfo = getExchangesFault;
    }

    public GetExchangesMessageFault(String message, GJaxbGetExchangesFault getExchangesFault, Throwable cause) {
        super(message, cause);
        this.faultInfo = getExchangesFault;
    }

    public GJaxbGetExchangesFault getFaultInfo() {
        return faultInfo;
    }

}

/*
 * Carries the subscribeOnExchangesOfInstance SOAP fault between Java and XML. The service throws
 * it with a JAXB fault bean, the runtime marshals that bean as the fault detail, and a client
 * receiving the fault gets the bean back through getFaultInfo.
 */
package fr.weltavo.emac.processmonitoring;

import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfInstanceFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "subscribeOnExchangesOfInstanceFault", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
public class SubscribeOnExchangesOfInstanceFault
    extends Exception
{

    /**
     * Set only by the constructors and never reassigned; it holds whatever bean the thrower
     * passed, null included.
     */
    private GJaxbSubscribeOnExchangesOfInstanceFault faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public SubscribeOnExchangesOfInstanceFault(String message, GJaxbSubscribeOnExchangesOfInstanceFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param cause
     * @param faultInfo
     * @param message
     */
    public SubscribeOnExchangesOfInstanceFault(String message, GJaxbSubscribeOnExchangesOfInstanceFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfInstanceFault
     */
    public GJaxbSubscribeOnExchangesOfInstanceFault getFaultInfo() {
        return faultInfo;
    }

}

/*
 * Java form of the updateExchange SOAP fault, following the JAX-WS pattern of a message plus a
 * fault bean that becomes the fault detail and is read back with getFaultInfo.
 */
package fr.weltavo.emac.processmonitoring;

import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateExchangeFault;

import jakarta.xml.ws.WebFault;

/**
 * name and targetNamespace identify the fault element in the WSDL, and the runtime uses them to
 * match a received fault to this class.
 */
@WebFault(name = "updateExchangeFault", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
public class UpdateExchangeFault
    extends Exception
{

    private GJaxbUpdateExchangeFault faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public UpdateExchangeFault(String message, GJaxbUpdateExchangeFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param cause
     * @param faultInfo
     * @param message
     */
    public UpdateExchangeFault(String message, GJaxbUpdateExchangeFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.processmonitoring.data.GJaxbUpdateExchangeFault
     */
    public GJaxbUpdateExchangeFault getFaultInfo() {
        return faultInfo;
    }

}

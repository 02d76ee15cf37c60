/*
 * Same shape as the core_gov fault but bound to the system_gov namespace and its own GJaxbFault
 * type; it is the checked exception that every SystemGov operation declares.
 */
package fr.weltavo.emac.gov.system_gov;

import fr.belmerix.gind.gov.system_gov.GJaxbFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
public class FaultMessage extends Exception {
    
	/**
	 * Detail bean for the SOAP fault; it stays null unless a constructor taking faultInfo sets it,
	 * so getFaultInfo can return null.
	 */
	private GJaxbFault fault;

    public FaultMessage() {
    	super();
    }

    public FaultMessage(String message) {
        super(message);
    }

    public FaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public FaultMessage(String message, GJaxbFault faultInfo) {
        super(message);
        this.fault = faultInfo;
    }

    public FaultMessage(String message, GJaxbFault faultInfo, Throwable cause) {
        super(message, cause);
        this.fault = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.gov.system_gov.GJaxbFault
     */
    public GJaxbFault getFaultInfo() {
        return fault;
    }

}

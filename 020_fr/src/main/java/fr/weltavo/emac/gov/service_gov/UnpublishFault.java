/*
 * Checked exception declared by unpublish and mapped to the unpublishFault SOAP fault element,
 * carrying an optional detail object for the client.
 */
package fr.weltavo.emac.gov.service_gov;

import fr.belmerix.gind.gov.service_gov.GJaxbUnpublishFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "unpublishFault", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/")
public class UnpublishFault extends Exception {

	/**
	 * Stays null when the exception is built with only a message or cause.
	 */
	private GJaxbUnpublishFault unpublishFault;
 
    public UnpublishFault() {
        super();
    }
    
    public UnpublishFault(String message) {
        super(message);
    }
    
    public UnpublishFault(String message, Throwable cause) {
        super(message, cause);
    }

    public UnpublishFault(String message, GJaxbUnpublishFault unpublishFault) {
        super(message);
        this.unpublishFault = unpublishFault;
    }

    public UnpublishFault(String message, GJaxbUnpublishFault unpublishFault, Throwable cause) {
        super(message, cause);
        this.unpublishFault = unpublishFault;
    }

    /**
     * Returns the detail that the SOAP fault carries, or null when it was never set.
     */
    public GJaxbUnpublishFault getFaultInfo() {
        return unpublishFault;
    }
}

/*
 * Checked exception declared by publish and mapped to the publishFault SOAP fault element; its
 * detail object is set only through the two constructors that accept one.
 */
package fr.weltavo.emac.gov.service_gov;

import fr.belmerix.gind.gov.service_gov.GJaxbPublishFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "publishFault", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/")
public class PublishFault extends Exception {

	private GJaxbPublishFault publishFault;
 
    public PublishFault() {
        super();
    }
    
    public PublishFault(String message) {
        super(message);
    }
    
    public PublishFault(String message, Throwable cause) {
        super(message, cause);
    }

    public PublishFault(String message, GJaxbPublishFault publishFault) {
        super(message);
        this.publishFault = publishFault;
    }

    public PublishFault(String message, GJaxbPublishFault publishFault, Throwable cause) {
        super(message, cause);
        this.publishFault = publishFault;
    }

    /**
     * Gives the caller the detail carried by the SOAP fault, or null when none was set.
     */
    public GJaxbPublishFault getFaultInfo() {
        return publishFault;
    }
}

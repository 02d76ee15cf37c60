/*
 * Checked exception for publishModel failures; message and cause go to Exception, and the optional
 * publishModelFault bean becomes the SOAP fault detail.
 */
package fr.weltavo.emac.gov.models_gov;

import fr.belmerix.gind.gov.models_gov.GJaxbPublishModelFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of the publishModel operation; its detail is a publishModelFault element.
 */
@WebFault(name = "publishModelFault", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class PublishModelFault extends Exception {

    /**
     * Held as given, not copied, and left null by the message-only and message-and-cause
     * constructors, so getFaultInfo can return null.
     */
    private GJaxbPublishModelFault publishModelFault;

    public PublishModelFault(String message) {
        super(message);
    }

    public PublishModelFault(String message, Throwable cause) {
        super(message, cause);
    }

    public PublishModelFault(String message, GJaxbPublishModelFault publishModelFault) {
        super(message);
        this.publishModelFault = publishModelFault;
    }

    public PublishModelFault(String message, GJaxbPublishModelFault publishModelFault, Throwable cause) {
        super(message, cause);
        this.publishModelFault = publishModelFault;
    }

    public GJaxbPublishModelFault getFaultInfo() {
        return publishModelFault;
    }
}

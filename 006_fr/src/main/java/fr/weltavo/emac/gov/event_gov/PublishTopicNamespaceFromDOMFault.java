/*
 * Checked exception for EventsGov.publishTopicNamespaceFromDOM. Under the WebFault mapping, its
 * stored GJaxbPublishTopicNamespaceFromDOMFault becomes the SOAP fault detail, and getFaultInfo is
 * how the runtime reads it.
 */
package fr.weltavo.emac.gov.event_gov;

@jakarta.xml.ws.WebFault(name = "publishTopicNamespaceFromDOMFault", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
public class PublishTopicNamespaceFromDOMFault
    extends java.lang.Exception {

    /**
     * Only the two constructors that take a detail object set this field.
     */
    private fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromDOMFault publishTopicNamespaceFromDOMFault;

    public PublishTopicNamespaceFromDOMFault() {
        super();
    }

    public PublishTopicNamespaceFromDOMFault(String message) {
        super(message);
    }

    public PublishTopicNamespaceFromDOMFault(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The message becomes the exception message, and the detail is what the client receives.
     */
    public PublishTopicNamespaceFromDOMFault(String message, fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromDOMFault publishTopicNamespaceFromDOMFault) {
        super(message);
        this.publishTopicNamespaceFromDOMFault = publishTopicNamespaceFromDOMFault;
    }

    /**
     * The cause is kept on the exception chain alongside the detail.
     */
    public PublishTopicNamespaceFromDOMFault(String message, fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromDOMFault publishTopicNamespaceFromDOMFault, Throwable cause) {
        super(message, cause);
        this.publishTopicNamespaceFromDOMFault = publishTopicNamespaceFromDOMFault;
    }

    /**
     * Returns null when the exception was built without a detail.
     */
    public fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromDOMFault getFaultInfo() {
        return this.publishTopicNamespaceFromDOMFault;
    }
}

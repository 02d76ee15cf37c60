/*
 * Checked exception for EventsGov.publishTopicNamespaceFromURL. WebFault maps it to a SOAP fault,
 * and the GJaxbPublishTopicNamespaceFromURLFault held here is marshalled as its detail via
 * getFaultInfo.
 */
package fr.weltavo.emac.gov.event_gov;

@jakarta.xml.ws.WebFault(name = "publishTopicNamespaceFromURLFault", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
public class PublishTopicNamespaceFromURLFault
    extends java.lang.Exception {

    /**
     * Left null by the no-argument, message-only and message-with-cause constructors.
     */
    private fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromURLFault publishTopicNamespaceFromURLFault;

    public PublishTopicNamespaceFromURLFault() {
        super();
    }

    public PublishTopicNamespaceFromURLFault(String message) {
        super(message);
    }

    public PublishTopicNamespaceFromURLFault(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The runtime relies on a message-and-detail constructor like this one to rebuild the
     * exception from a received fault.
     */
    public PublishTopicNamespaceFromURLFault(String message, fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromURLFault publishTopicNamespaceFromURLFault) {
        super(message);
        this.publishTopicNamespaceFromURLFault = publishTopicNamespaceFromURLFault;
    }

    /**
     * Carries the detail together with a chained cause.
     */
    public PublishTopicNamespaceFromURLFault(String message, fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromURLFault publishTopicNamespaceFromURLFault, Throwable cause) {
        super(message, cause);
        this.publishTopicNamespaceFromURLFault = publishTopicNamespaceFromURLFault;
    }

    /**
     * The fault detail, or null when none was given.
     */
    public fr.belmerix.gind.gov.event_gov.GJaxbPublishTopicNamespaceFromURLFault getFaultInfo() {
        return this.publishTopicNamespaceFromURLFault;
    }
}

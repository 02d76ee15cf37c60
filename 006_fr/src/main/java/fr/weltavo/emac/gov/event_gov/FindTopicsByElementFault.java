/*
 * Checked exception for EventsGov.findTopicsByElement. The detail object passed to its
 * constructors becomes the SOAP fault detail, read back through getFaultInfo.
 */
package fr.weltavo.emac.gov.event_gov;

@jakarta.xml.ws.WebFault(name = "findTopicsByElementFault", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
public class FindTopicsByElementFault
    extends java.lang.Exception {

    /**
     * The detail to marshal. It is left null by the constructors that do not take it.
     */
    private fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsByElementFault findTopicsByElementFault;

    public FindTopicsByElementFault() {
        super();
    }

    public FindTopicsByElementFault(String message) {
        super(message);
    }

    public FindTopicsByElementFault(String message, Throwable cause) {
        super(message, cause);
    }

    public FindTopicsByElementFault(String message, fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsByElementFault findTopicsByElementFault) {
        super(message);
        this.findTopicsByElementFault = findTopicsByElementFault;
    }

    /**
     * Keeps both the cause chain and the detail. Only the detail goes into the SOAP fault.
     */
    public FindTopicsByElementFault(String message, fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsByElementFault findTopicsByElementFault, Throwable cause) {
        super(message, cause);
        this.findTopicsByElementFault = findTopicsByElementFault;
    }

    /**
     * May return null if no detail was supplied.
     */
    public fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsByElementFault getFaultInfo() {
        return this.findTopicsByElementFault;
    }
}

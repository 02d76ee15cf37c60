/*
 * Checked exception for EventsGov.findTopics. WebFault maps it to a SOAP fault carrying a
 * GJaxbFindTopicsFault detail.
 */
package fr.weltavo.emac.gov.event_gov;

@jakarta.xml.ws.WebFault(name = "findTopicsFault", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
public class FindTopicsFault
    extends java.lang.Exception {

    /**
     * Null unless set by the message-and-detail constructors.
     */
    private fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsFault findTopicsFault;

    public FindTopicsFault() {
        super();
    }

    public FindTopicsFault(String message) {
        super(message);
    }

    public FindTopicsFault(String message, Throwable cause) {
        super(message, cause);
    }

    public FindTopicsFault(String message, fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsFault findTopicsFault) {
        super(message);
        this.findTopicsFault = findTopicsFault;
    }

    /**
     * Adds the cause to the detail-carrying form.
     */
    public FindTopicsFault(String message, fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsFault findTopicsFault, Throwable cause) {
        super(message, cause);
        this.findTopicsFault = findTopicsFault;
    }

    /**
     * Returns the detail for marshalling, or null.
     */
    public fr.belmerix.gind.gov.event_gov.GJaxbFindTopicsFault getFaultInfo() {
        return this.findTopicsFault;
    }
}

/*
 * Checked exception that EventsGov.findEventProducersByTopics declares. WebFault ties it to the
 * fault named in its annotation, and the object stored in the private field is marshalled as the
 * SOAP fault detail through getFaultInfo.
 */
package fr.weltavo.emac.gov.event_gov;

@jakarta.xml.ws.WebFault(name = "findEventProducersByTopicsFault", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
public class FindEventProducersByTopicsFault
    extends java.lang.Exception {

    /**
     * Null unless a constructor taking a GJaxbFindEventProducersByTopicsFault sets it.
     */
    private fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByTopicsFault findEventProducersByTopicsFault;

    public FindEventProducersByTopicsFault() {
        super();
    }

    public FindEventProducersByTopicsFault(String message) {
        super(message);
    }

    public FindEventProducersByTopicsFault(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Throw with this constructor, or the three-argument one, when the client should receive a
     * typed fault detail.
     */
    public FindEventProducersByTopicsFault(String message, fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByTopicsFault findEventProducersByTopicsFault) {
        super(message);
        this.findEventProducersByTopicsFault = findEventProducersByTopicsFault;
    }

    public FindEventProducersByTopicsFault(String message, fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByTopicsFault findEventProducersByTopicsFault, Throwable cause) {
        super(message, cause);
        this.findEventProducersByTopicsFault = findEventProducersByTopicsFault;
    }

    /**
     * Called by the runtime when writing the fault, and by callers to read the detail.
     */
    public fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByTopicsFault getFaultInfo() {
        return this.findEventProducersByTopicsFault;
    }
}

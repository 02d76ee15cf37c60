/*
 * Checked exception that EventsGov.findEventProducersByElements declares. WebFault maps it to a
 * SOAP fault whose detail is the object returned by getFaultInfo. The runtime reads that detail
 * when sending the fault and rebuilds this exception on the client side.
 */
package fr.weltavo.emac.gov.event_gov;

@jakarta.xml.ws.WebFault(name = "findEventProducersByElementsFault", targetNamespace = "http://www.emac.weltavo.fr/gov/event-gov/")
public class FindEventProducersByElementsFault
    extends java.lang.Exception {

    /**
     * Stays null when one of the first three constructors is used, so the fault then carries no
     * typed detail.
     */
    private fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByElementsFault findEventProducersByElementsFault;

    public FindEventProducersByElementsFault() {
        super();
    }

    public FindEventProducersByElementsFault(String message) {
        super(message);
    }

    public FindEventProducersByElementsFault(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The constructor the runtime expects for a mapped fault: a message plus the detail object.
     */
    public FindEventProducersByElementsFault(String message, fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByElementsFault findEventProducersByElementsFault) {
        super(message);
        this.findEventProducersByElementsFault = findEventProducersByElementsFault;
    }

    public FindEventProducersByElementsFault(String message, fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByElementsFault findEventProducersByElementsFault, Throwable cause) {
        super(message, cause);
        this.findEventProducersByElementsFault = findEventProducersByElementsFault;
    }

    /**
     * Returns the stored detail or null. No copy is made.
     */
    public fr.belmerix.gind.gov.event_gov.GJaxbFindEventProducersByElementsFault getFaultInfo() {
        return this.findEventProducersByElementsFault;
    }
}

/*
 * Checked exception for the getTopologies operation. The WebFault annotation maps it to the
 * getTopologiesFault element in the service namespace, and the runtime serializes what
 * getFaultInfo returns as the fault detail.
 */
package fr.belmerix.gind.cep;

import jakarta.xml.ws.WebFault;

@WebFault(name = "getTopologiesFault", targetNamespace = "http://www.gind.belmerix.fr/Cep/")
public class GetTopologiesFault extends Exception {
    
    private GJaxbGetTopologiesFault getTopologiesFault;

    public GetTopologiesFault() {
        super();
    }
    
    public GetTopologiesFault(String message) {
        super(message);
    }
    
    public GetTopologiesFault(String message, Throwable cause) {
        super(message, cause);
    }

    public GetTopologiesFault(String message, GJaxbGetTopologiesFault getTopologiesFault) {
        super(message);
        this.getTopologiesFault = getTopologiesFault;
    }

    public GetTopologiesFault(String message, GJaxbGetTopologiesFault getTopologiesFault, Throwable cause) {
        super(message, cause);
        this.getTopologiesFault = getTopologiesFault;
    }

    /**
     * Returns the bean given at construction, or null when only a message or a cause was supplied.
     */
    public GJaxbGetTopologiesFault getFaultInfo() {
        return this.getTopologiesFault;
    }
}

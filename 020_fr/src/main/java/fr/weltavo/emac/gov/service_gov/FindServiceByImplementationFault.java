/*
 * Checked exception that findServiceByImplementation declares. JAX-WS turns it into the
 * findServiceByImplementationFault element of a SOAP fault, and on the client side rebuilds it
 * with that element's content as the detail.
 */
package fr.weltavo.emac.gov.service_gov;

import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByImplementationFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "findServiceByImplementationFault", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/")
public class FindServiceByImplementationFault extends Exception {

	/**
	 * Holds the detail element. Only the constructors that take it set it, so it may be null.
	 */
	private GJaxbFindServiceByImplementationFault findServiceByImplementationFault;
 
    public FindServiceByImplementationFault() {
        super();
    }
    
    public FindServiceByImplementationFault(String message) {
        super(message);
    }
    
    public FindServiceByImplementationFault(String message, Throwable cause) {
        super(message, cause);
    }

    public FindServiceByImplementationFault(String message, GJaxbFindServiceByImplementationFault findServiceByImplementationFault) {
        super(message);
        this.findServiceByImplementationFault = findServiceByImplementationFault;
    }

    public FindServiceByImplementationFault(String message, GJaxbFindServiceByImplementationFault findServiceByImplementationFault, Throwable cause) {
        super(message, cause);
        this.findServiceByImplementationFault = findServiceByImplementationFault;
    }

    /**
     * The name getFaultInfo is the accessor JAX-WS expects on a WebFault class to read and write
     * the fault detail; renaming it breaks that mapping.
     */
    public GJaxbFindServiceByImplementationFault getFaultInfo() {
        return findServiceByImplementationFault;
    }
}

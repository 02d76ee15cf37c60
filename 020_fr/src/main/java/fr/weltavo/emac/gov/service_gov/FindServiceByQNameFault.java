/*
 * Checked exception raised by findServiceByQName; the detail object set through the constructors
 * that accept it is what gets written into the findServiceByQNameFault element of the SOAP fault.
 */
package fr.weltavo.emac.gov.service_gov;

import fr.belmerix.gind.gov.service_gov.GJaxbFindServiceByQNameFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "findServiceByQNameFault", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/")
public class FindServiceByQNameFault extends Exception {

	/**
	 * Stays null unless one of the two constructors that take a detail object was used.
	 */
	private GJaxbFindServiceByQNameFault findServiceByQNameFault;
 
    public FindServiceByQNameFault() {
        super();
    }
    
    public FindServiceByQNameFault(String message) {
        super(message);
    }
    
    public FindServiceByQNameFault(String message, Throwable cause) {
        super(message, cause);
    }

    public FindServiceByQNameFault(String message, GJaxbFindServiceByQNameFault findServiceByQNameFault) {
        super(message);
        this.findServiceByQNameFault = findServiceByQNameFault;
    }

    public FindServiceByQNameFault(String message, GJaxbFindServiceByQNameFault findServiceByQNameFault, Throwable cause) {
        super(message, cause);
        this.findServiceByQNameFault = findServiceByQNameFault;
    }

    /**
     * JAX-WS reads the fault detail through this accessor.
     */
    public GJaxbFindServiceByQNameFault getFaultInfo() {
        return findServiceByQNameFault;
    }
}

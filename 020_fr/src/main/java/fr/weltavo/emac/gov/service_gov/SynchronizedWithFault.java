/*
 * Checked exception declared by synchronizedWith. JAX-WS maps it to the synchronizedWithFault
 * element of a SOAP fault, and the detail object passed to the constructors that take one is what
 * the client reads back through getFaultInfo.
 */
package fr.weltavo.emac.gov.service_gov;

import fr.belmerix.gind.gov.service_gov.GJaxbSynchronizedWithFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "synchronizedWithFault", targetNamespace = "http://www.emac.weltavo.fr/gov/service_gov/")
public class SynchronizedWithFault extends Exception {

	/**
	 * Set only by the two constructors that receive a detail object, otherwise null.
	 */
	private GJaxbSynchronizedWithFault synchronizedWithFault;
 
    public SynchronizedWithFault() {
        super();
    }
    
    public SynchronizedWithFault(String message) {
        super(message);
    }
    
    public SynchronizedWithFault(String message, Throwable cause) {
        super(message, cause);
    }

    public SynchronizedWithFault(String message, GJaxbSynchronizedWithFault synchronizedWithFault) {
        super(message);
        this.synchronizedWithFault = synchronizedWithFault;
    }

    public SynchronizedWithFault(String message, GJaxbSynchronizedWithFault synchronizedWithFault, Throwable cause) {
        super(message, cause);
        this.synchronizedWithFault = synchronizedWithFault;
    }

    /**
     * JAX-WS calls this accessor to write the detail into the SOAP fault.
     */
    public GJaxbSynchronizedWithFault getFaultInfo() {
        return synchronizedWithFault;
    }
}

/*
 * A checked exception that a JAX-WS service throws to report a failed clone of a model from a
 * status, with a JAXB fault bean that the runtime puts into the SOAP fault detail and that
 * getFaultInfo returns.
 */
package fr.weltavo.emac.gov.models_gov;

import fr.belmerix.gind.gov.models_gov.GJaxbCloneModelFromStatusFault;

import jakarta.xml.ws.WebFault;

/**
 * The annotation's name and namespace set the qualified name of the fault detail element on the
 * wire.
 */
@WebFault(name = "cloneModelFromStatusFault", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class CloneModelFromStatusFault
    extends Exception
{

	/**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private GJaxbCloneModelFromStatusFault cloneModelFromStatusFault;

    /**
     * Constructors without a bean leave the fault info null.
     */
    public CloneModelFromStatusFault() {
        super();
    }

    public CloneModelFromStatusFault(String message) {
        super(message);
    }

    public CloneModelFromStatusFault(String message, Throwable cause) {
        super(message, cause);
    }

    public CloneModelFromStatusFault(String message, GJaxbCloneModelFromStatusFault cloneModelFromStatusFault) {
        super(message);
        this.cloneModelFromStatusFault = cloneModelFromStatusFault;
    }

    /**
     * The bean is kept as given, alongside the message and the chained cause.
     */
    public CloneModelFromStatusFault(String message, GJaxbCloneModelFromStatusFault cloneModelFromStatusFault, Throwable cause) {
        super(message, cause);
        this.cloneModelFromStatusFault = cloneModelFromStatusFault;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.gov.models_gov.GJaxbCloneModelFromStatusFault
     */
    public GJaxbCloneModelFromStatusFault getFaultInfo() {
        // This is null when a constructor without a bean was used.
        return cloneModelFromStatusFault;
    }

}

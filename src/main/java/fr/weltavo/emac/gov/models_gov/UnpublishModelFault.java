/*
 * Checked exception for unpublishModel failures, carrying its own unpublishModelFault detail bean
 * in the models_gov namespace rather than a shared fault type.
 */
package fr.weltavo.emac.gov.models_gov;

import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishModelFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of the unpublishModel operation; its detail is a unpublishModelFault element.
 */
@WebFault(name = "unpublishModelFault", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class UnpublishModelFault extends Exception {

    private GJaxbUnpublishModelFault unpublishModelFault;

    public UnpublishModelFault(String message) {
        super(message);
    }

    public UnpublishModelFault(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Stores the detail bean without a cause; together with the three-argument form, it is one of
     * two constructors that can give getFaultInfo a non-null value.
     */
    public UnpublishModelFault(String message, GJaxbUnpublishModelFault unpublishModelFault) {
        super(message);
        this.unpublishModelFault = unpublishModelFault;
    }

    public UnpublishModelFault(String message, GJaxbUnpublishModelFault unpublishModelFault, Throwable cause) {
        super(message, cause);
        this.unpublishModelFault = unpublishModelFault;
    }

    public GJaxbUnpublishModelFault getFaultInfo() {
        return unpublishModelFault;
    }
}

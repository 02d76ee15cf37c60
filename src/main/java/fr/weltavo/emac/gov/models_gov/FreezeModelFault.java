/*
 * Checked exception for freezeModel failures, whose SOAP detail is a freezeModelFault bean taken
 * from getFaultInfo when one was given.
 */
package fr.weltavo.emac.gov.models_gov;

import fr.belmerix.gind.gov.models_gov.GJaxbFreezeModelFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of the freezeModel operation; its detail is a freezeModelFault element.
 */
@WebFault(name = "freezeModelFault", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class FreezeModelFault extends Exception {

    private GJaxbFreezeModelFault freezeModelFault;

    public FreezeModelFault(String message) {
        super(message);
    }

    public FreezeModelFault(String message, Throwable cause) {
        super(message, cause);
    }

    public FreezeModelFault(String message, GJaxbFreezeModelFault freezeModelFault) {
        super(message);
        this.freezeModelFault = freezeModelFault;
    }

    public FreezeModelFault(String message, GJaxbFreezeModelFault freezeModelFault, Throwable cause) {
        super(message, cause);
        this.freezeModelFault = freezeModelFault;
    }

    /**
     * Returns null unless a constructor taking a GJaxbFreezeModelFault was used; the getter keeps
     * the name JAX-WS expects, even though the field does not.
     */
    public GJaxbFreezeModelFault getFaultInfo() {
        return freezeModelFault;
    }
}

/*
 * Checked exception for extractModel failures; unlike the core_gov faults, its detail has its own
 * bean type and element name, which JAX-WS reads through getFaultInfo.
 */
package fr.weltavo.emac.gov.models_gov;

import fr.belmerix.gind.gov.models_gov.GJaxbExtractModelFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of the extractModel operation; its detail is a extractModelFault element.
 */
@WebFault(name = "extractModelFault", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class ExtractModelFault extends Exception {

    /**
     * Named after the detail element, yet exposed by getFaultInfo, the accessor name JAX-WS looks
     * for; it stays null with the first two constructors.
     */
    private GJaxbExtractModelFault extractModelFault;

    public ExtractModelFault(String message) {
        super(message);
    }

    public ExtractModelFault(String message, Throwable cause) {
        super(message, cause);
    }

    public ExtractModelFault(String message, GJaxbExtractModelFault extractModelFault) {
        super(message);
        this.extractModelFault = extractModelFault;
    }

    public ExtractModelFault(String message, GJaxbExtractModelFault extractModelFault, Throwable cause) {
        super(message, cause);
        this.extractModelFault = extractModelFault;
    }

    public GJaxbExtractModelFault getFaultInfo() {
        return extractModelFault;
    }
}

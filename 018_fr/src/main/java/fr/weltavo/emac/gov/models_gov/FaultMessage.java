package fr.weltavo.emac.gov.models_gov;

import fr.belmerix.gind.gov.models_gov.GJaxbFault;

import jakarta.xml.ws.WebFault;

/**
 * The name and namespace bind this exception to the Fault element whose detail is a GJaxbFault.
 * JAX-WS reads the detail through getFaultInfo, so that method name must not change.
 */
@WebFault(name = "Fault", targetNamespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class FaultMessage
        extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private GJaxbFault fault;

    /**
     * Constructor for FaultMessage.
     */
    public FaultMessage() {
        // Constructors without a fault argument leave it null, so getFaultInfo then returns null.
        super();
    }

    /**
     * Constructor for FaultMessage.
     *
     * @param message
     */
    public FaultMessage(String message) {
        super(message);
    }

    /**
     * Constructor for FaultMessage.
     *
     * @param message
     * @param cause
     */
    public FaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor for FaultMessage.
     *
     * @param message
     * @param fault
     */
    public FaultMessage(String message, GJaxbFault fault) {
        super(message);
        this.fault = fault;
    }

    /**
     * Constructor for FaultMessage.
     *
     * @param message
     * @param fault
     * @param cause
     */
    public FaultMessage(String message, GJaxbFault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    /**
     * @return fault
     */
    public GJaxbFault getFaultInfo() {
        return this.fault;
    }

}

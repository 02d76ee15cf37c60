/*
 * Checked exception that the JAX-WS @WebFault mapping ties to the fault element, carrying a
 * GJaxbFault as its detail; the detail is set only through the two constructors and may be null.
 */
package fr.belmerix.gind.gov.ai_chatbot;

import jakarta.xml.ws.WebFault;

@WebFault(name = "fault", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/")
public class FaultMessage extends Exception {

    private GJaxbFault faultInfo;

    public FaultMessage(String message, GJaxbFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public FaultMessage(String message, GJaxbFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * JAX-WS reads the fault bean through this getter when turning the exception into a fault.
     */
    public GJaxbFault getFaultInfo() {
        return this.faultInfo;
    }
}
